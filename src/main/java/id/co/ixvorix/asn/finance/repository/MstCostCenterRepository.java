/*
 * Serves cost centers: paged and Querydsl-filtered listing, active lists overall or per owning
 * user id, lookup by the finance-side id, and a count of centers per owner. The per-owner queries
 * bind the owner as positional parameter ?1.
 */
package id.co.ixvorix.asn.finance.repository;

import com.querydsl.core.types.Predicate;

import id.co.ixvorix.asn.finance.domain.MstCostCenter;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public interface MstCostCenterRepository extends JpaRepository<MstCostCenter, Integer>, QuerydslPredicateExecutor<MstCostCenter> {

    @Override
    Page<MstCostCenter> findAll(Pageable pageable);

    @Override
    Page<MstCostCenter> findAll(Predicate predicate, Pageable pageable);

    @Query(value = "SELECT cc from MstCostCenter cc WHERE cc.status != 0 ORDER BY cc.id")
    List<MstCostCenter> findAllActive();

    /**
     * Derived query on costCenterIdFinance; returns null when nothing matches.
     */
    MstCostCenter findByCostCenterIdFinance(String ccFinanceId);

    @Query(value = "SELECT cc FROM MstCostCenter cc WHERE cc.ccOwner = ?1 AND cc.status != 0 ORDER BY cc.id")
    List<MstCostCenter> findAllByCcOwner(int ccOwner);

    /**
     * Unlike the list queries, this count has no status filter, so inactive centers owned by the
     * user are counted too; a user owning none gives 0. It joins the caller's transaction or
     * starts one.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "SELECT COALESCE(COUNT(t), 0) FROM MstCostCenter t WHERE t.ccOwner = ?1")
    int countCcOwned(Integer userId);

    /**
     * Same filter and order as findAllByCcOwner, but returns only the ids.
     */
    @Query(value = "SELECT cc.id from MstCostCenter cc WHERE cc.ccOwner = ?1 AND cc.status != 0 ORDER BY cc.id")
    List<Integer> findAllCcIdByOwner(int owner);

}
