/*
 * Tests the revision endpoints: filtering revisions of budget plan-actual rows and of expenses,
 * and creating and approving cost center reconciliations. Revisions come from update calls on the
 * budget and expense endpoints, with bodies from plan and expense. The revisions helper then
 * queries them by module with filter parameters, while reconciliations are created and their
 * status changed directly.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static id.co.ixvorix.asn.finance.web.rest.TrxFinBudgetResourceTest.plan;
import static id.co.ixvorix.asn.finance.web.rest.TrxFinExpenseResourceTest.expense;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class TrxRevisionResourceTest extends IntegrationTest {

    private static final String URL = "/api/trx-revisions/";

    private static final int YEAR = 2036;

    /**
     * Takes parameters as name, value pairs, so params must have even length. A repeated name such
     * as refId adds a further value rather than replacing the first.
     */
    private ResultActions revisions(String module, String... params) throws Exception {
        var request = get(URL + module + "/modules").with(admin());
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mockMvc.perform(request);
    }

    @Test
    void filtersBudgetAndExpenseRevisions() throws Exception {
        String marker = unique();
        int cc = costCenter("O" + marker, 1);
        int acc = account("O" + marker);
        int budget = read(send(post("/api/fin-budget/plan-actual/add"), plan(cc, acc, YEAR, 1, 100)), "$.id");
        // The first budget revision covers budget alone, changing its actual from 100 to 90.
        send(put("/api/fin-budget/plan-actual/update"), "{\"note\":\"budget " + marker + "\",\"changes\":[{\"id\":" + budget + ",\"amountActual\":90}],\"attachments\":[]}");
        int second = read(send(post("/api/fin-budget/plan-actual/add"), plan(cc, acc, YEAR, 2, 200)), "$.id");
        // The second revision, noted both, covers budget and second together.
        send(put("/api/fin-budget/plan-actual/update"), "{\"note\":\"both\",\"changes\":[{\"id\":" + budget + ",\"amountActual\":80},{\"id\":" + second
            + ",\"amountActual\":190}],\"attachments\":[]}");
        int expense = read(send(post("/api/fin-expense/add"), expense(cc, acc, YEAR, 1, 100, "DOC" + marker)), "$.id");
        // The expense gets its revision through an update that reassigns nothing.
        send(put("/api/fin-expense/update"), "{\"note\":\"expense\",\"changes\":[{\"id\":" + expense + ",\"reassigned\":false}],\"attachments\":[]}");
        // Revisions are dated when created, so the month filter uses today's month.
        String month = Integer.toString(LocalDate.now().getMonthValue());

        // The search, period, cost center, account and month filters together match only the first
        // budget revision, whose first state holds actual 90. The accountCode parameter is given
        // the account id.
        revisions("TrxFinBudgetRev", "search", "budget " + marker, "period", Integer.toString(YEAR), "costCenter", Integer.toString(cc),
            "accountCode", Integer.toString(acc), "month", month)
            .andExpect(header().string("X-Total-Count", "1"))
            .andExpect(jsonPath("$[*].revRefs[0].refId", contains(budget)))
            .andExpect(jsonPath("$[0].states[0].amountActual").value(90));
        // Asking for either row's revisions gives 2 in total. With one per page, page 0 holds the
        // later both revision and page 1 the earlier one.
        revisions("TrxFinBudgetRev", "refId", Integer.toString(budget), "refId", Integer.toString(second), "size", "1", "page", "0")
            .andExpect(header().string("X-Total-Count", "2"))
            .andExpect(jsonPath("$[*].revisions.note", contains("both")));
        revisions("TrxFinBudgetRev", "refId", Integer.toString(budget), "refId", Integer.toString(second), "size", "1", "page", "1")
            .andExpect(jsonPath("$[*].revisions.note", contains("budget " + marker)));
        // For budget revisions, the period filter follows the rows' year, so YEAR - 1 finds
        // nothing.
        revisions("TrxFinBudgetRev", "search", "budget " + marker, "period", Integer.toString(YEAR - 1)).andExpect(jsonPath("$").isEmpty());
        // The next month wraps with % 12 + 1, so December (12) becomes 1 and June (6) becomes 7;
        // neither matches today's revision.
        revisions("TrxFinBudgetRev", "search", "budget " + marker, "month", Integer.toString(LocalDate.now().getMonthValue() % 12 + 1))
            .andExpect(jsonPath("$").isEmpty());
        // The lowercase expense search matches the uppercase DOC number.
        revisions("TrxFinExpenseRev", "search", "doc" + marker, "period", Integer.toString(YEAR), "costCenter", Integer.toString(cc))
            .andExpect(jsonPath("$[*].revRefs[0].refId", contains(expense)));
        revisions("TrxFinExpenseRev", "search", "doc" + marker, "accountCode", "999999").andExpect(jsonPath("$").isEmpty());
    }

    @Test
    void reconcilesCostCenters() throws Exception {
        String marker = unique();
        int cc = costCenter("Y" + marker, 1);
        // A reconciliation on cc is created with status 0 and one attachment. The response
        // references cc and gives the attachment a numeric idRef, and the revision id is kept for
        // the status change.
        int revision = read(send(post(URL + "budget-reconcile"), "{\"ccId\":" + cc + ",\"status\":0,\"note\":\"checked " + marker
            + "\",\"attachments\":[{\"module\":\"TrxBudgetReconcile\",\"file\":\"r" + marker + ".pdf\"}]}")
            .andExpect(jsonPath("$.revRefs[0].refId").value(cc))
            .andExpect(jsonPath("$.attachments[0].idRef").isNumber()), "$.revisions.id");
        // The status 1 filter leaves it out while it is still at 0.
        revisions("TrxBudgetReconcile", "costCenter", Integer.toString(cc), "status", "1").andExpect(jsonPath("$").isEmpty());

        // The status change answers with the literal true. Afterwards, the status 1 filter, with
        // period set to the current year, finds the reconciliation with its attachment.
        mockMvc.perform(put(URL + "budget-reconcile/" + revision + "/1").with(admin())).andExpect(content().string("true"));
        revisions("TrxBudgetReconcile", "costCenter", Integer.toString(cc), "status", "1", "period", Integer.toString(LocalDate.now().getYear()))
            .andExpect(jsonPath("$[*].revisions.id", contains(revision)))
            .andExpect(jsonPath("$[0].attachments[0].file").value("r" + marker + ".pdf"));
        // An unknown revision id gives Entity Not Found.
        mockMvc.perform(put(URL + "budget-reconcile/999999/1").with(admin())).andExpect(status().reason("Entity Not Found"));
    }
}
