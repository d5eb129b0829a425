/*
 * Queries expense rows with Querydsl filtering, optionally paged, and by the calendar year of
 * their period. It also returns the earliest year and all distinct years present.
 */
package id.co.ixvorix.asn.finance.repository;

import com.querydsl.core.types.Predicate;

import id.co.ixvorix.asn.finance.domain.TrxFinExpense;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.query.Param;

public interface TrxFinExpenseRepository extends JpaRepository<TrxFinExpense, Long>, QuerydslPredicateExecutor<TrxFinExpense> {

    @Override
    List<TrxFinExpense> findAll();

    @Override
    List<TrxFinExpense> findAll(Predicate predicate);

    @Override
    Page<TrxFinExpense> findAll(Predicate predicate, Pageable pageable);

    /**
     * Returns the rows of that year in ascending id order.
     */
    @Query(value = "SELECT e FROM TrxFinExpense e WHERE YEAR(e.period) = :year ORDER BY e.id")
    List<TrxFinExpense> findByYear(@Param("year") final int year);

    /**
     * Null when no expenses exist, because MIN over no rows is null.
     */
    @Query(value = "SELECT MIN(YEAR(e.period)) FROM TrxFinExpense e")
    Integer findMinYearPeriod();

    /**
     * Distinct years in ascending order; empty list on an empty table.
     */
    @Query(value = "SELECT DISTINCT YEAR(e.period) FROM TrxFinExpense e ORDER BY YEAR(e.period) ASC")
    List<Integer> findAllYearPeriod();

}
