/*
 * Stores application settings keyed by String and looks one up by its parameter value.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.AppSetting;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface AppSettingRepository extends JpaRepository<AppSetting, String> {

    /**
     * Returns null when no row matches; more than one match makes Spring Data throw.
     */
    @Query(value = "SELECT param FROM AppSetting param WHERE param.parameter = :parameter")
    AppSetting findOneByParameter(@Param("parameter") final String parameter);

}
