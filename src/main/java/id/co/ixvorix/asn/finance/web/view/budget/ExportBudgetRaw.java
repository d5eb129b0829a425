/*
 * Builds a budget sheet whose rows are accounts and whose column bands are cost centers, reading
 * the period, cost-center list, account list and budget records from the model. printExcel writes
 * three header rows and, for each cost center, a 15-column band of twelve months, Total, Finance
 * Approved and Gap. It then calls printAccounts, which creates the account rows only for the first
 * band and reuses them for later bands. printBudgets fills one row's band by looking up each
 * month's record, summing the actuals and subtracting that sum from the approved amount. Money
 * cells go through the inherited printCellDelimiter, and the Gap column is afterwards restyled
 * with a red-negative format.
 */
package id.co.ixvorix.asn.finance.web.view.budget;

import id.co.ixvorix.asn.finance.service.dto.excel.BudgetReportDTO;
import id.co.ixvorix.asn.finance.service.dto.excel.SimpleAccount;
import id.co.ixvorix.asn.finance.service.dto.excel.SimpleCostCenter;
import id.co.ixvorix.asn.finance.web.view.ExcelView;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ExportBudgetRaw extends ExcelView {

    @Override
    protected void printExcel(Workbook workbook, Map<String, Object> model) {
        String period = (String) model.get("period");
        // The period becomes part of the download name, which the base class writes after this
        // method returns.
        this.filename = "Budget ASN period " + period;
        Sheet sheet = workbook.createSheet("Budget");
        sheet.setDefaultColumnWidth(30);
        Row header = sheet.createRow(0);
        Row header2 = sheet.createRow(1);
        Row header3 = sheet.createRow(2);
        // Column 0 of the header rows holds the period label and value; the same column below them
        // holds the account labels.
        header.createCell(0).setCellValue("Periode Budget");
        header2.createCell(0).setCellValue(period);
        List<SimpleCostCenter> costCenters = (List<SimpleCostCenter>) model.get("cc");
        List<SimpleAccount> accounts = (List<SimpleAccount>) model.get("ac");
        List<BudgetReportDTO> budgets = (List<BudgetReportDTO>) model.get("budget");
        // The first band starts at column 1 because column 0 is the account label column. Each
        // band is 15 columns wide, so the k-th cost center (counting from zero) starts at 1 + 15k;
        // for example, the second starts at 16 and its Gap sits at 30.
        int ccCol = 1;
        DataFormat format = workbook.createDataFormat();

        // Each style comes from its own getHeaderStyle call, so changing the borders, fill or
        // format of one variant leaves the others untouched.
        CellStyle customStyle = getHeaderStyle(workbook);

        CellStyle headerStyle = getHeaderStyle(workbook);
        // The left, mid and right variants drop the inner vertical borders, so a band's cells in
        // rows 0 and 1 read as one unbroken block without merging cells.
        CellStyle leftHeaderStyle = getHeaderStyle(workbook);
        leftHeaderStyle.setBorderRight(BorderStyle.NONE);
        CellStyle midHeaderStyle = getHeaderStyle(workbook);
        midHeaderStyle.setBorderLeft(BorderStyle.NONE);
        midHeaderStyle.setBorderRight(BorderStyle.NONE);
        CellStyle rightHeaderStyle = getHeaderStyle(workbook);
        rightHeaderStyle.setBorderLeft(BorderStyle.NONE);
        rightHeaderStyle.setFillBackgroundColor(IndexedColors.BLUE_GREY.getIndex());
        // Positive values show with grouping and a trailing space, and negatives show red in
        // parentheses; for example, -2500 displays as (2,500) in red.
        customStyle.setDataFormat(format.getFormat("#,##0_);[RED](#,##0)"));
        customStyle.setFillBackgroundColor(IndexedColors.BLUE_GREY.getIndex());

        for(SimpleCostCenter cc : costCenters) {
            // Row 0 carries the cost center code and name, and row 1 the word Budget, both only in
            // the band's first column; the other band cells get a style but no value.
            header.createCell(ccCol).setCellValue(cc.getCode() + " " + cc.getName());
            header.getCell(ccCol).setCellStyle(leftHeaderStyle);
            header2.createCell(ccCol).setCellValue("Budget");
            header2.getCell(ccCol).setCellStyle(leftHeaderStyle);
            header3.createCell(ccCol).setCellValue("Jan");
            header3.getCell(ccCol).setCellStyle(headerStyle);

            header.createCell(ccCol + 1).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 1).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 1).setCellValue("Feb");
            header3.getCell(ccCol + 1).setCellStyle(headerStyle);

            header.createCell(ccCol + 2).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 2).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 2).setCellValue("Mar");
            header3.getCell(ccCol + 2).setCellStyle(headerStyle);

            header.createCell(ccCol + 3).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 3).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 3).setCellValue("Apr");
            header3.getCell(ccCol + 3).setCellStyle(headerStyle);

            header.createCell(ccCol + 4).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 4).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 4).setCellValue("May");
            header3.getCell(ccCol + 4).setCellStyle(headerStyle);

            header.createCell(ccCol + 5).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 5).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 5).setCellValue("Jun");
            header3.getCell(ccCol + 5).setCellStyle(headerStyle);

            header.createCell(ccCol + 6).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 6).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 6).setCellValue("Jul");
            header3.getCell(ccCol + 6).setCellStyle(headerStyle);

            header.createCell(ccCol + 7).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 7).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 7).setCellValue("Aug");
            header3.getCell(ccCol + 7).setCellStyle(headerStyle);

            header.createCell(ccCol + 8).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 8).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 8).setCellValue("Sep");
            header3.getCell(ccCol + 8).setCellStyle(headerStyle);

            header.createCell(ccCol + 9).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 9).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 9).setCellValue("Oct");
            header3.getCell(ccCol + 9).setCellStyle(headerStyle);

            header.createCell(ccCol + 10).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 10).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 10).setCellValue("Nov");
            header3.getCell(ccCol + 10).setCellStyle(headerStyle);

            header.createCell(ccCol + 11).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 11).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 11).setCellValue("Dec");
            header3.getCell(ccCol + 11).setCellStyle(headerStyle);

            header.createCell(ccCol + 12).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 12).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 12).setCellValue("Total");
            header3.getCell(ccCol + 12).setCellStyle(headerStyle);

            header.createCell(ccCol + 13).setCellStyle(midHeaderStyle);
            header2.createCell(ccCol + 13).setCellStyle(midHeaderStyle);
            header3.createCell(ccCol + 13).setCellValue("Finance Approved");
            header3.getCell(ccCol + 13).setCellStyle(headerStyle);

            header.createCell(ccCol + 14).setCellStyle(rightHeaderStyle);
            header2.createCell(ccCol + 14).setCellStyle(rightHeaderStyle);
            header3.createCell(ccCol + 14).setCellValue("Gap");
            header3.getCell(ccCol + 14).setCellStyle(customStyle);

            // Must run before the loop below, which expects every account row to already hold a
            // cell at this band's Gap column.
            printAccounts(ccCol, sheet, cc.getId(), accounts, budgets);

            // Rows 3 through the last row are account rows, and each Gap cell's money style from
            // printCellDelimiter is replaced with customStyle. With no accounts the last row is 2,
            // so the loop does not run.
            for(int i = 3; i < sheet.getLastRowNum() + 1; i++) {
                Row row = sheet.getRow(i);
                row.getCell(ccCol + 14).setCellStyle(customStyle);
            }

            ccCol += 15;
        }

        // Keeps column 0 and rows 0 to 2 in view while scrolling.
        sheet.createFreezePane(1, 3);
    }

    /**
     * Each call creates a fresh font and style: bold white Arial, thin borders and a blue
     * background under a spotted fill pattern.
     */
    private CellStyle getHeaderStyle(Workbook workbook) {
        Font font = workbook.createFont();
        font.setFontName("Arial");
        font.setColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());
        font.setBold(true);

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFont(font);
        headerStyle.setBorderBottom(BorderStyle.THIN);
        headerStyle.setBorderTop(BorderStyle.THIN);
        headerStyle.setBorderRight(BorderStyle.THIN);
        headerStyle.setBorderLeft(BorderStyle.THIN);
        headerStyle.setFillBackgroundColor(IndexedColors.BLUE.getIndex());
        headerStyle.setFillPattern(FillPatternType.BIG_SPOTS);
        return headerStyle;
    }

    /**
     * Account rows begin at row 3 in list order. Every band walks the same accounts list, so a
     * given row always belongs to the same account.
     */
    private void printAccounts(int baseCol, Sheet sheet, int ccId, List<SimpleAccount> accounts, List<BudgetReportDTO> budgets) {
        int row = 3;
        for(SimpleAccount ac : accounts) {
            Row rowSheet;
            // Only the first band (baseCol 1) creates rows and writes the account label in column
            // 0. Later bands fetch the existing row, which relies on the accounts list being
            // unchanged between bands.
            if(baseCol == 1) {
                rowSheet = sheet.createRow(row);
                rowSheet.createCell(0).setCellValue(ac.getCode() + " - " + ac.getName());
                rowSheet.getCell(0).setCellStyle(style);
            } else {
                rowSheet = sheet.getRow(row);
            }
            printBudgets(baseCol, rowSheet, ccId, ac.getId(), budgets);
            row++;
        }
    }

    /**
     * Twelve month cells plus Total, Finance Approved and Gap are always written, because
     * printCellDelimiter receives a non-null value even when no record exists.
     */
    private void printBudgets(int baseCol, Row row, int ccId, int acId, List<BudgetReportDTO> budgets) {
        long total = 0;
        long approved = 0;
        long amt;
        for(int mon = 0; mon < 12; mon++) {
            int month = mon + 1;
            // Scans the whole budgets list for the first record matching the cost center, account
            // and month. month is mon + 1, so column baseCol holds month 1 and baseCol + 11 holds
            // month 12.
            Optional<BudgetReportDTO> budget = budgets.stream().filter(b -> b.getCcId().equals(ccId) && b.getAcId().equals(acId) && b.getMonthPeriod().equals(month)).findFirst();
            if(budget.isPresent()) {
                BudgetReportDTO b = budget.get();
                // A missing actual amount counts as zero, both in the month cell and in the total.
                amt = b.getAmountActual() != null ? b.getAmountActual() : 0L;
                // Approved is taken from the first month with a non-null, non-zero approved
                // amount; approved values in later months are ignored.
                if(approved == 0 && b.getAmountApproved() != null && b.getAmountApproved() != 0) {
                    approved = b.getAmountApproved();
                }

            } else {
                // A month with no record shows 0, so every month cell in the band exists.
                amt = 0L;
            }
            total += amt;
            printCellDelimiter(row, baseCol + mon, (double) amt);
        }
        // Gap is approved minus total actuals. For example, an actual of 100 each month gives a
        // total of 1200, and an approved amount of 1000 gives -200, shown as (200) in red after
        // the Gap restyle.
        printCellDelimiter(row, baseCol + 12, (double) total);
        printCellDelimiter(row, baseCol + 13, (double) approved);
        printCellDelimiter(row, baseCol + 14, (double) (approved - total));
    }
}
