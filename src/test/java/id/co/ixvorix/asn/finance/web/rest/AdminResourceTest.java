/*
 * Checks the two admin endpoints that fill Javers from data already stored. The test first shows
 * that a ROLE_USER token gets 403 from both. It then creates a cost center, an account, plan rows
 * for two months, an approved amount and an expense through the REST API, so the init endpoints
 * have rows to snapshot. After each init call it reads the latest snapshot back from Javers, and
 * after the yearly init it also reads the row built in the yearly-plan table.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static id.co.ixvorix.asn.finance.web.rest.TrxFinBudgetResourceTest.approved;
import static id.co.ixvorix.asn.finance.web.rest.TrxFinBudgetResourceTest.plan;
import static id.co.ixvorix.asn.finance.web.rest.TrxFinExpenseResourceTest.expense;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.domain.TrxFinBudget;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearly;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearlyId;
import id.co.ixvorix.asn.finance.domain.TrxFinExpense;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetPlanYearlyRepository;

import org.javers.core.Javers;
import org.javers.core.metamodel.object.CdoSnapshot;
import org.javers.repository.jql.QueryBuilder;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class AdminResourceTest extends IntegrationTest {

    /**
     * One fixed period for every record written here; it is also part of the composite key of the
     * yearly row.
     */
    private static final int YEAR = 2037;

    @Autowired
    private Javers javers;

    @Autowired
    private TrxFinBudgetPlanYearlyRepository yearlyRepository;

    /**
     * Fails the test through orElseThrow when Javers holds no snapshot for the id and type.
     */
    private CdoSnapshot latest(Object id, Class<?> type) {
        return javers.getLatestSnapshot(id, type).orElseThrow();
    }

    @Test
    void onlyAdminsInitialiseJavers() throws Exception {
        mockMvc.perform(post("/api/admin/init-javers-budget-expense").with(token("user", "ROLE_USER"))).andExpect(status().isForbidden());
        mockMvc.perform(post("/api/admin/init-javers-fin-budget-yearly").with(token("user", "ROLE_USER"))).andExpect(status().isForbidden());

        String marker = unique();
        int cc = costCenter("Z" + marker, 1);
        int acc = account("Z" + marker);
        // One upload carries plans for months 1 (100) and 3 (300); only the first created id is
        // read back.
        Integer budget = read(send(post("/api/fin-budget/plan-actual/upload"), "[" + plan(cc, acc, YEAR, 1, 100) + "," + plan(cc, acc, YEAR, 3, 300) + "]"), "$[0].id");
        send(post("/api/fin-budget/approved/add"), approved(cc, acc, YEAR, 900));
        Integer expense = read(send(post("/api/fin-expense/add"), expense(cc, acc, YEAR, 1, 50, "Z" + marker)), "$.id");

        mockMvc.perform(post("/api/admin/init-javers-budget-expense").with(admin())).andExpect(status().isOk());
        // Snapshots written by the init endpoint carry the author "InitData".
        assertThat(latest(budget.longValue(), TrxFinBudget.class).getCommitMetadata().getAuthor()).isEqualTo("InitData");
        // Javers stores the amount as a Long, so 50L is expected rather than an int.
        assertThat(latest(expense.longValue(), TrxFinExpense.class).getPropertyValue("amount")).isEqualTo(50L);

        mockMvc.perform(post("/api/admin/init-javers-fin-budget-yearly").with(admin())).andExpect(status().isOk());
        // The yearly key is built from the account id prefixed with "A", the cost center id
        // prefixed with "C", and the year.
        TrxFinBudgetPlanYearlyId id = new TrxFinBudgetPlanYearlyId("A" + acc, "C" + cc, YEAR);
        TrxFinBudgetPlanYearly yearly = yearlyRepository.findById(id).orElseThrow();
        assertThat(yearly.getMonth1()).isEqualTo(100);
        // No plan was posted for month 2, so the yearly row holds zero there. The actual finance
        // value equals the approved 900.
        assertThat(yearly.getMonth2()).isZero();
        assertThat(yearly.getMonth3()).isEqualTo(300);
        assertThat(yearly.getActualFinance()).isEqualTo(900);
        assertThat(latest(id, TrxFinBudgetPlanYearly.class).getPropertyValue("month3")).isEqualTo(300L);
    }
}
