/*
 * Manages account codes and their optional link to a category through the REST API. The test
 * creates a category, then two accounts: one active and linked, one inactive and unlinked. It then
 * checks the nested category in reads, the reference and search lists, and that an update replaces
 * the link. It ends with id checks, a status change and deletion.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class MstAccountCodeResourceTest extends IntegrationTest {

    private static final String URL = "/api/mst-account-codes";

    @Test
    void managesAccountsWithTheirCategory() throws Exception {
        String marker = unique();
        int category = read(send(post("/api/mst-acc-code-categories"), "{\"code\":\"K" + marker + "\",\"name\":\"Travel costs\",\"status\":1}"), "$.id");
        // The response is kept so that both the new id and the Location header can be checked on
        // the same creation.
        ResultActions created = send(post(URL), "{\"code\":\"6" + marker + "\",\"name\":\"Flights\",\"status\":1,\"accountCodeCategoryId\":" + category + "}")
            .andExpect(status().isCreated());
        int id = read(created, "$.id");
        created.andExpect(header().string("Location", URL + "/" + id));
        // The second account has no category and status 0, so it must not appear under /ref.
        int other = read(send(post(URL), "{\"code\":\"7" + marker + "\",\"name\":\"Hotels\",\"status\":0}"), "$.id");

        // A read returns both the category id and the nested category object.
        mockMvc.perform(get(URL + "/" + id).with(admin()))
            .andExpect(jsonPath("$.accountCodeCategoryId").value(category))
            .andExpect(jsonPath("$.accountCodeCategory.name").value("Travel costs"));
        mockMvc.perform(get(URL + "/ref").with(admin()))
            .andExpect(jsonPath("$[*].id", hasItem(id)))
            .andExpect(jsonPath("$[*].id", not(hasItem(other))));
        // Searching for the second account's code finds exactly one row.
        mockMvc.perform(get(URL).param("search", "7" + marker).with(admin()))
            .andExpect(header().string("X-Total-Count", "1"))
            .andExpect(jsonPath("$[0].id").value(other));

        // The update body leaves out accountCodeCategoryId, and the next read shows the category
        // link cleared. An update therefore replaces the link rather than keeping the old one.
        send(put(URL + "/" + id), "{\"id\":" + id + ",\"code\":\"6" + marker + "\",\"name\":\"Flights abroad\",\"status\":1}")
            .andExpect(status().isOk());
        mockMvc.perform(get(URL + "/" + id).with(admin()))
            .andExpect(jsonPath("$.name").value("Flights abroad"))
            .andExpect(jsonPath("$.accountCodeCategory").isEmpty());
        // A body id belonging to another account is refused with "Invalid ID".
        send(put(URL + "/" + id), "{\"id\":" + other + "}").andExpect(status().reason("Invalid ID"));
        // A create that carries an existing id is refused, and the following read proves the
        // stored name was left as it was.
        send(post(URL), "{\"id\":" + id + ",\"code\":\"X\",\"name\":\"Overwritten\",\"status\":1}").andExpect(status().isBadRequest());
        mockMvc.perform(get(URL + "/" + id).with(admin())).andExpect(jsonPath("$.name").value("Flights abroad"));

        mockMvc.perform(put(URL + "/" + other + "/set-status/1").with(admin())).andExpect(jsonPath("$.status").value(1));
        mockMvc.perform(delete(URL + "/" + other).with(admin())).andExpect(status().isNoContent());
        // After deletion the id answers 400, not 404.
        mockMvc.perform(get(URL + "/" + other).with(admin())).andExpect(status().isBadRequest());
    }
}
