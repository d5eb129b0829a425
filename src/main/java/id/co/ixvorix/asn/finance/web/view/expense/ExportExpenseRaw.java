/*
 * Builds an "Expense" worksheet from the model's expense list, using the filename field, the
 * header style and the printCell helpers inherited from ExcelView. A styled header row of 21
 * columns comes first, then one row per expense, and the header row is frozen at the end. The
 * period string from the model names the file, and the reassignment flag of each expense decides
 * which account and cost center fill the "Reviewed" columns.
 */
package id.co.ixvorix.asn.finance.web.view.expense;

import id.co.ixvorix.asn.finance.domain.TrxFinExpense;
import id.co.ixvorix.asn.finance.web.view.ExcelView;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ExportExpenseRaw extends ExcelView {

	@Override
	protected void printExcel(Workbook workbook, Map<String, Object> model) {

		String period = (String)model.get("period");
		// Plain string concatenation, so a missing "period" entry gives a filename ending in
		// "null".
		filename = "Expense ASN period "+period;

		Sheet sheet = workbook.createSheet("Expense");
		// A width of 30 characters applies to every column that is not given its own width.
		sheet.setDefaultColumnWidth(30);

		// Row 0 holds the headers, so data rows begin at index 1, and the freeze pane set at the
		// end keeps this row visible.
		Row header = sheet.createRow(0);

		// create header row
		header.createCell(0).setCellValue("Year/Month");
		header.getCell(0).setCellStyle(style);
		
		header.createCell(1).setCellValue("Document Number");
		header.getCell(1).setCellStyle(style);
		
		header.createCell(2).setCellValue("Account");
		header.getCell(2).setCellStyle(style);
		
		header.createCell(3).setCellValue("Reviewed Account");
		header.getCell(3).setCellStyle(style);
		
		header.createCell(4).setCellValue("Offsetting acct. no.");
		header.getCell(4).setCellStyle(style);

		header.createCell(5).setCellValue("Document type");
		header.getCell(5).setCellStyle(style);

		header.createCell(6).setCellValue("Posting Date");
		header.getCell(6).setCellStyle(style);

		header.createCell(7).setCellValue("Posting Key");
		header.getCell(7).setCellStyle(style);

		header.createCell(8).setCellValue("Amount in local currency");
		header.getCell(8).setCellStyle(style);

		header.createCell(9).setCellValue("Local Currency");
		header.getCell(9).setCellStyle(style);

		header.createCell(10).setCellValue("Segment");
		header.getCell(10).setCellStyle(style);

		header.createCell(11).setCellValue("Text");
		header.getCell(11).setCellStyle(style);

		header.createCell(12).setCellValue("Cost Center");
		header.getCell(12).setCellStyle(style);

		header.createCell(13).setCellValue("Reviewed Cost Center");
		header.getCell(13).setCellStyle(style);

		header.createCell(14).setCellValue("Order");
		header.getCell(14).setCellStyle(style);

		header.createCell(15).setCellValue("Trading partner");
		header.getCell(15).setCellStyle(style);

		header.createCell(16).setCellValue("Transaction type");
		header.getCell(16).setCellStyle(style);

		header.createCell(17).setCellValue("Amount in doc. curr.");
		header.getCell(17).setCellStyle(style);

		header.createCell(18).setCellValue("Document currency");
		header.getCell(18).setCellStyle(style);

		header.createCell(19).setCellValue("Reference key");
		header.getCell(19).setCellStyle(style);

		header.createCell(20).setCellValue("Reference");
		header.getCell(20).setCellStyle(style);

		List<TrxFinExpense> expenses = (List<TrxFinExpense>) model.get("expenses");
		int row = 1;
		for(TrxFinExpense ex:expenses){
			Row rowSheet = sheet.createRow(row);

			// The period is written as the year, a slash and a two-digit month, matching the
			// "Year/Month" header.
			printCell(rowSheet,0,ex.getPeriod().format(DateTimeFormatter.ofPattern("yyyy/MM")));
			printCell(rowSheet,1,ex.getDocumentNumber());
			printCell(rowSheet,2,ex.getAccountCode());
			// A reassigned expense shows its reassigned account code, and any other expense
			// repeats the original account code from column 2.
			printCell(rowSheet,3,ex.getIsReassigned()?ex.getReAccountCode():ex.getAccountCode());
			printCell(rowSheet,4,ex.getOffsetAccountNum());
			printCell(rowSheet,5,ex.getDocType());
			printCell(rowSheet,6,ex.getCreatedAt());
			printCell(rowSheet,7,ex.getPostKey());
			printCellDelimiter(rowSheet,8,(double)ex.getAmount());
			printCell(rowSheet,9,ex.getCurrency());
			printCell(rowSheet,10,ex.getSegment());
			printCell(rowSheet,11,ex.getDesc());
			printCell(rowSheet,12,ex.getCostCenterCodeFin());
			// For a reassigned expense, the linked cost center's finance ID is preferred, with the
			// stored reassigned code used when no cost center is linked; otherwise the original
			// finance cost center code is repeated.
			printCell(rowSheet,13,ex.getIsReassigned()?(ex.getReCostCenter()!=null?ex.getReCostCenter().getCostCenterIdFinance():ex.getReCostCenterCode()):ex.getCostCenterCodeFin());
			// No cell is written at column 14, so the "Order" column stays blank on every data
			// row.
			printCell(rowSheet,15,ex.getTradingPartner());
			printCell(rowSheet,16,ex.getTransactionType());
			// A null document amount is exported as 0 rather than leaving the cell empty.
			printCellDelimiter(rowSheet,17,ex.getDocAmount()!=null?(double)ex.getDocAmount():0);
			printCell(rowSheet,18,ex.getDocCurrency());
			printCell(rowSheet,19,ex.getReferenceKey());
			printCell(rowSheet,20,ex.getReference());
			// The counter starts at 1, so the nth expense in list order lands on sheet row n.
			row++;
		}

		// Column split 0 and row split 1 freeze only the header row, with no columns frozen.
		sheet.createFreezePane(0, 1);
	}

}
