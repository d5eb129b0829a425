/*
 * Integration tests for the finance balance reports, which seed budgets and expenses through the
 * upload endpoints and then read them back from the report, chart and budget-account endpoints.
 * Each test starts from the same fixture built in budgetsAndExpenses, so the expected numbers
 * below follow from that data. The tests cover report content, which cost centers a caller may
 * see, and how cost-center parents and reconciliations show up in the summaries.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static id.co.ixvorix.asn.finance.web.rest.TrxFinBudgetResourceTest.approved;
import static id.co.ixvorix.asn.finance.web.rest.TrxFinBudgetResourceTest.plan;
import static id.co.ixvorix.asn.finance.web.rest.TrxFinExpenseResourceTest.expense;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.domain.AppSetting;
import id.co.ixvorix.asn.finance.domain.User;
import id.co.ixvorix.asn.finance.domain.UserAuthority;
import id.co.ixvorix.asn.finance.repository.AppSettingRepository;
import id.co.ixvorix.asn.finance.repository.MstCostCenterRepository;
import id.co.ixvorix.asn.finance.repository.UserAuthorityRepository;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class ViewFinBalanceReportResourceTest extends IntegrationTest {

    /**
     * Fixed year for every seeded plan, approval and expense except one expense in YEAR - 1, which
     * supplies the past actual.
     */
    private static final int YEAR = 2038;

    @Autowired
    private MstCostCenterRepository costCenterRepository;

    @Autowired
    private UserAuthorityRepository userAuthorityRepository;

    @Autowired
    private AppSettingRepository appSettingRepository;

    /**
     * Suffix from unique() appended to every login, cost-center code and account, so assertions
     * can pick out this fixture's rows among others.
     */
    private String marker;

    private User ownerA;

    private User ownerB;

    private int ccA;

    private int ccB;

    private int acc1;

    private int acc2;

    /**
     * Two cost centers with their own owners (B has no last name), two accounts, and an expense
     * of B reassigned to A.
     */
    @BeforeEach
    void budgetsAndExpenses() throws Exception {
        marker = unique();
        ownerA = user("a" + marker);
        ownerB = user("b" + marker);
        ownerB.setLastName(null);
        // user() returns a stored user, so the cleared last name must be saved before the reports
        // read the owner's name.
        userRepository.save(ownerB);
        ccA = costCenter("A" + marker, ownerA.getId());
        ccB = costCenter("B" + marker, ownerB.getId());
        acc1 = account("1" + marker);
        acc2 = account("2" + marker);
        send(post("/api/fin-budget/plan-actual/upload"), "[" + plan(ccA, acc1, YEAR, 1, 1000) + "," + plan(ccA, acc2, YEAR, 2, 500) + ","
            + plan(ccB, acc1, YEAR, 1, 2000) + "]");
        send(post("/api/fin-budget/approved/upload"), "[" + approved(ccA, acc1, YEAR, 1500) + "," + approved(ccA, acc2, YEAR, 600) + ","
            + approved(ccB, acc1, YEAR, 2500) + "]");
        // Ids come back in upload order, so index 1 is the 400 expense of ccB in month 2.
        List<Integer> expenses = read(send(post("/api/fin-expense/upload"), "[" + expense(ccA, acc1, YEAR, 1, 300, "x") + ","
            + expense(ccB, acc1, YEAR, 2, 400, "x") + "," + expense(ccB, acc1, YEAR, 1, 100, "x") + "," + expense(ccA, acc1, YEAR - 1, 5, 50, "x") + "]"), "$[*].id");
        // Moves that 400 expense from ccB/acc1 to ccA/acc2. ccA then shows 400 on acc2, and ccB
        // keeps only the 100 from month 1.
        send(put("/api/fin-expense/update"), "{\"changes\":[{\"id\":" + expenses.get(1) + ",\"reassigned\":true,\"ccId\":" + ccA + ",\"acId\":" + acc2
            + "}],\"attachments\":[]}");
    }

    /**
     * Unlike admin(), the token carries only this login and ROLE_USER, so what the caller sees
     * depends on the service's own checks for that login.
     */
    private MockHttpServletRequestBuilder as(MockHttpServletRequestBuilder request, User user) {
        return request.with(token(user.getLogin(), "ROLE_USER"));
    }

    @Test
    void reportsBalancesWithReassignedExpenses() throws Exception {
        // YEAR - 1 is listed only because of the 50 expense seeded for that year.
        mockMvc.perform(get("/api/fin-report/year-record").with(admin())).andExpect(jsonPath("$", hasItems(YEAR - 1, YEAR)));
        // ccA has one row per plan period. January/acc1 has budget 1000 and expense 300, giving
        // balance 700. February/acc2 has budget 500 and the reassigned 400, giving balance 100.
        mockMvc.perform(get("/api/fin-report/" + YEAR + "/" + ccA).with(admin()))
            .andExpect(jsonPath("$[*].id.period", contains(YEAR + "-01-01", YEAR + "-02-01")))
            .andExpect(jsonPath("$[*].id.accountId", contains(acc1, acc2)))
            .andExpect(jsonPath("$[*].budget", contains(1000, 500)))
            .andExpect(jsonPath("$[*].expense", contains(300, 400)))
            .andExpect(jsonPath("$[*].balance", contains(700, 100)))
            .andExpect(jsonPath("$[0].ccOwner").value("First a" + marker))
            .andExpect(jsonPath("$[1].accountCategory").value("Category 2" + marker));
        // Only the 100 expense stays on ccB, because the 400 one was reassigned to ccA.
        mockMvc.perform(get("/api/fin-report/per-ac/" + YEAR + "/" + ccB).with(admin()))
            .andExpect(jsonPath("$[*].expense", contains(100)));
        mockMvc.perform(get("/api/fin-report/" + YEAR).with(admin())).andExpect(jsonPath("$[*].id.costCenterId", hasItems(ccA, ccB)));

        // Cost center 0 lists every cost center here, and the chart's first entry must equal the
        // summed budgets of this listing and the summed expenses of the yearly listing.
        List<Integer> budgets = read(mockMvc.perform(get("/api/fin-report/per-ac/" + YEAR + "/0").with(admin())), "$[*].budget");
        List<Integer> spent = read(mockMvc.perform(get("/api/fin-report/" + YEAR).with(admin())), "$[*].expense");
        mockMvc.perform(get("/api/chart/budget-expense-balance/" + YEAR).with(admin()))
            .andExpect(jsonPath("$[0].budget").value(budgets.stream().mapToInt(Integer::intValue).sum()))
            .andExpect(jsonPath("$[0].expense").value(spent.stream().mapToInt(Integer::intValue).sum()));

        // ccA/acc1 shows the approved 1500 as its budget rather than the planned 1000. Its actuals
        // are 50 from YEAR - 1 and 300 from YEAR, and acc2 shows the reassigned 400.
        mockMvc.perform(get("/api/fin-budget/report/budget-account/" + YEAR).with(admin()))
            .andExpect(jsonPath("$[?(@.ccId == " + ccA + " && @.accId == " + acc1 + ")].pastActual", contains(50)))
            .andExpect(jsonPath("$[?(@.ccId == " + ccA + " && @.accId == " + acc1 + ")].currentActual", contains(300)))
            .andExpect(jsonPath("$[?(@.ccId == " + ccA + " && @.accId == " + acc1 + ")].currentBudget", contains(1500)))
            .andExpect(jsonPath("$[?(@.ccId == " + ccA + " && @.accId == " + acc2 + ")].currentActual", contains(400)))
            .andExpect(jsonPath("$[?(@.ccId == " + ccB + ")].currentActual", contains(100)));
    }

    @Test
    void ownersSeeOnlyTheirCostCenters() throws Exception {
        // A fresh user whose only extra authority is the controller role, which should see every
        // cost center.
        User controller = user("c" + marker);
        userAuthorityRepository.save(new UserAuthority(controller.getId(), "ROLE_CONTROLLER_FIN"));

        mockMvc.perform(as(get("/api/fin-report/" + YEAR + "/0"), ownerA)).andExpect(jsonPath("$[*].id.costCenterId", everyItem(is(ccA))));
        // ownerB has a null last name, and the owner shown is then "First " with nothing after the
        // space.
        mockMvc.perform(as(get("/api/fin-report/" + YEAR + "/0"), ownerB))
            .andExpect(jsonPath("$[*].id.costCenterId", hasItem(ccB)))
            .andExpect(jsonPath("$[*].ccOwner", everyItem(is("First "))));
        mockMvc.perform(as(get("/api/fin-report/" + YEAR + "/0"), controller)).andExpect(jsonPath("$[*].id.costCenterId", hasItems(ccA, ccB)));
        // A user who owns no cost center and has no extra role gets an empty list.
        mockMvc.perform(as(get("/api/fin-report/" + YEAR + "/0"), user("n" + marker))).andExpect(jsonPath("$").isEmpty());

        mockMvc.perform(as(get("/api/fin-budget/report/budget-account/" + YEAR), ownerA))
            .andExpect(jsonPath("$[*].accId", containsInAnyOrder(acc1, acc2)))
            .andExpect(jsonPath("$[*].ccId", everyItem(is(ccA))));
        mockMvc.perform(as(get("/api/fin-budget/report/budget-account/" + YEAR), controller))
            .andExpect(jsonPath("$[*].ccId", hasItems(ccA, ccB)));
        // With this setting the owner of ccA also sees ccB.
        appSettingRepository.save(new AppSetting("SUPER_CC_OWNER", "0;" + ccA, null));
        try {
            mockMvc.perform(as(get("/api/fin-report/" + YEAR + "/0"), ownerA)).andExpect(jsonPath("$[*].id.costCenterId", hasItems(ccA, ccB)));
            // Once ownerA loses the owner authority, the setting no longer applies and the list is
            // empty.
            userAuthorityRepository.removeByUserIdAuthority(ownerA.getId(), "ROLE_COST_CENTER_OWNER");
            mockMvc.perform(as(get("/api/fin-report/" + YEAR + "/0"), ownerA)).andExpect(jsonPath("$").isEmpty());
        } finally {
            // Puts the setting back to "0" even when an assertion fails, so later tests do not
            // inherit the wider view.
            appSettingRepository.save(new AppSetting("SUPER_CC_OWNER", "0", null));
        }
    }

    @Test
    void summarisesCostCentersWithParentAndReconciles() throws Exception {
        // Makes ccB a child of ccA, which the per-cc summary reports as ccParent.
        var child = costCenterRepository.findById(ccB).orElseThrow();
        child.setParentCcId(ccA);
        costCenterRepository.save(child);
        // A reconciliation revision for ccA. It is counted only in the current year's per-cc rows,
        // so YEAR shows null while the current year shows 1 on each row.
        send(post("/api/trx-revisions/budget-reconcile"), "{\"ccId\":" + ccA + ",\"status\":1,\"attachments\":[]}");

        // The summary and revision counts asserted below are keyed to the current date's year, not
        // YEAR, so the extra plans go there.
        int thisYear = LocalDate.now().getYear();
        send(post("/api/fin-budget/plan-actual/upload"), "[" + plan(ccA, acc1, thisYear, 1, 10) + "," + plan(ccA, acc1, thisYear, 2, 20) + "]");
        mockMvc.perform(get("/api/fin-report/per-cc/" + YEAR).with(admin()))
            .andExpect(jsonPath("$[?(@.ccId == " + ccB + ")].ccParent", everyItem(is(ccA))))
            .andExpect(jsonPath("$[?(@.ccId == " + ccA + ")].budget", containsInAnyOrder(1000, 500)))
            .andExpect(jsonPath("$[?(@.ccId == " + ccA + ")].revCount", everyItem(is((Object) null))));
        mockMvc.perform(get("/api/fin-report/per-cc/" + thisYear).with(admin()))
            .andExpect(jsonPath("$[?(@.ccId == " + ccA + ")].revCount", contains(1, 1)));

        // Only the current year's two ccA rows are counted, so X-Total-Count is 2. The one-row
        // page holds the January budget of 10, not the YEAR budgets.
        mockMvc.perform(get("/api/fin-report/summary/year/" + ccA).param("size", "1").with(admin()))
            .andExpect(header().string("X-Total-Count", "2"))
            .andExpect(jsonPath("$[*].budget", contains(10)));
        // Cost center 0 widens the summary to all cost centers, and ccA's rows, matched by code,
        // carry 10 and 20.
        mockMvc.perform(get("/api/fin-report/summary/year/0").with(admin()))
            .andExpect(jsonPath("$[?(@.costCenterCode == 'A" + marker + "')].budget", contains(10, 20)));
    }
}
