/*
 * Base Spring XLSX view: the framework passes buildExcelDocument a fresh workbook, which is stored
 * along with a bordered Arial default style before the subclass's printExcel fills it from the
 * model. The download header is written last, so any filename the subclass set during printExcel
 * is the one used. The protected printCell overloads and createHeaderCell write one value per cell
 * in the shared style, so they only work after buildExcelDocument has set the workbook and style
 * fields. Null values are skipped without creating a cell, except strings, which become a single
 * space.
 */
package id.co.ixvorix.asn.finance.web.view;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.servlet.view.document.AbstractXlsxView;

public abstract class ExcelView extends AbstractXlsxView {

    /**
     * Assigned on each render by setDefaultStyle and reused by every printCell overload and by
     * createHeaderCell.
     */
    protected CellStyle style;
    /**
     * Value put in the Content-Disposition header; subclasses overwrite it inside printExcel,
     * which runs before the header is set.
     */
    protected String filename = "my-xls-file.xlsx";
    /**
     * Kept so that printCellDelimiter can create data formats and styles without taking a workbook
     * parameter.
     */
    protected Workbook workbook;

    protected void buildExcelDocument(Map<String, Object> model,
                                      Workbook workbook,
                                      HttpServletRequest request,
                                      HttpServletResponse response) {
        this.workbook = workbook;
        this.setDefaultStyle(workbook);
        printExcel(workbook, model);
        response.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");
    }

    protected abstract void printExcel(Workbook workbook, Map<String, Object> model);

    /**
     * Creates one new font and one new style per call: black Arial with thin borders on all four
     * sides.
     */
    protected void setDefaultStyle(Workbook workbook) {
        Font font = workbook.createFont();
        font.setFontName("Arial");
        font.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());
        style = workbook.createCellStyle();
        style.setFont(font);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
    }

    /**
     * Writes headerTexts[i] into column i of the given row, so three texts fill columns 0 to 2.
     */
    protected void createHeaderCell(Row header, String[] headerTexts) {
        for(int i = 0; i < headerTexts.length; i++) {
            header.createCell(i).setCellValue(headerTexts[i]);
            header.getCell(i).setCellStyle(style);
        }

    }

    protected void printCell(Row row, int cols, String content) {
        // A null string still produces a bordered cell holding a single space, unlike the other
        // overloads, which leave the column with no cell.
        if(content == null) {
            content = " ";
        }
        row.createCell(cols).setCellValue(content);
        row.getCell(cols).setCellStyle(style);
    }

    /**
     * Writes a number in a thousands-grouped format with no decimals, and builds its own style
     * instead of using the shared one; each call registers a new cell style in the workbook.
     */
    protected void printCellDelimiter(Row row, int cols, Double content) {
        if(content == null) {
            return;
        }
        Cell cell = row.createCell(cols);
        cell.setCellValue(content);

        // Both the positive and negative sections show whole numbers with grouping, so 1234567.6
        // displays as 1,234,568 and -500 as -500, with the _- codes padding the sides.
        short money = workbook.createDataFormat().getFormat("_-* #,##0_-;-* #,##0_-");

        CellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setBorderBottom(BorderStyle.THIN);
        cellStyle.setBorderTop(BorderStyle.THIN);
        cellStyle.setBorderRight(BorderStyle.THIN);
        cellStyle.setBorderLeft(BorderStyle.THIN);
        cellStyle.setDataFormat(money);

        cell.setCellStyle(cellStyle);
    }

    protected void printCell(Row row, int cols, Double content) {
        if(content == null) {
            return;
        }
        row.createCell(cols).setCellValue(content);
        row.getCell(cols).setCellStyle(style);
    }

    protected void printCell(Row row, int cols, Integer content) {
        if(content == null) {
            return;
        }
        // Integer and Long values are stored as text, so the spreadsheet treats them as strings,
        // not numbers.
        row.createCell(cols).setCellValue(content.toString());
        row.getCell(cols).setCellStyle(style);
    }

    protected void printCell(Row row, int cols, Long content) {
        if(content == null) {
            return;
        }
        row.createCell(cols).setCellValue(content.toString());
        row.getCell(cols).setCellStyle(style);
    }

    protected void printCell(Row row, int cols, BigInteger content) {
        if(content == null) {
            return;
        }
        // Converted with longValue, which keeps only the low 64 bits of larger values.
        row.createCell(cols).setCellValue(content.longValue());
        row.getCell(cols).setCellStyle(style);
    }

    protected void printCell(Row row, int cols, BigDecimal content) {
        if(content == null) {
            return;
        }
        // Stored as a double, so digits beyond double precision are rounded.
        row.createCell(cols).setCellValue(content.doubleValue());
        row.getCell(cols).setCellStyle(style);
    }

    protected void printCell(Row row, int cols, Date content) {
        if(content == null) {
            return;
        }
        // Written as the Date's toString text rather than as an Excel date value.
        row.createCell(cols).setCellValue(content.toString());
        row.getCell(cols).setCellStyle(style);
    }

    protected void printCell(Row row, int cols, LocalDateTime content) {
        if(content == null) {
            return;
        }
        // Rendered as text in yyyy-MM-dd HH:mm form, which drops the seconds.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        row.createCell(cols).setCellValue(content.format(formatter));
        row.getCell(cols).setCellStyle(style);
    }

    protected void printCell(Row row, int cols, LocalDate content) {
        if(content == null) {
            return;
        }
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        row.createCell(cols).setCellValue(content.format(formatter));
        row.getCell(cols).setCellStyle(style);
    }
}
