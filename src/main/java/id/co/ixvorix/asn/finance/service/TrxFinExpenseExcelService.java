/*
 * Imports expense lines from the first sheet of an uploaded Excel workbook into TrxFinExpense
 * rows. All account codes and cost centers are first loaded into maps keyed by account code and by
 * finance cost center id, so rows resolve them without a query each. Rows are read from index 1
 * until a missing row or a missing or blank first cell. They are saved together after the loop, so
 * one failing row stops the whole import. Each failure becomes a BadRequestAlertException naming
 * the unknown code or the zero-based [row,column] position.
 */
package id.co.ixvorix.asn.finance.service;

import id.co.ixvorix.asn.finance.domain.MstAccountCode;
import id.co.ixvorix.asn.finance.domain.MstCostCenter;
import id.co.ixvorix.asn.finance.domain.TrxFinExpense;
import id.co.ixvorix.asn.finance.repository.MstAccountCodeRepository;
import id.co.ixvorix.asn.finance.repository.MstCostCenterRepository;
import id.co.ixvorix.asn.finance.repository.TrxFinExpenseRepository;
import id.co.ixvorix.asn.finance.web.rest.errors.BadRequestAlertException;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.transaction.Transactional;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TrxFinExpenseExcelService {

    private static final Logger log = LoggerFactory.getLogger(TrxFinExpenseExcelService.class);

    private final TrxFinExpenseRepository trxFinExpenseRepository;
    private final MstCostCenterRepository mstCostCenterRepo;
    private final MstAccountCodeRepository mstAccountCodeRepo;

    public TrxFinExpenseExcelService(MstCostCenterRepository mstCostCenterRepo, MstAccountCodeRepository mstAccountCodeRepo, TrxFinExpenseRepository trxFinExpenseRepository) {
        this.mstCostCenterRepo = mstCostCenterRepo;
        this.mstAccountCodeRepo = mstAccountCodeRepo;
        this.trxFinExpenseRepository = trxFinExpenseRepository;
    }

    @Transactional
    public void importFinExpense(InputStream inputStream) {
        // Declared outside the try so the catch can report the position reached; starting at 1
        // means sheet row 0 is never read.
        int iRow = 1;
        int iColumn = 0;
        // Hold the last looked-up code so the catch can tell an unknown code from other failures.
        String ccCheck = null;
        String acCheck = null;
        // For duplicate keys the later entry from findAll overwrites the earlier one.
        HashMap<String, MstAccountCode> mstAccountCodeHashMap = new HashMap<>();
        HashMap<String, MstCostCenter> mstCostCenterHashMap = new HashMap<>();
        var allAccountCode = mstAccountCodeRepo.findAll();
        var allCostCenter = mstCostCenterRepo.findAll();
        allAccountCode.forEach(ac -> {
            mstAccountCodeHashMap.put(ac.getCode(), ac);
        });
        allCostCenter.forEach(cc -> {
            mstCostCenterHashMap.put(cc.getCostCenterIdFinance(), cc);
        });

        try (Workbook wb = WorkbookFactory.create(inputStream)) {
            List<TrxFinExpense> result = new ArrayList<>();
            Sheet sheet = wb.getSheetAt(0);
            Row row = sheet.getRow(iRow);

            // Only the row at index 1 is checked; if it is absent the upload is rejected before
            // any parsing.
            if (row == null) {
                throw new BadRequestAlertException("Upload failed. Make sure there are no other sheets in the excel file besides the data sheet!", "trxFinExpense", "excelEmpty");
            }

            // Read rows until the first empty row or a missing or blank first cell
            while (row != null && row.getCell(0) != null && !row.getCell(0).getCellTypeEnum().equals(CellType.BLANK)) {
                TrxFinExpense data = new TrxFinExpense();
                iColumn = 0;
                String period = getStringCellValue(row, iColumn);
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
                // The cell is expected as year/month: "2023/05" becomes "2023/05/01", which parses
                // to 2023-05-01. A numeric cell such as 202305 becomes "202305/01", fails to parse
                // and is reported as bad data at column 0.
                LocalDate localDate = LocalDate.parse(period + "/01", formatter);
                data.setPeriod(localDate);
                iColumn = 1;
                data.setDocumentNumber(getStringCellValue(row, iColumn));
                iColumn = 2;
                // Reset so that a failure while reading column 2 itself leaves acCheck null and
                // falls through to the cell-position message.
                acCheck = null;
                String accountCode = getStringCellValue(row, iColumn);
                acCheck = accountCode;
                // An unknown code gives null here, so the getId call below throws.
                MstAccountCode checkAccountCode = mstAccountCodeHashMap.get(accountCode);
                log.debug("ACCOUNT CODE: {}", accountCode);
                data.setAccountCode(accountCode);
                data.setAccId(checkAccountCode.getId());
                data.setAccountName(checkAccountCode.getName());
                iColumn = 3;
                data.setOffsetAccountNum(getStringCellValue(row, iColumn));
                iColumn = 4;
                data.setDocType(getStringCellValue(row, iColumn));
                // Columns 5 and 12 are never read; column 11 is read last.
                iColumn = 6;
                data.setPostKey(getStringCellValue(row, iColumn));
                iColumn = 7;
                data.setAmount(getLongCellValue(row, iColumn));
                iColumn = 8;
                data.setCurrency(getStringCellValue(row, iColumn));
                iColumn = 9;
                data.setSegment(getStringCellValue(row, iColumn));
                iColumn = 10;
                data.setDesc(getStringCellValue(row, iColumn));
                iColumn = 13;
                data.setTradingPartner(getStringCellValue(row, iColumn));
                iColumn = 14;
                data.setTransactionType(getStringCellValue(row, iColumn));
                iColumn = 15;
                data.setDocAmount(getLongCellValue(row, iColumn));
                iColumn = 16;
                data.setDocCurrency(getStringCellValue(row, iColumn));
                iColumn = 17;
                data.setReferenceKey(getStringCellValue(row, iColumn));
                iColumn = 18;
                data.setReference(getStringCellValue(row, iColumn));
                data.setStatus((short) 1);
                iColumn = 11;
                ccCheck = null;
                String costCenter = getStringCellValue(row, iColumn);
                ccCheck = costCenter;
                // Looked up by finance id; the ASN id becomes costCenterCode and the finance id
                // costCenterCodeFin.
                MstCostCenter checkCostCenter = mstCostCenterHashMap.get(costCenter);
                log.debug("COST CENTER: {}", costCenter);
                data.setCostCenterName(checkCostCenter.getName());
                data.setCostCenterCode(checkCostCenter.getCostCenterIdAsn());
                data.setCostCenterCodeFin(checkCostCenter.getCostCenterIdFinance());
                data.setCcId(checkCostCenter.getId());

                result.add(data);

                iRow++;

                row = sheet.getRow(iRow);
            }

            // Reached only when every row parsed, so a bad row means nothing from this file is
            // saved.
            trxFinExpenseRepository.saveAll(result);

        } catch (Exception e) {

            // Errors already raised here, such as the empty-sheet check, pass through unchanged.
            if (e instanceof BadRequestAlertException)
                throw (BadRequestAlertException) e;

            // A failed lookup shows up as a null dereference; report the missing code instead
            if (iColumn == 2 && acCheck != null && !mstAccountCodeHashMap.containsKey(acCheck))
                throw new BadRequestAlertException("ID Not found for Account Code " + acCheck, "mstAccountCode", "idnotfound");

            if (iColumn == 11 && ccCheck != null && !mstCostCenterHashMap.containsKey(ccCheck))
                throw new BadRequestAlertException("ID Not found for Cost Center Code " + ccCheck, "mstCostCenter", "idnotfound");

            // Zero-based: "[3,7]" is the amount cell of the fourth sheet row.
            String cell = "[" + iRow + "," + iColumn + "]";

            log.error(cell, e);
            throw new BadRequestAlertException("Invalid data type reading at " + cell, cell, "excelInvalidFormat");

        }
    }

    /**
     * String cells are returned unchanged. Any other type is read as a number with pattern "0", so
     * 1234.0 gives "1234" and a blank cell, which POI reads as 0, gives "0". A missing cell makes
     * the type check throw.
     */
    String getStringCellValue(Row row, int column) {
        String value = "";

        Cell cell = row.getCell(column);
        // DecimalFormat rounds half-even by default: 2.5 gives "2", 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("0");

        if (cell.getCellTypeEnum().equals(CellType.STRING)) {
            value = cell.getStringCellValue();
        } else {
            value = df.format(cell.getNumericCellValue());
        }
        return value;
    }

    /**
     * String cells go through Long.parseLong, so "1,000" or "12.5" throw NumberFormatException.
     * Numeric cells are cast, truncating toward zero: 12.9 gives 12, -12.9 gives -12.
     */
    Long getLongCellValue(Row row, int column) {
        Long value = null;

        Cell cell = row.getCell(column);

        if (cell.getCellTypeEnum().equals(CellType.STRING)) {
            value = Long.parseLong(cell.getStringCellValue());
        } else {
            value = (long) cell.getNumericCellValue();
        }

        return value;
    }
}
