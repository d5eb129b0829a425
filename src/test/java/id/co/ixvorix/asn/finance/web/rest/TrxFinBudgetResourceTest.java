/*
 * Exercises the budget endpoints end to end through MockMvc: plan-actual rows, approved budgets,
 * their reports and revisions of actual amounts. Each test creates its own cost centers and
 * accounts tagged with a fresh marker and posts JSON built by plan and approved. It then reads the
 * data back through listing, report or revision endpoints to check what was stored. The revision
 * tests also reuse plan.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.domain.User;

import java.util.List;

import org.junit.jupiter.api.Test;

class TrxFinBudgetResourceTest extends IntegrationTest {

    private static final String URL = "/api/fin-budget";

    /**
     * Every plan and approved row in this class is dated in this year, which differs from the
     * years the other resource tests here use, so the year listings, year-record and reports below
     * take their rows from here.
     */
    private static final int YEAR = 2031;

    /**
     * Builds a plan-actual body with no id, with the month zero-padded into a first-of-month date.
     * For example, plan(5, 7, 2031, 1, 100) gives period 2031-01-01, amountPlan and amountActual
     * both 100, and codes C5 and A7. Tests that need an id splice it in by replacing the first
     * brace.
     */
    static String plan(int cc, int acc, int year, int month, long amount) {
        return "{\"ccId\":" + cc + ",\"accId\":" + acc + ",\"period\":\"" + year + "-" + String.format("%02d", month)
            + "-01\",\"amountPlan\":" + amount + ",\"amountActual\":" + amount + ",\"status\":1,\"costCenterCode\":\"C" + cc
            + "\",\"costCenterName\":\"Dept " + cc + "\",\"accountCode\":\"A" + acc + "\",\"accountName\":\"Account " + acc + "\"}";
    }

    /**
     * Builds an approved-budget body; unlike plan, period is the bare year as a number and there
     * is a single amount field.
     */
    static String approved(int cc, int acc, int year, long amount) {
        return "{\"ccId\":" + cc + ",\"accId\":" + acc + ",\"period\":" + year + ",\"amount\":" + amount + ",\"status\":1,\"costCenterCode\":\"C"
            + cc + "\",\"costCenterName\":\"Dept " + cc + "\",\"accountCode\":\"A" + acc + "\",\"accountName\":\"Account " + acc + "\"}";
    }

    @Test
    void managesPlans() throws Exception {
        String marker = unique();
        int cc = costCenter("P" + marker, 1);
        int other = costCenter("Q" + marker, 1);
        int acc = account("P" + marker);
        // The add response carries the generated id, which the later changed, update, status and
        // delete calls target.
        int id = read(send(post(URL + "/plan-actual/add"), plan(cc, acc, YEAR, 1, 100)).andExpect(status().isOk()), "$.id");
        // The upload answers with one saved row per array element, hence a length of 2 for the two
        // rows sent.
        send(post(URL + "/plan-actual/upload"), "[" + plan(cc, acc, YEAR, 2, 200) + "," + plan(other, acc, YEAR, 1, 300) + "]")
            .andExpect(jsonPath("$.length()").value(2));

        // Listing by year and cost center returns only that center's rows: 100 from the add and
        // 200 from the upload, not the 300 booked on the other center.
        mockMvc.perform(get(URL + "/plan-actual/" + YEAR + "/" + cc).with(admin()))
            .andExpect(jsonPath("$[*].amountPlan", containsInAnyOrder(100, 200)));
        // A cost center of 0 is expected to widen the listing so the other center's row appears
        // too.
        mockMvc.perform(get(URL + "/plan-actual/" + YEAR + "/0").with(admin()))
            .andExpect(jsonPath("$[*].ccId", hasItem(other)));
        mockMvc.perform(get(URL + "/year-record").with(admin())).andExpect(jsonPath("$", hasItem(YEAR)));
        // The changes parameter is a comma-separated id list; the non-numeric x entry must not
        // break the request, and the result holds exactly the added row.
        mockMvc.perform(get(URL + "/changed").param("changes", id + ",x").with(admin()))
            .andExpect(jsonPath("$[*].id", contains(id)));

        // The update body must carry an id matching the path, so one is spliced in; the amount
        // moves from 100 to 150.
        send(put(URL + "/plan-actual/" + id), plan(cc, acc, YEAR, 1, 150).replace("{", "{\"id\":" + id + ",")).andExpect(status().isOk());
        mockMvc.perform(put(URL + "/plan-actual/" + id + "/set-status/2").with(admin())).andExpect(jsonPath("$.status").value(2));
        // Reading back through changed confirms that both the amount update and the status change
        // of 2 were stored.
        mockMvc.perform(get(URL + "/changed").param("changes", Integer.toString(id)).with(admin()))
            .andExpect(jsonPath("$[0].amountPlan").value(150))
            .andExpect(jsonPath("$[0].status").value(2));
        // After deletion, the listing for the center keeps only the uploaded 200 row.
        mockMvc.perform(delete(URL + "/plan-actual/" + id).with(admin())).andExpect(status().isNoContent());
        mockMvc.perform(get(URL + "/plan-actual/" + YEAR + "/" + cc).with(admin())).andExpect(jsonPath("$[*].amountPlan", contains(200)));
    }

    @Test
    void managesApprovedBudgets() throws Exception {
        String marker = unique();
        int cc = costCenter("R" + marker, 1);
        int acc = account("R" + marker);
        int other = account("S" + marker);
        int id = read(send(post(URL + "/approved/add"), approved(cc, acc, YEAR, 1000)).andExpect(status().isOk()), "$.id");
        // The uploaded row uses a different account on the same center, so listing by center
        // returns both 1000 and 500.
        send(post(URL + "/approved/upload"), "[" + approved(cc, other, YEAR, 500) + "]").andExpect(status().isOk());
        mockMvc.perform(get(URL + "/approved/" + YEAR + "/" + cc).with(admin()))
            .andExpect(jsonPath("$[*].amount", containsInAnyOrder(1000, 500)));

        send(put(URL + "/approved/" + id), approved(cc, acc, YEAR, 1200).replace("{", "{\"id\":" + id + ",")).andExpect(status().isOk());
        // Setting status 0 returns the row, and its amount of 1200 shows the preceding update was
        // stored.
        mockMvc.perform(put(URL + "/approved/" + id + "/set-status/0").with(admin())).andExpect(jsonPath("$.amount").value(1200));
        mockMvc.perform(delete(URL + "/approved/" + id).with(admin())).andExpect(status().isNoContent());
        mockMvc.perform(get(URL + "/approved/" + YEAR + "/" + cc).with(admin())).andExpect(jsonPath("$[*].amount", contains(500)));
        // Once the row is deleted its id is gone, so a status change on it reports Entity Not
        // Found.
        mockMvc.perform(put(URL + "/approved/" + id + "/set-status/1").with(admin())).andExpect(status().reason("Entity Not Found"));
    }

    @Test
    void refusesUnknownCostCentersAndAccounts() throws Exception {
        String marker = unique();
        int cc = costCenter("U" + marker, 1);
        int acc = account("U" + marker);
        // An id the test expects to be unknown is refused on add, with the reason naming whether
        // the cost center or the account failed the check.
        send(post(URL + "/plan-actual/add"), plan(999999, acc, YEAR, 1, 1)).andExpect(status().reason("Invalid Cost Center id"));
        send(post(URL + "/plan-actual/add"), plan(cc, 999999, YEAR, 1, 1)).andExpect(status().reason("Invalid Account id"));
        // A batch with one valid and one invalid row fails as a whole with 400. The empty listings
        // below show the valid row was not saved either, for plan-actual and approved uploads
        // alike.
        send(post(URL + "/plan-actual/upload"), "[" + plan(cc, acc, YEAR, 1, 1) + "," + plan(cc, 999999, YEAR, 2, 1) + "]")
            .andExpect(status().isBadRequest());
        send(post(URL + "/approved/upload"), "[" + approved(cc, acc, YEAR, 1) + "," + approved(999999, acc, YEAR, 1) + "]")
            .andExpect(status().isBadRequest());
        mockMvc.perform(get(URL + "/plan-actual/" + YEAR + "/" + cc).with(admin())).andExpect(jsonPath("$").isEmpty());
        mockMvc.perform(get(URL + "/approved/" + YEAR + "/" + cc).with(admin())).andExpect(jsonPath("$").isEmpty());

        // This add gives the center its first row, since every earlier attempt was refused.
        int id = read(send(post(URL + "/plan-actual/add"), plan(cc, acc, YEAR, 1, 1)), "$.id");
        // An update body without an id is refused as Invalid id, while one whose id differs from
        // the path, here id + 1, is refused as Invalid ID; the two reasons differ only in case.
        send(put(URL + "/plan-actual/" + id), plan(cc, acc, YEAR, 1, 1)).andExpect(status().reason("Invalid id"));
        send(put(URL + "/plan-actual/" + id), plan(cc, acc, YEAR, 1, 1).replace("{", "{\"id\":" + (id + 1) + ",")).andExpect(status().reason("Invalid ID"));
        // Even with matching ids, the account is checked again on update.
        send(put(URL + "/plan-actual/" + id), plan(cc, 999999, YEAR, 1, 1).replace("{", "{\"id\":" + id + ",")).andExpect(status().reason("Invalid Account id"));
        // A status change on an unknown id reports Entity Not Found rather than a validation
        // reason.
        mockMvc.perform(put(URL + "/plan-actual/999999/set-status/1").with(admin())).andExpect(status().reason("Entity Not Found"));
    }

    @Test
    void reportsTotalsAndFiltersOwners() throws Exception {
        String marker = unique();
        // The new user owns the own center, while the foreign center gets owner id 1; the last
        // request uses this to check filtering by owner.
        User owner = user("owner" + marker);
        int own = costCenter("V" + marker, owner.getId());
        int foreign = costCenter("W" + marker, 1);
        int acc = account("V" + marker);
        int twin = account("W" + marker);
        // Plan rows are: own center January 100 and February 200 on acc, foreign center 300 on acc
        // and 50 on twin. Approved rows are: own 1000 on acc, foreign 2000 on each of acc and
        // twin.
        send(post(URL + "/plan-actual/upload"), "[" + plan(own, acc, YEAR, 1, 100) + "," + plan(own, acc, YEAR, 2, 200) + ","
            + plan(foreign, acc, YEAR, 1, 300) + "," + plan(foreign, twin, YEAR, 1, 50) + "]");
        send(post(URL + "/approved/upload"), "[" + approved(own, acc, YEAR, 1000) + "," + approved(foreign, acc, YEAR, 2000) + ","
            + approved(foreign, twin, YEAR, 2000) + "]");

        // The total report groups by account. The own center has one account, so one row, with
        // totalBudget 100 + 200 = 300. Actual is also 300 because plan sets actual equal to plan,
        // and approved is 1000.
        mockMvc.perform(get(URL + "/total-report/" + YEAR + "/" + own).with(admin()))
            .andExpect(jsonPath("$.length()").value(1))
            .andExpect(jsonPath("$[0].totalBudget").value(300))
            .andExpect(jsonPath("$[0].totalActualBudget").value(300))
            .andExpect(jsonPath("$[0].totalApprovedBudget").value(1000));
        // The foreign center has two accounts, so there are two rows: plan totals 300 and 50, each
        // with 2000 approved.
        mockMvc.perform(get(URL + "/total-report/" + YEAR + "/" + foreign).with(admin()))
            .andExpect(jsonPath("$[*].totalBudget", containsInAnyOrder(300, 50)))
            .andExpect(jsonPath("$[*].totalApprovedBudget", contains(2000, 2000)));
        // The cost-center report is expected to hold one row per month for the own center, totals
        // 100 and 200 rather than a single 300. Each row carries the owner's name as rendered for
        // the user created above.
        mockMvc.perform(get(URL + "/report/budget-cost-center/" + YEAR).with(admin()))
            .andExpect(jsonPath("$[?(@.ccId == " + own + ")].totalPlan", containsInAnyOrder(100, 200)))
            .andExpect(jsonPath("$[?(@.ccId == " + own + ")].costCenterOwner", everyItem(is("First owner" + marker))));
        // An admin sees rows of every owner, including the foreign center.
        mockMvc.perform(get(URL + "/report/budget-sub-account/" + YEAR).with(admin()))
            .andExpect(jsonPath("$[*].ccId", hasItem(foreign)));
        // A ROLE_USER token for the owner narrows the same report to the owner's center: exactly
        // its two monthly rows.
        mockMvc.perform(get(URL + "/report/budget-sub-account/" + YEAR).with(token(owner.getLogin(), "ROLE_USER")))
            .andExpect(jsonPath("$[*].ccId", contains(own, own)))
            .andExpect(jsonPath("$[*].totalPlan", containsInAnyOrder(100, 200)));
    }

    @Test
    void revisingActualsRecordsOneRevision() throws Exception {
        String marker = unique();
        int cc = costCenter("X" + marker, 1);
        int acc = account("X" + marker);
        // The ids come back in upload order: January first, then February.
        List<Integer> ids = read(send(post(URL + "/plan-actual/upload"), "[" + plan(cc, acc, YEAR, 1, 100) + "," + plan(cc, acc, YEAR, 2, 200) + "]"), "$[*].id");
        String attachment = "{\"module\":\"TrxFinBudgetRev\",\"file\":\"memo" + marker + ".pdf\",\"label\":\"memo\"}";

        // One update request changes both actuals, 100 to 90 and 200 to 210, and records them
        // under one revision with the note and attachment.
        send(put(URL + "/plan-actual/update"), "{\"note\":\"fix " + marker + "\",\"changes\":[{\"id\":" + ids.get(0) + ",\"amountActual\":90},{\"id\":"
            + ids.get(1) + ",\"amountActual\":210}],\"attachments\":[" + attachment + "]}")
            .andExpect(jsonPath("$[*].amountActual", containsInAnyOrder(90, 210)));
        // This request mixes a known id with an unknown one and fails with Entity Not Found. As
        // the listing below shows, the known row keeps 90 rather than 1, so no part of the batch
        // is applied.
        send(put(URL + "/plan-actual/update"), "{\"note\":\"bad\",\"changes\":[{\"id\":" + ids.get(0) + ",\"amountActual\":1},{\"id\":999999,\"amountActual\":1}],\"attachments\":[]}")
            .andExpect(status().reason("Entity Not Found"));
        // Only the actual amounts change; the plans stay at 100 and 200.
        mockMvc.perform(get(URL + "/plan-actual/" + YEAR + "/" + cc).with(admin()))
            .andExpect(jsonPath("$[*].amountActual", containsInAnyOrder(90, 210)))
            .andExpect(jsonPath("$[*].amountPlan", containsInAnyOrder(100, 200)));

        // Looking up revisions by the first row's id finds exactly one, since the failed request
        // recorded none. It references both rows, holds their new states and the attachment, and
        // its first change entry names Administrator Finance as author.
        mockMvc.perform(get("/api/trx-revisions/TrxFinBudgetRev/modules").param("refId", ids.get(0).toString()).with(admin()))
            .andExpect(jsonPath("$.length()").value(1))
            .andExpect(jsonPath("$[0].revisions.note").value("fix " + marker))
            .andExpect(jsonPath("$[0].revRefs[*].refId", containsInAnyOrder(ids.get(0), ids.get(1))))
            .andExpect(jsonPath("$[0].attachments[*].file", contains("memo" + marker + ".pdf")))
            .andExpect(jsonPath("$[0].states[*].amountActual", containsInAnyOrder(90, 210)))
            .andExpect(jsonPath("$[0].changes[0]", containsString("\"author\": \"Administrator Finance\"")));
    }
}
