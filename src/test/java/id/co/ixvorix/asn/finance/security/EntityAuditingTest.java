/*
 * Checks that saving an account code category fills the audit columns with the login of the token
 * on the request, and with "system" when there is no request.
 */
package id.co.ixvorix.asn.finance.security;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.domain.MstAccountCodeCategory;
import id.co.ixvorix.asn.finance.repository.MstAccountCodeCategoryRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

class EntityAuditingTest extends IntegrationTest {

    @Autowired
    private MstAccountCodeCategoryRepository repository;

    @Test
    void savesRecordTheCallersLogin() throws Exception {
        // Created with a ROLE_USER token so that the creator differs from the admin who updates
        // the row next.
        int id = read(mockMvc.perform(post("/api/mst-acc-code-categories").with(token("user", "ROLE_USER"))
            .contentType(MediaType.APPLICATION_JSON).content("{\"code\":\"AUD\",\"status\":1}")), "$.id");
        // send uses the admin token, so updatedBy must change to admin while createdBy stays
        // "user".
        send(put("/api/mst-acc-code-categories/" + id), "{\"id\":" + id + ",\"code\":\"AUD\",\"status\":1}");
        // Reloaded through the repository so the assertions see what was written, not the JSON
        // reply.
        MstAccountCodeCategory saved = repository.findById(id).orElseThrow();
        assertThat(saved.getCreatedBy()).isEqualTo("user");
        assertThat(saved.getUpdatedBy()).isEqualTo("admin");

        // Saved straight through the repository, outside any request, so no login is present and
        // the fallback name is used.
        MstAccountCodeCategory batch = new MstAccountCodeCategory();
        batch.setCode("SYS");
        assertThat(repository.save(batch).getCreatedBy()).isEqualTo("system");
    }
}
