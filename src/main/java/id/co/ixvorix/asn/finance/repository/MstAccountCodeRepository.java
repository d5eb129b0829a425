/*
 * Serves account codes: paged listing with optional Querydsl filtering, the active list, and
 * lookup by code.
 */
package id.co.ixvorix.asn.finance.repository;

import com.querydsl.core.types.Predicate;

import id.co.ixvorix.asn.finance.domain.MstAccountCode;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface MstAccountCodeRepository extends JpaRepository<MstAccountCode, Integer>, QuerydslPredicateExecutor<MstAccountCode> {

    @Override
    Page<MstAccountCode> findAll(Pageable pageable);

    @Override
    Page<MstAccountCode> findAll(Predicate predicate, Pageable pageable);

    /**
     * Rows with status 0 or a null status are excluded; the rest come back in ascending id order.
     */
    @Query(value = "SELECT ac FROM MstAccountCode ac WHERE ac.status != 0 ORDER BY ac.id")
    List<MstAccountCode> findAllActive();

    /**
     * Derived query on the code property; null when absent, and an exception when several rows
     * share the code.
     */
    MstAccountCode findByCode(String code);

}
