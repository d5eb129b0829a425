/*
 * Queries budget rows by the calendar year of their period date, lists the years present and
 * deletes one year's rows in bulk.
 */
package id.co.ixvorix.asn.finance.repository;

import com.querydsl.core.types.Predicate;

import id.co.ixvorix.asn.finance.domain.TrxFinBudget;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.query.Param;

public interface TrxFinBudgetRepository extends JpaRepository<TrxFinBudget, Long>, QuerydslPredicateExecutor<TrxFinBudget> {

    @Override
    List<TrxFinBudget> findAll();

    @Override
    List<TrxFinBudget> findAll(Predicate predicate);

    /**
     * MIN over an empty table is null, hence the Integer return.
     */
    @Query(value = "SELECT MIN(year(b.period)) FROM TrxFinBudget b")
    Integer findMinYearPeriod();

    /**
     * Each year appears once, earliest first; the list is empty when no budgets exist.
     */
    @Query(value = "SELECT DISTINCT YEAR(b.period) FROM TrxFinBudget b ORDER BY YEAR(b.period) ASC")
    List<Integer> findAllYearPeriod();

    @Query(value = "SELECT b FROM TrxFinBudget b WHERE YEAR(b.period) = :year")
    List<TrxFinBudget> findAllByPeriodYear(@Param("year") final int year);

    /**
     * Bulk delete by year. It bypasses the persistence context and needs a transaction from the
     * caller.
     */
    @Modifying
    @Query("DELETE TrxFinBudget b WHERE YEAR(b.period) = :year")
    void deleteByPeriod(@Param("year") final int year);

}
