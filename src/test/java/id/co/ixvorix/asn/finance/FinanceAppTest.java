/*
 * Starts the whole application and checks that /api needs a token: 200 for the admin, 401 without
 * one.
 */
package id.co.ixvorix.asn.finance;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class FinanceAppTest extends IntegrationTest {

    @Test
    void startsAndAnswersOnlyWithAToken() throws Exception {
        mockMvc.perform(get("/api/mst-acc-code-categories").with(admin())).andExpect(status().isOk());
        // With no Authorization header, the resource server answers 401 rather than 403.
        mockMvc.perform(get("/api/mst-acc-code-categories")).andExpect(status().isUnauthorized());
    }
}
