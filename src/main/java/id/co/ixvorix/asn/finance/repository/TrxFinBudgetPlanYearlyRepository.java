/*
 * Builds yearly plan rows from the budget table and reads stored ones by year. findAllFromBudgets
 * pivots trx_fin_budget rows into one row per account, cost center and year, with twelve monthly
 * sums and the approved amount of that year. Each result row is mapped onto
 * TrxFinBudgetPlanYearly. findAllByYear reads already stored rows through the year part of the
 * composite key.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearly;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearlyId;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * In findAllFromBudgets each month_N column sums amount_plan only for rows whose period falls in
 * month N, and 0 otherwise. Rows of January 100, January 50 and March 200 give month_1 150,
 * month_3 200 and 0 for every other month. actual_finance is null when no approved row matches by
 * codes and year. Each audit column takes the group's MAX value, and id is null. The query runs in
 * a new transaction, suspending any caller transaction. Rows are ordered by account id, cost
 * center id and year. The entity is filled from result columns by name, so the aliases must match
 * its column mapping.
 */
public interface TrxFinBudgetPlanYearlyRepository extends JpaRepository<TrxFinBudgetPlanYearly, TrxFinBudgetPlanYearlyId> {

    /**
     * Sums the monthly budget plans per account, cost center and year,
     * together with the approved amount of that year.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    @Query(
        nativeQuery = true,
        value = "SELECT\n" +
            "    t.account_code,\n" +
            "    t.cost_center_code,\n" +
            "    EXTRACT(YEAR FROM t.period) AS year,\n" +
            "    t.account_id,\n" +
            "    t.account_name,\n" +
            "    t.cost_center_id,\n" +
            "    t.cost_center_name,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 1 THEN amount_plan ELSE 0 END) AS month_1,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 2 THEN amount_plan ELSE 0 END) AS month_2,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 3 THEN amount_plan ELSE 0 END) AS month_3,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 4 THEN amount_plan ELSE 0 END) AS month_4,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 5 THEN amount_plan ELSE 0 END) AS month_5,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 6 THEN amount_plan ELSE 0 END) AS month_6,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 7 THEN amount_plan ELSE 0 END) AS month_7,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 8 THEN amount_plan ELSE 0 END) AS month_8,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 9 THEN amount_plan ELSE 0 END) AS month_9,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 10 THEN amount_plan ELSE 0 END) AS month_10,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 11 THEN amount_plan ELSE 0 END) AS month_11,\n" +
            "    SUM(CASE WHEN EXTRACT(MONTH FROM t.period) = 12 THEN amount_plan ELSE 0 END) AS month_12,\n" +
            "    ta.amount AS actual_finance,\n" +
            "    MAX(t.created_at) AS created_at,\n" +
            "    MAX(t.created_by) AS created_by,\n" +
            "    MAX(t.updated_at) AS updated_at,\n" +
            "    MAX(t.updated_by) AS updated_by,\n" +
            "    null AS id\n" +
            "FROM finance.trx_fin_budget t\n" +
            "     LEFT JOIN finance.trx_fin_budget_plan_yearly ty ON t.cost_center_code = ty.cost_center_code AND t.account_code = ty.account_code AND EXTRACT(YEAR FROM t.period) = ty.year\n" +
            "     LEFT JOIN finance.trx_fin_budget_approved ta ON t.cost_center_code = ta.cost_center_code AND t.account_code = ta.account_code AND EXTRACT(YEAR FROM t.period) = ta.period\n" +
            "GROUP BY t.account_id, t.account_name, t.account_code, t.cost_center_id, t.cost_center_name, t.cost_center_code,\n" +
            "         EXTRACT(YEAR FROM t.period), ta.period, ta.amount\n" +
            "ORDER BY t.account_id, t.cost_center_id, EXTRACT(YEAR FROM t.period)\n"
    )
    List<TrxFinBudgetPlanYearly> findAllFromBudgets();

    /**
     * Filters on the year field of the embedded key ids, bound positionally; returns an empty list
     * for a year with no stored rows.
     */
    @Query(value = "SELECT t FROM TrxFinBudgetPlanYearly t WHERE t.ids.year = ?1")
    List<TrxFinBudgetPlanYearly> findAllByYear(int year);
}
