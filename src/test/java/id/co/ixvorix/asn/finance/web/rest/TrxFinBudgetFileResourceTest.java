/*
 * Tests the budget workbook import and export. An import first uploads the workbook as an
 * attachment under module TrxFinBudgetUploadRev, then posts the stored name to /import. The import
 * replaces the year's plan rows (keeping actual amounts), approved amounts and yearly rows, and
 * records one Javers snapshot and a revision per yearly row. In the import sheet, row 0 holds cost
 * center labels every 14 columns from column 1, row 1 the year, row 2 a label row, and data from
 * row 3. The export test reads the generated workbook back with POI, where each cost center block
 * is 15 columns wide.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static id.co.ixvorix.asn.finance.web.rest.TrxFinBudgetResourceTest.approved;
import static id.co.ixvorix.asn.finance.web.rest.TrxFinBudgetResourceTest.plan;
import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearly;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearlyId;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetApprovedRepository;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetPlanYearlyRepository;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetRepository;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.javers.core.Javers;
import org.javers.repository.jql.QueryBuilder;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.support.TransactionTemplate;

class TrxFinBudgetFileResourceTest extends IntegrationTest {

    private static final String URL = "/api/fin-budget-file";

    /** The import replaces whole years: no other test writes budgets of this one. */
    private static final int IMPORTED = 2033;

    /**
     * A separate year for the export, whose rows that test deletes before it starts.
     */
    private static final int EXPORTED = 2034;

    @Autowired
    private TrxFinBudgetPlanYearlyRepository yearlyRepository;

    @Autowired
    private Javers javers;

    @Autowired
    private TrxFinBudgetRepository budgetRepository;

    @Autowired
    private TrxFinBudgetApprovedRepository approvedRepository;

    @Autowired
    private TransactionTemplate transactionTemplate;

    /** One data row: the account label, then per cost center twelve months, a total and the approved amount. */
    private static Object[] row(String account, Object... blocks) {
        // Puts the account label in the first cell, followed by every cell of the blocks.
        List<Object> cells = new ArrayList<>(List.of(account));
        cells.addAll(Arrays.asList(blocks));
        return cells.toArray();
    }

    /**
     * Fills month m with month times m: block(10, 1000) gives 10, 20 … 120, a total of 780 (since
     * 1 + … + 12 = 78) and 1000 approved in the last cell.
     */
    private static Object[] block(long month, Object approved) {
        Object[] cells = new Object[14];
        for (int m = 0; m < 12; m++) {
            cells[m] = month * (m + 1);
        }
        cells[12] = 78 * month;
        cells[13] = approved;
        return cells;
    }

    /**
     * Joins two arrays, used to place two cost center blocks side by side in one row.
     */
    private static Object[] concat(Object[] first, Object[] second) {
        Object[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /**
     * The import reads the workbook from the stored attachment, so the upload must come first and
     * its generated filename is passed in the import body.
     */
    private ResultActions importWorkbook(byte[] workbook) throws Exception {
        String file = read(mockMvc.perform(multipart("/api/trx-attachments/upload")
            .file(new MockMultipartFile("file", "plan.xlsx", null, workbook)).param("module", "TrxFinBudgetUploadRev").with(admin())), "$.filename");
        return send(post(URL + "/import"), "{\"note\":\"plan " + IMPORTED + "\",\"data\":[{\"file\":\"" + file + "\"}],\"attachments\":[]}");
    }

    @Test
    void importsTheBudgetWorkbook() throws Exception {
        String marker = unique();
        int first = costCenter("I" + marker, 1);
        int second = costCenter("K" + marker, 1);
        int travel = account("I" + marker);
        int meals = account("K" + marker);
        // kept starts with plan 5, and its actual is then set to 7. After the import its plan is
        // 10 (month 1 of block 10) while the actual stays 7.
        int kept = read(send(post("/api/fin-budget/plan-actual/add"), plan(first, travel, IMPORTED, 1, 5)), "$.id");
        send(put("/api/fin-budget/plan-actual/update"), "{\"changes\":[{\"id\":" + kept + ",\"amountActual\":7}],\"attachments\":[]}");
        // An account missing from the workbook: its row is gone after the import, because the
        // whole year is replaced.
        int stale = read(send(post("/api/fin-budget/plan-actual/add"), plan(first, account("M" + marker), IMPORTED, 1, 5)), "$.id");
        // With 14 cells per block, the second cost center label sits at 1 + 14 = 15.
        Object[] header = new Object[16];
        header[1] = "FI" + marker;
        header[15] = "FK" + marker;
        // Travel gets block 10 for the first cost center and block 20 for the second; meals gets
        // blocks 1 and 2.
        Object[] travelRow = row("I" + marker + " - Account", concat(block(10, 1000), block(20, 2000)));
        Object[] mealsRow = row("K" + marker + " - Account", concat(block(1, 100), block(2, 200)));

        importWorkbook(workbook(header, new Object[] { IMPORTED }, new Object[] { "Account" }, travelRow, mealsRow)).andExpect(status().isOk());

        // Two accounts times twelve months give 24 rows. Travel's December for the second cost
        // center is 20 × 12 = 240.
        mockMvc.perform(get("/api/fin-budget/plan-actual/" + IMPORTED + "/" + second).with(admin()))
            .andExpect(jsonPath("$.length()").value(24))
            .andExpect(jsonPath("$[?(@.accId == " + travel + " && @.period == '" + IMPORTED + "-12-01')].amountPlan", contains(240)));
        // Only kept is still found among the two changed ids.
        mockMvc.perform(get("/api/fin-budget/changed").param("changes", kept + "," + stale).with(admin()))
            .andExpect(jsonPath("$[*].id", contains(kept)))
            .andExpect(jsonPath("$[0].amountPlan").value(10))
            .andExpect(jsonPath("$[0].amountActual").value(7));
        // The first cost center gets the approved amounts of its travel block (1000) and its meals
        // block (100).
        mockMvc.perform(get("/api/fin-budget/approved/" + IMPORTED + "/" + first).with(admin()))
            .andExpect(jsonPath("$[*].amount", containsInAnyOrder(1000, 100)));
        // The meals account in the second cost center: month 3 is 2 × 3 = 6, and actual finance is
        // that block's approved 200.
        TrxFinBudgetPlanYearly yearly = yearlyRepository.findById(new TrxFinBudgetPlanYearlyId("K" + marker, "K" + marker, IMPORTED)).orElseThrow();
        assertThat(yearly.getMonth3()).isEqualTo(6);
        assertThat(yearly.getActualFinance()).isEqualTo(200);
        // The import writes exactly one snapshot for this yearly row.
        assertThat(javers.findSnapshots(QueryBuilder.byInstanceId(yearly.getIds(), TrxFinBudgetPlanYearly.class).build())).hasSize(1);
        // The revision lists all four yearly rows. Their month-3 values are 10 × 3, 20 × 3, 1 × 3
        // and 2 × 3.
        mockMvc.perform(get("/api/trx-revisions/TrxFinBudgetUploadRev/modules").param("refId", yearly.getId().toString())
                .param("period", Integer.toString(IMPORTED)).param("costCenter", Integer.toString(second)).with(admin()))
            .andExpect(jsonPath("$[0].revRefs.length()").value(4))
            .andExpect(jsonPath("$[0].states[*].month3", containsInAnyOrder(30, 60, 3, 6)));

        // Text in a numeric month cell makes the import fail with a reason that names the cell
        // position.
        mealsRow[5] = "abc";
        importWorkbook(workbook(header, new Object[] { IMPORTED }, new Object[] { "Account" }, travelRow, mealsRow))
            .andExpect(status().reason("Invalid data type reading at [5,5]"));
        // The failed import leaves the earlier import's 24 rows in place.
        mockMvc.perform(get("/api/fin-budget/plan-actual/" + IMPORTED + "/" + second).with(admin())).andExpect(jsonPath("$.length()").value(24));
    }

    @Test
    void exportsTheBudgetWorkbook() throws Exception {
        // The sheet holds every cost center and account of the year: earlier runs' rows would grow it each time.
        transactionTemplate.executeWithoutResult(status -> {
            budgetRepository.deleteByPeriod(EXPORTED);
            approvedRepository.deleteByPeriod(EXPORTED);
        });
        String marker = unique();
        int cc = costCenter("L" + marker, 1);
        int acc = account("L" + marker);
        int unapproved = account("P" + marker);
        // acc gets plans for months 1 (100) and 3 (300). unapproved gets month 2 with its
        // amountActual field removed, and month 4 (40).
        send(post("/api/fin-budget/plan-actual/upload"), "[" + plan(cc, acc, EXPORTED, 1, 100) + "," + plan(cc, acc, EXPORTED, 3, 300) + ","
            + plan(cc, unapproved, EXPORTED, 2, 20).replace("\"amountActual\":20,", "") + "," + plan(cc, unapproved, EXPORTED, 4, 40) + "]");
        send(post("/api/fin-budget/approved/add"), approved(cc, acc, EXPORTED, 1000));

        byte[] xlsx = mockMvc.perform(get(URL + "/export").param("year", Integer.toString(EXPORTED)).with(admin()))
            .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();

        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(xlsx)).getSheetAt(0);
        assertThat(sheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo(Integer.toString(EXPORTED));
        // Steps through the 15-column blocks from column 1 until the header reads "F", the code, "
        // Dept " and the cost center id.
        int col = 1;
        while (!sheet.getRow(0).getCell(col).getStringCellValue().equals("FL" + marker + " Dept " + cc)) {
            col += 15;
        }
        Row row = accountRow(sheet, acc);
        assertThat(row.getCell(col).getNumericCellValue()).isEqualTo(100);
        // No row exists for month 2, so it exports zero.
        assertThat(row.getCell(col + 1).getNumericCellValue()).isZero();
        assertThat(row.getCell(col + 2).getNumericCellValue()).isEqualTo(300);
        assertThat(row.getCell(col + 12).getNumericCellValue()).isEqualTo(400);
        assertThat(row.getCell(col + 13).getNumericCellValue()).isEqualTo(1000);
        // The last block column is approved minus total: 1000 − 400 = 600.
        assertThat(row.getCell(col + 14).getNumericCellValue()).isEqualTo(600);
        row = accountRow(sheet, unapproved);
        // Month 2 was posted without amountActual and exports zero, so the month columns carry
        // actual amounts.
        assertThat(row.getCell(col + 1).getNumericCellValue()).isZero();
        assertThat(row.getCell(col + 3).getNumericCellValue()).isEqualTo(40);
        assertThat(row.getCell(col + 13).getNumericCellValue()).isZero();
        // With nothing approved, the balance is 0 − 40 = −40.
        assertThat(row.getCell(col + 14).getNumericCellValue()).isEqualTo(-40);
    }

    /**
     * Walks down from the first data row to the row labelled "A", the account id, " - Account "
     * and the id again, with no bound on the search.
     */
    private static Row accountRow(Sheet sheet, int acc) {
        Row row = sheet.getRow(3);
        while (!row.getCell(0).getStringCellValue().equals("A" + acc + " - Account " + acc)) {
            row = sheet.getRow(row.getRowNum() + 1);
        }
        return row;
    }
}
