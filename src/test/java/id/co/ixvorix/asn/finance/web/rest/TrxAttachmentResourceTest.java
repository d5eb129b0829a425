/*
 * Uploads an attachment tied to a module and a reference id, then lists it, downloads it under its
 * label and removes it. Files are stored in the storage subfolder named by the MD5 of
 * "attachments" under a generated name, and that name is the handle for download and removal. The
 * test checks the JSON responses, the file on disk and the Content-Disposition header built from
 * the label.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.config.ApplicationProperties;
import id.co.ixvorix.asn.finance.uploader.service.FileCrypt;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

class TrxAttachmentResourceTest extends IntegrationTest {

    private static final String URL = "/api/trx-attachments";

    @Autowired
    private ApplicationProperties applicationProperties;

    @Test
    void uploadsListsServesAndRemovesAttachments() throws Exception {
        // nanoTime gives a reference id unused by other runs, so the list for TrxTest and this id
        // holds only this upload.
        long idRef = System.nanoTime();
        MockMultipartFile memo = new MockMultipartFile("file", "memo.txt", "text/plain", "memo body".getBytes());
        String file = read(mockMvc.perform(multipart(URL + "/upload").file(memo).param("module", "TrxTest")
                .param("idRef", Long.toString(idRef)).param("label", "Memo Q1").with(admin()))
            .andExpect(status().isOk())
            .andExpect(jsonPath("$.subfolder").value(FileCrypt.MD5("attachments")))
            .andExpect(jsonPath("$.attachment.id").isNumber()), "$.filename");
        // The stored name keeps the ".txt" extension but is not the original name.
        assertThat(file).endsWith(".txt").isNotEqualTo("memo.txt");
        assertThat(Paths.get(applicationProperties.getStorage().getLocation(), FileCrypt.MD5("attachments"), file)).hasContent("memo body");

        // Without idRef the file is stored, but no attachment record is created and the id comes
        // back empty.
        mockMvc.perform(multipart(URL + "/upload").file(new MockMultipartFile("file", "loose.pdf", null, "pdf".getBytes()))
                .param("module", "TrxTest").with(admin()))
            .andExpect(jsonPath("$.attachment.id").isEmpty());
        mockMvc.perform(get(URL + "/all/TrxTest/" + idRef).with(admin()))
            .andExpect(jsonPath("$.length()").value(1))
            .andExpect(jsonPath("$[0].file").value(file));

        // The download is addressed by the stored name, while the header filename is the label
        // plus the original extension.
        mockMvc.perform(get(URL + "/file/" + file).with(admin()))
            .andExpect(status().isOk())
            .andExpect(header().string("Content-Disposition", "attachmentFile; filename=\"Memo Q1.txt\""))
            .andExpect(content().string("memo body"));
        mockMvc.perform(get(URL + "/file/missing.txt").with(admin())).andExpect(status().isNotFound());

        // The first removal returns true and drops the record. A second removal of the same name
        // is refused with 400, and the file is gone from disk.
        mockMvc.perform(delete(URL + "/remove/" + file).with(admin())).andExpect(content().string("true"));
        mockMvc.perform(get(URL + "/all/TrxTest/" + idRef).with(admin())).andExpect(jsonPath("$").isEmpty());
        mockMvc.perform(delete(URL + "/remove/" + file).with(admin())).andExpect(status().isBadRequest());
        assertThat(Files.exists(Paths.get(applicationProperties.getStorage().getLocation(), FileCrypt.MD5("attachments"), file))).isFalse();
    }
}
