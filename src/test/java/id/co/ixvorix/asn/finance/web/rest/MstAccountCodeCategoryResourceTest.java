/*
 * Drives the account code category API through its whole life: create, the reference list, paged
 * search, update, status change and delete. Every record gets a unique marker in its code, so
 * assertions on the shared table look only at this run's ids. The second test covers each way an
 * id can be wrong and the exact reason text each one returns. In those cases a bad request leaves
 * the stored record unchanged.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.startsWith;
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

class MstAccountCodeCategoryResourceTest extends IntegrationTest {

    private static final String URL = "/api/mst-acc-code-categories";

    /**
     * Posts code, name and status, expects 201 and returns the new id. The name is always "Name "
     * plus the code, which refusesBadIds checks after a refused overwrite.
     */
    private int create(String code, int status) throws Exception {
        return read(send(post(URL), "{\"code\":\"" + code + "\",\"name\":\"Name " + code + "\",\"status\":" + status + "}")
            .andExpect(status().isCreated()), "$.id");
    }

    @Test
    void managesCategories() throws Exception {
        String marker = unique();
        int active = create("A" + marker, 1);
        // Status 1 marks an active category and 0 an inactive one; only active ones appear under
        // /ref.
        int inactive = create("B" + marker, 0);

        mockMvc.perform(get(URL + "/ref").with(admin()))
            .andExpect(jsonPath("$[*].id", hasItem(active)))
            .andExpect(jsonPath("$[*].id", not(hasItem(inactive))));
        List<Integer> refIds = read(mockMvc.perform(get(URL + "/ref").with(admin())), "$[*].id");
        // The reference list comes back ordered by ascending id.
        assertThat(refIds).isSorted();

        // The upper-cased marker still matches both codes. With a page size of 1 and two hits, the
        // total header reads 2 and the Link header offers a next page. Sorting by id puts the
        // earlier-created active category first.
        mockMvc.perform(get(URL).param("search", marker.toUpperCase()).param("size", "1").param("sort", "id").with(admin()))
            .andExpect(status().isOk())
            .andExpect(header().string("X-Total-Count", "2"))
            .andExpect(header().string("Link", containsString("rel=\"next\"")))
            .andExpect(jsonPath("$[0].id").value(active));
        // Unlike /ref, /all also returns inactive categories.
        mockMvc.perform(get(URL + "/all").with(admin())).andExpect(jsonPath("$[*].id", hasItem(inactive)));

        // An update must carry an id in the body that equals the one in the path.
        send(put(URL + "/" + active), "{\"id\":" + active + ",\"code\":\"A" + marker + "\",\"name\":\"Renamed\",\"status\":1}")
            .andExpect(status().isOk());
        mockMvc.perform(get(URL + "/" + active).with(admin())).andExpect(jsonPath("$.name").value("Renamed"));

        // Setting status 1 returns the updated entity and brings the category into the reference
        // list.
        mockMvc.perform(put(URL + "/" + inactive + "/set-status/1").with(admin())).andExpect(jsonPath("$.status").value(1));
        mockMvc.perform(get(URL + "/ref").with(admin())).andExpect(jsonPath("$[*].id", hasItem(inactive)));

        mockMvc.perform(delete(URL + "/" + inactive).with(admin())).andExpect(status().isNoContent());
        // A deleted id answers 400 "Entity Not Found" rather than 404.
        mockMvc.perform(get(URL + "/" + inactive).with(admin())).andExpect(status().isBadRequest());
    }

    @Test
    void refusesBadIds() throws Exception {
        int id = create("C" + unique(), 1);
        // A create that carries an id is refused; the next request shows the stored name was not
        // overwritten.
        send(post(URL), "{\"id\":" + id + ",\"code\":\"X\",\"name\":\"Overwritten\",\"status\":1}")
            .andExpect(status().reason("A new category cannot already have an ID"));
        mockMvc.perform(get(URL + "/" + id).with(admin())).andExpect(jsonPath("$.name").value(startsWith("Name C")));
        mockMvc.perform(get(URL + "/999999").with(admin())).andExpect(status().isBadRequest()).andExpect(status().reason("Entity Not Found"));
        // A missing body id gives "Invalid id", while a body id that differs from the path gives
        // "Invalid ID". The two reasons differ only in letter case.
        send(put(URL + "/" + id), "{\"name\":\"x\"}").andExpect(status().reason("Invalid id"));
        send(put(URL + "/" + id), "{\"id\":" + (id + 1) + ",\"name\":\"x\"}").andExpect(status().reason("Invalid ID"));
        send(put(URL + "/999999"), "{\"id\":999999,\"name\":\"x\"}").andExpect(status().isBadRequest()).andExpect(status().reason("Entity Not Found"));
        // A status change on an unknown id is refused with 400.
        mockMvc.perform(put(URL + "/999999/set-status/1").with(admin())).andExpect(status().isBadRequest());
    }
}
