/*
 * Exercises the file endpoints end to end through MockMvc, checking both the HTTP responses and
 * the files written under the configured storage location. The first test follows one file through
 * upload, streaming, a rejected nameless upload, role-checked removal and a failed second removal.
 * The second test checks that a file placed in the secured folder can be read only with the right
 * role. The third shows that two failing stream requests from one user leave a single audit event
 * whose data carries the URL, the path asked for, the message and the stack trace.
 */
package id.co.ixvorix.asn.finance.uploader.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.config.ApplicationProperties;
import id.co.ixvorix.asn.finance.domain.PersistentAuditEvent;
import id.co.ixvorix.asn.finance.repository.PersistenceAuditEventRepository;
import id.co.ixvorix.asn.finance.uploader.service.FileCrypt;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.transaction.support.TransactionTemplate;

class FileResourceTest extends IntegrationTest {

    private static final String URL = "/api/file";

    @Autowired
    private ApplicationProperties applicationProperties;

    @Autowired
    private PersistenceAuditEventRepository auditRepository;

    @Autowired
    private TransactionTemplate transactionTemplate;

    @Test
    void uploadsStreamsAndRemovesFiles() throws Exception {
        // The multipart part must be named "file". Its two CSV lines are compared byte for byte
        // when the file is streamed back.
        MockMultipartFile report = new MockMultipartFile("file", "report.csv", "text/csv", "a;b\n1;2\n".getBytes());
        // The stored name comes from the JSON response and is reused for streaming and removal,
        // because the server does not keep the uploaded name.
        String name = read(mockMvc.perform(multipart(URL + "/upload").file(report).param("subfolder", "docs").with(admin()))
            .andExpect(status().isOk())
            .andExpect(jsonPath("$.code").value("Success"))
            .andExpect(jsonPath("$.subfolder").value("docs")), "$.filename");
        // The stored name ends with a hyphen, the MD5 of the original name and the original
        // extension, so the extension survives the renaming.
        assertThat(name).endsWith("-" + FileCrypt.MD5("report.csv") + ".csv");
        // On disk the subfolder is the MD5 of the requested name "docs", not the plain name.
        assertThat(Paths.get(applicationProperties.getStorage().getLocation(), FileCrypt.MD5("docs"), name)).exists();

        mockMvc.perform(get(URL + "/stream/" + name).param("subfolder", "docs").with(admin()))
            .andExpect(status().isOk())
            .andExpect(content().bytes(report.getBytes()));
        // An upload whose original filename is empty is refused with 400 and the message "File
        // name empty", even though it carries content.
        mockMvc.perform(multipart(URL + "/upload").file(new MockMultipartFile("file", "", null, "x".getBytes())).with(admin()))
            .andExpect(status().isBadRequest())
            .andExpect(jsonPath("$.message").value("File name empty"));

        String remove = "{\"file\":\"" + name + "\",\"subfolder\":\"docs\"}";
        // The same removal body is sent three times. A ROLE_USER token is refused with 403 before
        // any file is touched.
        mockMvc.perform(post(URL + "/remove").contentType(MediaType.APPLICATION_JSON).content(remove).with(token("user", "ROLE_USER")))
            .andExpect(status().isForbidden());
        mockMvc.perform(post(URL + "/remove").contentType(MediaType.APPLICATION_JSON).content(remove).with(admin()))
            .andExpect(jsonPath("$.code").value("Success"));
        // A second removal of a file that is already gone returns a JSON code of "Failed", not an
        // error status.
        mockMvc.perform(post(URL + "/remove").contentType(MediaType.APPLICATION_JSON).content(remove).with(admin()))
            .andExpect(jsonPath("$.code").value("Failed"));
        mockMvc.perform(get(URL + "/stream/" + name).param("subfolder", "docs").with(admin())).andExpect(status().isNotFound());
    }

    @Test
    void securedFilesNeedAnEmployeeOrAdmin() throws Exception {
        // Secured files are looked up in a plain "secured" folder directly under the storage root,
        // with no hashed subfolder.
        Path secured = Files.createDirectories(Paths.get(applicationProperties.getStorage().getLocation(), "secured"));
        Files.writeString(secured.resolve("payslip.txt"), "salary");
        mockMvc.perform(get(URL + "/secured/payslip.txt").with(token("user", "ROLE_EMPLOYEE"))).andExpect(content().string("salary"));
        mockMvc.perform(get(URL + "/secured/payslip.txt").with(token("user", "ROLE_USER"))).andExpect(status().isForbidden());
    }

    @Test
    void aFailedStreamIsAuditedOncePerHour() throws Exception {
        // A unique login keeps audit events from other runs out of the count taken below.
        String login = user("auditor" + unique()).getLogin();
        // Two identical 404 requests still produce only one audit event, because a repeat within
        // the hour is not recorded again.
        for (int i = 0; i < 2; i++) {
            mockMvc.perform(get(URL + "/stream/lost.txt").param("subfolder", "box").with(token(login, "ROLE_USER")))
                .andExpect(status().isNotFound());
        }
        List<PersistentAuditEvent> events = auditRepository.findByPrincipal(login);
        assertThat(events).hasSize(1);
        assertThat(events.get(0).getAuditEventType()).isEqualTo("id.co.ixvorix.asn.finance.uploader.service.StorageFileNotFoundException");
        // The event data is read inside a TransactionTemplate so the entity's session stays open
        // while the map is accessed. "moreInfo" joins the subfolder and the file name with "/",
        // while "url" stops at the stream path.
        transactionTemplate.executeWithoutResult(tx -> assertThat(auditRepository.findById(events.get(0).getId()).orElseThrow().getData())
            .containsEntry("url", "/api/file/stream")
            .containsEntry("moreInfo", "box/lost.txt")
            .containsEntry("message", "Could not read file: lost.txt")
            .hasEntrySatisfying("stacktrace", trace -> assertThat(trace).contains("StorageService.loadAsResource")));
    }
}
