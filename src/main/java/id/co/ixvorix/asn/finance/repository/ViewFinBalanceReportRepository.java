/*
 * Reads rows of the finance balance report view. JPQL queries filter by the calendar year of the
 * composite id's period, optionally narrowed by cost-center owner or cost-center id. Native SQL
 * queries sum expense, budget and balance over the same view. Entity lists come back ordered by
 * cost center, account, then period. The aggregate queries hand their aliased columns to the two
 * nested projection interfaces, matched by getter name, and QueryDSL predicates work through the
 * inherited executor.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.ViewFinBalanceReport;
import id.co.ixvorix.asn.finance.domain.ViewFinBalanceReportId;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.query.Param;

public interface ViewFinBalanceReportRepository
    extends JpaRepository<ViewFinBalanceReport, ViewFinBalanceReportId>, QuerydslPredicateExecutor<ViewFinBalanceReport> {

    /**
     * YEAR() keeps only the year part of the period, so year 2023 matches every period from
     * January through December 2023.
     */
    @Query("SELECT v FROM ViewFinBalanceReport v WHERE YEAR(v.id.period) = :year ORDER BY v.id.costCenterId, v.id.accountId, v.id.period")
    List<ViewFinBalanceReport> findByYearPeriod(@Param("year") int year);

    /**
     * Same year filter and ordering as above, narrowed to rows whose cost-center owner equals the
     * given string.
     */
    @Query("SELECT v FROM ViewFinBalanceReport v WHERE YEAR(v.id.period) = :year AND v.ccOwner = :owner ORDER BY v.id.costCenterId, v.id.accountId, v.id.period")
    List<ViewFinBalanceReport> findByYearPeriodAndOwner(@Param("year") int year, @Param("owner") String owner);

    @Query("SELECT v FROM ViewFinBalanceReport v WHERE YEAR(v.id.period) = :year AND v.id.costCenterId = :ccId ORDER BY v." +
        "id.costCenterId, v.id.accountId, v.id.period")
    List<ViewFinBalanceReport> findByYearPeriodAndCostCenter(@Param("year") int year, @Param("ccId") int ccId);

    /**
     * Declared as Integer because MIN over an empty view yields null, which could not be unboxed
     * into an int.
     */
    @Query("SELECT MIN(year(v.id.period)) from ViewFinBalanceReport v")
    Integer findMinYearPeriod();

    /**
     * DISTINCT with ascending order lists each year that has data once, oldest first, for example
     * [2021, 2022, 2023].
     */
    @Query("SELECT DISTINCT YEAR(v.id.period) FROM ViewFinBalanceReport v ORDER BY YEAR(v.id.period) ASC")
    List<Integer> findAllYearPeriod();

    /**
     * The WHERE clause and the GROUP BY both pin a single year, so the list holds at most one row.
     * Only the expense, budget and balance sums are read through the projection's getters.
     */
    @Query(value = "SELECT EXTRACT(YEAR FROM period) AS Period,\n" +
        "       sum(expense) AS expense,\n" +
        "       sum(budget) AS budget,\n" +
        "       sum(balance) AS balance\n" +
        "FROM finance.view_fin_balance_report\n" +
        "WHERE EXTRACT(YEAR FROM period) = :period\n" +
        "GROUP BY EXTRACT(YEAR FROM period)\n" +
        "ORDER BY period DESC\n" +
        "LIMIT 10000;\n", nativeQuery = true)
    List<ViewFinBalanceReportByPeriod> sumBalanceExpenseBudgetByPeriod(@Param("period") int period);

    /**
     * Sums expense and budget per period for one cost center within the database's current year,
     * taken from NOW(). The count query counts the same groups in a subquery, so the page knows
     * its total.
     */
    @Query(value = "SELECT  period AS period,\n" +
        "        cost_center_code AS costCenterCode,\n" +
        "        cost_center_name AS costCenterName,\n" +
        "       sum(expense) AS expense,\n" +
        "       sum(budget) AS budget\n" +
        "FROM finance.view_fin_balance_report\n" +
        "WHERE EXTRACT(YEAR FROM period) = EXTRACT(YEAR FROM NOW()) AND cost_center_id = :ccId\n" +
        "GROUP BY period, costCenterCode, costCenterName\n" +
        "ORDER BY period ASC\n", nativeQuery = true,
        countQuery = "SELECT COUNT(*) FROM (SELECT period FROM finance.view_fin_balance_report\n" +
        "WHERE EXTRACT(YEAR FROM period) = EXTRACT(YEAR FROM NOW()) AND cost_center_id = :ccId\n" +
        "GROUP BY period, cost_center_code, cost_center_name) AS t")
    Page<ViewFinBudgetExpenseThisYearByCC> sumExpenseBudgetThisYearByCC(@Param("ccId") int ccId, Pageable pageable);

    /**
     * Same per-period aggregation as the paged query, but across all cost centers and returned
     * whole, without paging.
     */
    @Query(value = "SELECT  period AS period,\n" +
        "        cost_center_code AS costCenterCode,\n" +
        "        cost_center_name AS costCenterName,\n" +
        "       sum(expense) AS expense,\n" +
        "       sum(budget) AS budget\n" +
        "FROM finance.view_fin_balance_report\n" +
        "WHERE EXTRACT(YEAR FROM period) = EXTRACT(YEAR FROM NOW())\n" +
        "GROUP BY period, costCenterCode, costCenterName\n" +
        "ORDER BY period ASC\n", nativeQuery = true)
    List<ViewFinBudgetExpenseThisYearByCC> sumExpenseBudgetThisYear();

    /**
     * Projection filled from the native query's column aliases; each getter name must match an
     * alias.
     */
    public static interface ViewFinBalanceReportByPeriod {
        BigInteger getBudget();

        BigInteger getExpense();

        BigInteger getBalance();
    }

    /**
     * Projection for per-period, per-cost-center sums; the getters line up with the aliases
     * period, costCenterCode, costCenterName, expense and budget.
     */
    public static interface ViewFinBudgetExpenseThisYearByCC{
        String getCostCenterCode();

        String getCostCenterName();

        Date getPeriod();

        BigInteger getBudget();

        BigInteger getExpense();
    }
}
