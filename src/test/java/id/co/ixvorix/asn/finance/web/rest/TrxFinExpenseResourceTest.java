/*
 * Exercises the expense endpoints: adding and bulk uploading, validation of cost center, account
 * and id, searching and paging listings, updates, status changes, deletion, and reassignment
 * revisions. Bodies come from expense, which the file and revision tests also reuse. Each test
 * creates its own cost centers and accounts and reads results back through listing, changed or
 * revision endpoints.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;

import java.util.List;

import org.junit.jupiter.api.Test;

class TrxFinExpenseResourceTest extends IntegrationTest {

    private static final String URL = "/api/fin-expense";

    private static final int YEAR = 2032;

    /**
     * Builds an expense body with no id, where docAmount mirrors amount and codes derive from the
     * ids. For example, expense(5, 7, 2032, 3, 300, "INV") gives period 2032-03-01, costCenterCode
     * C5, costCenterCodeFin F5 and accountCode A7.
     */
    static String expense(int cc, int acc, int year, int month, long amount, String document) {
        return "{\"ccId\":" + cc + ",\"accId\":" + acc + ",\"period\":\"" + year + "-" + String.format("%02d", month) + "-01\",\"amount\":" + amount
            + ",\"docAmount\":" + amount + ",\"status\":1,\"costCenterCode\":\"C" + cc + "\",\"costCenterName\":\"Dept\",\"costCenterCodeFin\":\"F" + cc
            + "\",\"accountCode\":\"A" + acc + "\",\"accountName\":\"Account\",\"documentNumber\":\"" + document + "\"}";
    }

    @Test
    void managesExpenses() throws Exception {
        String marker = unique();
        int cc = costCenter("E" + marker, 1);
        int acc = account("E" + marker);
        int other = account("G" + marker);
        int id = read(send(post(URL + "/add"), expense(cc, acc, YEAR, 1, 100, "DOC-" + marker + "-1")).andExpect(status().isOk()), "$.id");
        // Two expenses go in by upload: February on acc and March on other.
        send(post(URL + "/upload"), "[" + expense(cc, acc, YEAR, 2, 200, "DOC-" + marker + "-2") + "," + expense(cc, other, YEAR, 3, 300, "INV-" + marker) + "]")
            .andExpect(jsonPath("$.length()").value(2));
        // A mixed upload is refused as a whole, with the reason naming the unknown cost center.
        send(post(URL + "/upload"), "[" + expense(cc, acc, YEAR, 4, 1, "x") + "," + expense(999999, acc, YEAR, 4, 1, "x") + "]")
            .andExpect(status().reason("Invalid Cost Center id"));
        send(post(URL + "/add"), expense(cc, 999999, YEAR, 1, 1, "x")).andExpect(status().reason("Invalid Account id"));
        // An add whose body already carries an id is refused.
        send(post(URL + "/add"), expense(cc, acc, YEAR, 1, 1, "x").replace("{", "{\"id\":" + id + ","))
            .andExpect(status().reason("A new expense cannot already have an ID"));

        mockMvc.perform(get(URL + "/year-record").with(admin())).andExpect(jsonPath("$", hasItem(YEAR)));
        mockMvc.perform(get(URL + "/" + YEAR).with(admin())).andExpect(jsonPath("$[*].id", hasItem(id)));
        // The lowercase search doc- plus marker matches both DOC- rows but not the INV- row, so
        // X-Total-Count is 2. With size 1 sorted by id, the page holds only the first-added row,
        // which has no revisions yet.
        mockMvc.perform(get(URL + "/" + YEAR + "/" + cc + "/0").param("search", "doc-" + marker).param("size", "1").param("sort", "id").with(admin()))
            .andExpect(header().string("X-Total-Count", "2"))
            .andExpect(jsonPath("$[*].id", contains(id)))
            .andExpect(jsonPath("$[0].revisionCount").value(0));
        // Filtering by the account other returns only the March 300 row.
        mockMvc.perform(get(URL + "/" + YEAR + "/" + cc + "/" + other).with(admin()))
            .andExpect(jsonPath("$[*].amount", contains(300)));
        // The id 0 in changes matches no row, leaving just the added expense.
        mockMvc.perform(get(URL + "/changed").param("changes", id + ",0").with(admin())).andExpect(jsonPath("$[*].id", contains(id)));

        send(put(URL + "/" + id), expense(cc, acc, YEAR, 1, 150, "DOC-" + marker + "-1").replace("{", "{\"id\":" + id + ","))
            .andExpect(jsonPath("$.amount").value(150));
        // A body without an id is refused as Invalid id, while a matching but unknown id gives
        // Entity Not Found.
        send(put(URL + "/" + id), expense(cc, acc, YEAR, 1, 150, "x")).andExpect(status().reason("Invalid id"));
        send(put(URL + "/999999"), expense(cc, acc, YEAR, 1, 150, "x").replace("{", "{\"id\":999999,")).andExpect(status().reason("Entity Not Found"));
        mockMvc.perform(put(URL + "/" + id + "/set-status/0").with(admin())).andExpect(jsonPath("$.status").value(0));
        mockMvc.perform(delete(URL + "/" + id).with(admin())).andExpect(status().isNoContent());
        // After deletion, only February's 200 remains for acc.
        mockMvc.perform(get(URL + "/" + YEAR + "/" + cc + "/" + acc).with(admin())).andExpect(jsonPath("$[*].amount", contains(200)));
    }

    @Test
    void reassigningRecordsOneRevision() throws Exception {
        String marker = unique();
        int cc = costCenter("H" + marker, 1);
        int target = costCenter("J" + marker, 1);
        int acc = account("H" + marker);
        int targetAcc = account("J" + marker);
        List<Integer> ids = read(send(post(URL + "/upload"), "[" + expense(cc, acc, YEAR, 1, 100, "R1" + marker) + ","
            + expense(cc, acc, YEAR, 2, 200, "R2" + marker) + "]"), "$[*].id");
        // This change moves the first expense to the target cost center and account; note the
        // account field is named acId here, not accId.
        String change = "{\"id\":" + ids.get(0) + ",\"reassigned\":true,\"ccId\":" + target + ",\"acId\":" + targetAcc
            + ",\"ccCode\":\"J\",\"ccName\":\"Target\",\"acCode\":\"J\",\"acName\":\"Target account\"}";

        // Swapping in an unknown acId makes the update fail on account validation.
        send(put(URL + "/update"), "{\"note\":\"move " + marker + "\",\"changes\":[" + change.replace("\"acId\":" + targetAcc, "\"acId\":999999") + "],\"attachments\":[]}")
            .andExpect(status().reason("Invalid Account id"));
        // The response flags the row as reassigned and carries the new center and account in
        // reCCId and reAccId.
        send(put(URL + "/update"), "{\"note\":\"move " + marker + "\",\"changes\":[" + change + "],\"attachments\":[]}")
            .andExpect(jsonPath("$[0].isReassigned").value(true))
            .andExpect(jsonPath("$[0].reCCId").value(target))
            .andExpect(jsonPath("$[0].reAccId").value(targetAcc));

        // Sorted by id, the moved expense now counts one revision and the untouched one none.
        mockMvc.perform(get(URL + "/" + YEAR + "/" + cc + "/0").param("sort", "id").with(admin()))
            .andExpect(jsonPath("$[*].revisionCount", contains(1, 0)));
        // The revision holds the note, the post-change state with the new center, and a single
        // change entry.
        mockMvc.perform(get("/api/trx-revisions/TrxFinExpenseRev/modules").param("refId", ids.get(0).toString()).with(admin()))
            .andExpect(jsonPath("$[0].revisions.note").value("move " + marker))
            .andExpect(jsonPath("$[0].states[0].reCCId").value(target))
            .andExpect(jsonPath("$[0].changes.length()").value(1));
        // An unknown id among the changes fails the whole update.
        send(put(URL + "/update"), "{\"note\":\"x\",\"changes\":[{\"id\":999999,\"reassigned\":false}],\"attachments\":[]}")
            .andExpect(status().reason("Entity Not Found"));
    }
}
