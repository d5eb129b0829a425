/*
 * Checks the expense workbook import and export. Rows are built with row, packed into a
 * spreadsheet by workbook and sent as a multipart upload. The imported expenses are then read back
 * through the expense listing, and an export for January is parsed with Apache POI to check which
 * rows and cells it holds.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static id.co.ixvorix.asn.finance.web.rest.TrxFinExpenseResourceTest.expense;
import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.repository.TrxFinExpenseRepository;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

class TrxFinExpenseFileResourceTest extends IntegrationTest {

    private static final String URL = "/api/fin-expense-file";

    private static final int YEAR = 2035;

    @Autowired
    private TrxFinExpenseRepository expenseRepository;

    /**
     * Builds one import row of 19 cells: the period as YEAR/month in cell 0, document number in 1,
     * account code in 2, amount in 7 and again in 15, and cost center code in 11; the other cells
     * are fixed filler, two of them null.
     */
    private static Object[] row(String month, String document, Object account, long amount, String costCenter) {
        return new Object[] { YEAR + "/" + month, document, account, "9000", "KR", null, "40", amount, "IDR", "SEG", "Text " + document,
            costCenter, null, "TP", "TT", amount, "IDR", "RK", "REF" };
    }

    /**
     * Posts the workbook bytes as admin, in a multipart part named file.
     */
    private ResultActions importWorkbook(Object[]... rows) throws Exception {
        return mockMvc.perform(multipart(URL + "/import").file(new MockMultipartFile("file", "expense.xlsx", null, workbook(rows))).with(admin()));
    }

    @Test
    void importsAndExportsExpenseWorkbooks() throws Exception {
        // The export below holds every expense of its month: earlier runs' rows would grow it each time.
        expenseRepository.deleteAll(expenseRepository.findByYear(YEAR));
        String marker = unique();
        int cc = costCenter("N" + marker, 1);
        int acc = account("N" + marker);
        // Every import starts with a row headed Year/Month; the successful import below shows it
        // is skipped rather than read as data.
        Object[] header = { "Year/Month" };

        // The second row's cost center code has no match, so the import fails. The empty listing
        // after shows the valid first row is not kept either.
        importWorkbook(header, row("01", "N1" + marker, "N" + marker, 111, "FN" + marker), row("02", "N2" + marker, "N" + marker, 222, "FNX" + marker))
            .andExpect(status().reason("ID Not found for Cost Center Code FNX" + marker));
        // An unknown account code is reported the same way, naming the code.
        importWorkbook(header, row("01", "N1" + marker, "NX" + marker, 111, "FN" + marker))
            .andExpect(status().reason("ID Not found for Account Code NX" + marker));
        mockMvc.perform(get("/api/fin-expense/" + YEAR + "/" + cc + "/0").with(admin())).andExpect(jsonPath("$").isEmpty());

        // The trailing row, with an empty period cell and a note, does not make the import fail.
        importWorkbook(header, row("01", "N1" + marker, "N" + marker, 111, "FN" + marker), row("02", "N2" + marker, "N" + marker, 222, "FN" + marker),
            new Object[] { null, "note" }).andExpect(status().isOk());
        // The cost center is matched through its FN code, yet the listing reports costCenterCode N
        // plus marker. The period 2035/01 becomes 2035-01-01.
        mockMvc.perform(get("/api/fin-expense/" + YEAR + "/" + cc + "/" + acc).param("sort", "period").with(admin()))
            .andExpect(jsonPath("$[*].amount", contains(111, 222)))
            .andExpect(jsonPath("$[*].period", contains(YEAR + "-01-01", YEAR + "-02-01")))
            .andExpect(jsonPath("$[0].costCenterCode").value("N" + marker))
            .andExpect(jsonPath("$[0].desc").value("Text N1" + marker));

        // Dropping docAmount from the body lets the export check that the missing document amount
        // comes out as 0 in cell 17.
        send(post("/api/fin-expense/add"), expense(cc, acc, YEAR, 1, 333, "N3" + marker).replace("\"docAmount\":333,", "")).andExpect(status().isOk());
        // Exporting 1 to 31 January includes N1 and the added N3, but not February's N2.
        byte[] xlsx = mockMvc.perform(get(URL + "/export").param("from", YEAR + "-01-01").param("to", YEAR + "-01-31").with(admin()))
            .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        // Without from and to, the attachment file name carries the current calendar year.
        mockMvc.perform(get(URL + "/export").with(admin()))
            .andExpect(header().string("Content-Disposition", "attachment; filename=\"Expense ASN period " + LocalDate.now().getYear() + "\""));
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(xlsx)).getSheetAt(0);
        // Rows are keyed by the document number in cell 1. The export's layout is shifted from the
        // import's: amount sits in cell 8 and the cost center code in cell 12.
        Map<String, Row> rows = new HashMap<>();
        for (Row row : sheet) {
            rows.put(row.getCell(1).getStringCellValue(), row);
        }
        assertThat(rows).containsKey("N1" + marker).doesNotContainKey("N2" + marker);
        assertThat(rows.get("N3" + marker).getCell(17).getNumericCellValue()).isZero();
        Row exported = rows.get("N1" + marker);
        assertThat(exported.getCell(0).getStringCellValue()).isEqualTo(YEAR + "/01");
        assertThat(exported.getCell(2).getStringCellValue()).isEqualTo("N" + marker);
        assertThat(exported.getCell(8).getNumericCellValue()).isEqualTo(111);
        assertThat(exported.getCell(12).getStringCellValue()).isEqualTo("FN" + marker);
    }
}
