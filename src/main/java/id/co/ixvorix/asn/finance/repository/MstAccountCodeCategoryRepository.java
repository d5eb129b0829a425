/*
 * Serves account code categories: paged listing, optionally filtered by a Querydsl predicate, and
 * an unpaged list of active ones.
 */
package id.co.ixvorix.asn.finance.repository;

import com.querydsl.core.types.Predicate;

import id.co.ixvorix.asn.finance.domain.MstAccountCodeCategory;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface MstAccountCodeCategoryRepository extends JpaRepository<MstAccountCodeCategory, Integer>, QuerydslPredicateExecutor<MstAccountCodeCategory> {

    @Override
    Page<MstAccountCodeCategory> findAll(Pageable pageable);

    @Override
    Page<MstAccountCodeCategory> findAll(Predicate predicate, Pageable pageable);

    /**
     * Active means status not equal to 0. A null status also fails the SQL comparison, so those
     * rows are left out too. Results are sorted by id ascending.
     */
    @Query(value = "SELECT acc FROM MstAccountCodeCategory acc WHERE acc.status != 0 ORDER BY acc.id")
    List<MstAccountCodeCategory> findAllActive();

}
