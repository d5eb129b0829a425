/*
 * Reads and clears approved yearly budgets per cost center and account. The two native queries
 * build one summary row per approved budget of a year. Each row carries the actual expenses of
 * that year and of the year before, taken from the database function finance.total_expense_period,
 * and the number of budget revisions. Rows come back through the TrxFinBudgetTotalByAC projection,
 * whose getter names match the column aliases. One variant limits rows to cost centers owned by a
 * given user.
 */
package id.co.ixvorix.asn.finance.repository;

import com.querydsl.core.types.Predicate;

import id.co.ixvorix.asn.finance.domain.TrxFinBudgetApproved;

import java.math.BigInteger;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.query.Param;

public interface TrxFinBudgetApprovedRepository extends JpaRepository<TrxFinBudgetApproved, Long>, QuerydslPredicateExecutor<TrxFinBudgetApproved> {

    @Override
    List<TrxFinBudgetApproved> findAll();

    @Override
    List<TrxFinBudgetApproved> findAll(Predicate predicate);

    /**
     * Bulk JPQL delete of every approved row for the year. It skips the persistence context, so
     * entities already loaded stay stale. It declares no transaction of its own and relies on the
     * caller's.
     */
    @Modifying
    @Query("DELETE TrxFinBudgetApproved ba WHERE ba.period = :year")
    void deleteByPeriod(@Param("year") final int year);

    /**
     * Each approved row for the year is inner-joined to every trx_fin_budget row with the same
     * cost center and account whose period falls in that year, so approved rows without such a
     * budget row are dropped. The revision subquery counts trx_revision_refs per ref_id for module
     * TrxFinBudgetRev. The sum adds these counts over all joined budget rows, with COALESCE giving
     * 0 where a budget row has none. Example: three matching budget rows with 2, none and 1
     * revisions give revisionCount 3. For year 2024, pastActual is the expense total of 2023.
     */
    @Query(
        nativeQuery = true,
        value = "    SELECT\n" +
            "        b.cost_center_id AS ccId,\n" +
            "        b.account_id AS accId,\n" +
            "        b.cost_center_code AS costCenterCode,\n" +
            "        b.cost_center_name AS costCenterName,\n" +
            "        b.account_code AS accountCode,\n" +
            "        b.account_name AS accountName,\n" +
            "        finance.total_expense_period(\n" +
            "            b.cost_center_id,\n" +
            "            b.account_id,\n" +
            "            (:year - 1)\n" +
            "        ) AS pastActual,\n" +
            "        finance.total_expense_period(\n" +
            "            b.cost_center_id,\n" +
            "            b.account_id,\n" +
            "            :year\n" +
            "        ) AS currentActual,\n" +
            "        b.amount AS currentBudget,\n" +
            "        SUM(COALESCE(ref.total, 0)) AS revisionCount\n" +
            "    FROM finance.trx_fin_budget_approved b\n" +
            "    JOIN finance.trx_fin_budget bb\n" +
            "    ON b.cost_center_id = bb.cost_center_id\n" +
            "    AND b.account_id = bb.account_id\n" +
            "    AND b.period = EXTRACT(YEAR FROM bb.period)\n" +
            "    LEFT JOIN (\n" +
            "        SELECT COUNT(t) AS total, t.ref_id\n" +
            "        FROM finance.trx_revision_refs t\n" +
            "                 JOIN finance.trx_revision j ON t.rev_id = j.id\n" +
            "        WHERE j.module = 'TrxFinBudgetRev'\n" +
            "        GROUP BY t.ref_id\n" +
            "    ) AS ref\n" +
            "    ON bb.id = ref.ref_id\n" +
            "    WHERE b.period = :year\n" +
            "    GROUP BY b.cost_center_id, b.account_id, b.cost_center_code, b.cost_center_name, b.account_code, b.account_name, b.amount\n"
    )
    List<TrxFinBudgetTotalByAC> findTotalBudgetPerAccount(@Param("year") final int year);

    /**
     * Same as findTotalBudgetPerAccount, but only for cost centers whose cc_owner equals user.
     * Because that test sits in WHERE, approved rows with no matching mst_cost_center row fail it
     * and are dropped, as with an inner join.
     */
    @Query(
        nativeQuery = true,
        value = "    SELECT\n" +
            "        b.cost_center_id AS ccId,\n" +
            "        b.account_id AS accId,\n" +
            "        b.cost_center_code AS costCenterCode,\n" +
            "        b.cost_center_name AS costCenterName,\n" +
            "        b.account_code AS accountCode,\n" +
            "        b.account_name AS accountName,\n" +
            "        finance.total_expense_period(\n" +
            "            b.cost_center_id,\n" +
            "            b.account_id,\n" +
            "            (:year - 1)\n" +
            "        ) AS pastActual,\n" +
            "        finance.total_expense_period(\n" +
            "            b.cost_center_id,\n" +
            "            b.account_id,\n" +
            "            :year\n" +
            "        ) AS currentActual,\n" +
            "        b.amount AS currentBudget,\n" +
            "        SUM(COALESCE(ref.total, 0)) AS revisionCount\n" +
            "    FROM finance.trx_fin_budget_approved b\n" +
            "    JOIN finance.trx_fin_budget bb\n" +
            "    ON b.cost_center_id = bb.cost_center_id\n" +
            "    AND b.account_id = bb.account_id\n" +
            "    AND b.period = EXTRACT(YEAR FROM bb.period)\n" +
            "    LEFT JOIN finance.mst_cost_center cc\n" +
            "    ON b.cost_center_id = cc.id\n" +
            "    LEFT JOIN (\n" +
            "        SELECT COUNT(t) AS total, t.ref_id\n" +
            "        FROM finance.trx_revision_refs t\n" +
            "                 JOIN finance.trx_revision j ON t.rev_id = j.id\n" +
            "        WHERE j.module = 'TrxFinBudgetRev'\n" +
            "        GROUP BY t.ref_id\n" +
            "    ) AS ref\n" +
            "    ON bb.id = ref.ref_id\n" +
            "    WHERE b.period = :year\n" +
            "    AND cc.cc_owner = :user\n" +
            "    GROUP BY b.cost_center_id, b.account_id, b.cost_center_code, b.cost_center_name, b.account_code, b.account_name, b.amount\n"
    )
    List<TrxFinBudgetTotalByAC> findTotalBudgetPerAccountWithUser(@Param("year") final int year,
                                                                  @Param("user") final int user);

    /**
     * Derived query on the integer period column, returning approved rows as entities.
     */
    List<TrxFinBudgetApproved> findAllByPeriod(int period);

    /**
     * Read-only view of a row from the two native queries. Spring Data fills each getter from the
     * column alias of the same name, for example getRevisionCount from revisionCount, so renaming
     * a getter or an alias breaks the mapping.
     */
    public interface TrxFinBudgetTotalByAC {
        Integer getCcId();
        Integer getAccId();
        String getCostCenterCode();
        String getCostCenterName();
        String getAccountCode();
        String getAccountName();
        /**
         * Expense total of the year before the requested one.
         */
        BigInteger getPastActual();
        BigInteger getCurrentActual();
        /**
         * Approved amount b.amount for the requested year.
         */
        Integer getCurrentBudget();
        BigInteger getRevisionCount();
    }

}
