/*
 * Imports a budget spreadsheet for one year and brings the stored monthly, approved and
 * yearly-plan rows for that year into line with it. importFinBudget loads the uploaded file and
 * reads the year from the second row, first column. It caches account codes and cost centers by
 * code and indexes the year's existing rows by cost center, account and period. Each data row is
 * then walked in 14-column blocks, one per cost center named in the header row, so rows that
 * already exist keep their ids and rows left unmatched are deleted. Yearly plans are saved one at
 * a time, each with a Javers commit and a JSON key reference, and all are tied to one revision
 * record; any failure is rethrown as a BadRequestAlertException naming the last row and column
 * reached.
 */
package id.co.ixvorix.asn.finance.service;

import com.fasterxml.jackson.databind.ObjectMapper;

import id.co.ixvorix.asn.finance.domain.MstAccountCode;
import id.co.ixvorix.asn.finance.domain.MstCostCenter;
import id.co.ixvorix.asn.finance.domain.TrxFinBudget;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetApproved;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearly;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearlyId;
import id.co.ixvorix.asn.finance.domain.TrxRevision;
import id.co.ixvorix.asn.finance.domain.TrxRevisionRef;
import id.co.ixvorix.asn.finance.repository.MstAccountCodeRepository;
import id.co.ixvorix.asn.finance.repository.MstCostCenterRepository;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetApprovedRepository;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetPlanYearlyRepository;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetRepository;
import id.co.ixvorix.asn.finance.repository.TrxRevisionRepository;
import id.co.ixvorix.asn.finance.service.dto.TrxBudgetUploadDTO;
import id.co.ixvorix.asn.finance.uploader.service.FileCrypt;
import id.co.ixvorix.asn.finance.uploader.service.StorageService;
import id.co.ixvorix.asn.finance.web.rest.errors.BadRequestAlertException;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.javers.core.Javers;
import org.javers.core.commit.Commit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Excel Processing Itens:
 * - Mapping each cell.
 * - Register all data to particular tables.
 * 
 *
 */
@Service
public class TrxFinBudgetExcelService {

	private static final Logger log = LoggerFactory.getLogger(TrxFinBudgetExcelService.class);

	private final TrxFinBudgetRepository trxFinBudgetRepository;

	private final MstCostCenterRepository mstCostCenterRepository;

	private final MstAccountCodeRepository mstAccountCodeRepository;

	private final TrxFinBudgetApprovedRepository trxFinBudgetApprovedRepository;

	/**
	 * Yearly-plan rows are saved one by one so that each saved entity can be snapshotted and
	 * referenced by its generated id.
	 */
	private final TrxFinBudgetPlanYearlyRepository budgetPlanYearlyRepo;

	private final StorageService storageService;

	private final TrxRevisionRepository revRepo;

	private final AuditService auditService;

	private final UserService userService;

	/**
	 * Used to snapshot each saved yearly plan under the current user's full name, so the upload's
	 * changes can be grouped into one revision.
	 */
	private final Javers javers;

	public TrxFinBudgetExcelService(TrxFinBudgetRepository trxFinBudgetRepository,
			MstCostCenterRepository mstCostCenterRepository, MstAccountCodeRepository mstAccountCodeRepository,
			TrxFinBudgetApprovedRepository trxFinBudgetApprovedRepository,
			TrxFinBudgetPlanYearlyRepository budgetPlanYearlyRepo, StorageService storageService,
			TrxRevisionRepository revRepo, AuditService auditService, UserService userService, Javers javers) {
		this.trxFinBudgetRepository = trxFinBudgetRepository;
		this.mstCostCenterRepository = mstCostCenterRepository;
		this.mstAccountCodeRepository = mstAccountCodeRepository;
		this.trxFinBudgetApprovedRepository = trxFinBudgetApprovedRepository;
		this.budgetPlanYearlyRepo = budgetPlanYearlyRepo;
		this.storageService = storageService;
		this.revRepo = revRepo;
		this.auditService = auditService;
		this.userService = userService;
		this.javers = javers;
	}

	/**
	 * REQUIRES_NEW runs the whole import in a transaction of its own, suspending any transaction
	 * the caller holds.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public void importFinBudget(TrxBudgetUploadDTO budgetRevision) throws Exception {
		// Only the first data entry's file is imported, and an empty data list throws before the
		// try block, so it is not turned into a cell-position error.
		String fileUpload = budgetRevision.getData().get(0).getFile();
		// The storage folder name is derived by FileCrypt.MD5 from a fixed label and must match
		// the folder the uploader wrote to.
		Resource file = storageService.loadAsResource(FileCrypt.MD5("attachments"), fileUpload);
		List<Commit> commits = new ArrayList<Commit>();
		List<TrxRevisionRef> revRefs = new ArrayList<TrxRevisionRef>();
		List<TrxFinBudgetPlanYearly> finPlanYearlyList = new ArrayList<TrxFinBudgetPlanYearly>();
		// iRow and iColumn live outside the try so the catch can report where parsing stopped.
		// iRow counts rows returned by the sheet iterator from 1, while iColumn is a zero-based
		// column index.
		int iRow = 1;
		int iColumn = 1;
		try (InputStream inputStream = file.getInputStream(); Workbook wb = WorkbookFactory.create(inputStream)) {
			List<TrxFinBudget> finBudgetList = new ArrayList<TrxFinBudget>();
			List<TrxFinBudgetApproved> finBudgetApprovedList = new ArrayList<TrxFinBudgetApproved>();
			Sheet sheet = wb.getSheetAt(0);
			HashMap<String, MstAccountCode> mstAccountCodeHashMap = new HashMap<>();
			HashMap<String, MstCostCenter> mstCostCenterHashMap = new HashMap<>();
			List<MstAccountCode> allAccountCode = mstAccountCodeRepository.findAll();
			List<MstCostCenter> allCostCenter = mstCostCenterRepository.findAll();
			allAccountCode.forEach(ac -> mstAccountCodeHashMap.put(ac.getCode(), ac));
			allCostCenter.forEach(cc -> mstCostCenterHashMap.put(cc.getCostCenterIdFinance(), cc));
			// The year is taken from row index 1, column 0 as a number; a text cell there throws
			// and is reported as cell [1,1].
			int year = (int) sheet.getRow(1).getCell(0).getNumericCellValue();

			// Every stored row for the year goes into these maps, and entries are removed as the
			// sheet matches them, so whatever remains at the end is deleted.
			List<TrxFinBudget> oldDatas = trxFinBudgetRepository.findAllByPeriodYear(year);
			List<TrxFinBudgetPlanYearly> existingYearly = budgetPlanYearlyRepo.findAllByYear(year);
			HashMap<TrxBudgetHashKey, TrxFinBudget> hashedOldDatas = new HashMap<TrxBudgetHashKey, TrxFinBudget>();
			oldDatas.forEach(item -> {
				hashedOldDatas.put(new TrxBudgetHashKey(item.getCcId(), item.getAccId(), item.getPeriod()), item);
			});

			List<TrxFinBudgetApproved> oldApproved = trxFinBudgetApprovedRepository.findAllByPeriod(year);
			HashMap<TrxApprovedHashKey, TrxFinBudgetApproved> hashedOldApproveds = new HashMap<TrxApprovedHashKey, TrxFinBudgetApproved>();
			oldApproved.forEach(item -> {
				hashedOldApproveds.put(new TrxApprovedHashKey(item.getCcId(), item.getAccId(), item.getPeriod()), item);
			});

			for (Row row : sheet) {
				int iCell = 1;
				int initCell = 1;
				// The first three rows the iterator returns are headers. Because the iterator
				// skips rows that do not exist, they are the first three physical rows, not always
				// sheet rows 0 to 2.
				if (iRow > 3 && row != null) {
					iColumn = 0;
					Cell accountCodeCell = row.getCell(0);
					String accountCode = "";
					// A row counts as data only when column A holds text. The account code is the
					// part before " - ", so "A100 - Office" gives "A100".
					if (accountCodeCell != null && accountCodeCell.getCellTypeEnum().equals(CellType.STRING)) {
						accountCode = getStringCellValue(row, 0).split(" - ")[0];
						// An account code missing from the cache gives null here, and the first
						// dereference below throws, so the import fails with that row's position.
						MstAccountCode checkAccountCode = mstAccountCodeHashMap.get(accountCode);

						Cell current = row.getCell(iCell);
						// Blocks continue while the cell at a block's first column is present and
						// not blank. The cost center for a block is the header-row text above that
						// same column.
						while (current != null && current.getCellTypeEnum() != CellType.BLANK) {
							iColumn = iCell;
							// Cost Center
							String costCenter = getStringCellValue(sheet.getRow(0), iCell);
							log.debug("Cost Center: {}", costCenter);
							MstCostCenter checkCostCenter = mstCostCenterHashMap.get(costCenter);
							int monthIteration = 1;
							// The yearly key combines the account code, the cost center's ASN id
							// and the year, while the cost center lookup itself uses the finance
							// id.
							TrxFinBudgetPlanYearlyId ids = new TrxFinBudgetPlanYearlyId(checkAccountCode.getCode(),
									checkCostCenter.getCostCenterIdAsn(), year);
							TrxFinBudgetPlanYearly budgetYearly = new TrxFinBudgetPlanYearly().setIds(ids)
									.setAccountId(checkAccountCode.getId()).setAccountName(checkAccountCode.getName())
									.setCostCenterId(checkCostCenter.getId())
									.setCostCenterName(checkCostCenter.getName());
							// This is a linear search over the year's stored plans, relying on the
							// key type's equals, so a matching plan is updated rather than
							// inserted.
							Optional<TrxFinBudgetPlanYearly> check = existingYearly.stream()
									.filter(b -> b.getIds().equals(ids)).findFirst();
							if (check.isPresent()) {
								budgetYearly.setId(check.get().getId());
							}
							// With iCell = 1, columns 1 to 14 are read as monthIteration 1 to 14.
							// initCell and iCell then both become 15, so the next cost center
							// covers columns 15 to 28.
							for (int cellIteration = initCell; cellIteration < iCell + 14; cellIteration++) {
								iColumn = cellIteration;
								// The thirteenth column of each block is parsed too, so it must
								// hold a number even though it matches no branch below.
								Long cellValue = getLongCellValue(row, cellIteration);
								if (monthIteration == 1) {
									budgetYearly.setMonth1(cellValue);
								} else if (monthIteration == 2) {
									budgetYearly.setMonth2(cellValue);
								} else if (monthIteration == 3) {
									budgetYearly.setMonth3(cellValue);
								} else if (monthIteration == 4) {
									budgetYearly.setMonth4(cellValue);
								} else if (monthIteration == 5) {
									budgetYearly.setMonth5(cellValue);
								} else if (monthIteration == 6) {
									budgetYearly.setMonth6(cellValue);
								} else if (monthIteration == 7) {
									budgetYearly.setMonth7(cellValue);
								} else if (monthIteration == 8) {
									budgetYearly.setMonth8(cellValue);
								} else if (monthIteration == 9) {
									budgetYearly.setMonth9(cellValue);
								} else if (monthIteration == 10) {
									budgetYearly.setMonth10(cellValue);
								} else if (monthIteration == 11) {
									budgetYearly.setMonth11(cellValue);
								} else if (monthIteration == 12) {
									budgetYearly.setMonth12(cellValue);
								} else if (monthIteration == 14) {
									budgetYearly.setActualFinance(cellValue);
								}

								if (monthIteration < 13) {
									TrxFinBudget budget = new TrxFinBudget();
									budget.setAccountCode(accountCode);
									budget.setAccountName(checkAccountCode.getName());
									budget.setAccId(checkAccountCode.getId());
									budget.setCostCenterCode(checkCostCenter.getCostCenterIdAsn());
									budget.setCostCenterName(checkCostCenter.getName());
									budget.setCcId(checkCostCenter.getId());
									budget.setStatus((short) 1);
									// Each monthly row's period is the first day of its month, so
									// monthIteration 3 with year 2024 gives 2024-03-01, which
									// matches the key format of the stored rows.
									LocalDate localDate = YearMonth.of(year, monthIteration).atDay(1);
									budget.setPeriod(localDate);
									budget.setAmountPlan(cellValue);
									budget.setAmountActual(cellValue);

									TrxBudgetHashKey hashKey = new TrxBudgetHashKey(budget.getCcId(),
											budget.getAccId(), budget.getPeriod());
									TrxFinBudget temp = hashedOldDatas.get(hashKey);
									if (temp != null) {
										budget.setId(temp.getId());
										// A stored row whose actual differs from its plan keeps
										// that actual. For example, plan 100 and actual 80 keeps
										// 80, while plan 100 and actual 100 takes the new cell
										// value for both.
										if (!temp.getAmountPlan().equals(temp.getAmountActual())) {
											budget.setAmountActual(temp.getAmountActual());
										}
										// Removing the match marks it as kept, so the deletion
										// pass spares it.
										hashedOldDatas.remove(hashKey);
									}

									log.debug("Month: {}", monthIteration);
									log.debug("Value: {}", cellValue);
									finBudgetList.add(budget);
								} else if (monthIteration == 14) {
									log.debug("Actual: {}", cellValue);
									TrxFinBudgetApproved budgetApproved = new TrxFinBudgetApproved();
									budgetApproved.setAccountCode(accountCode);
									budgetApproved.setAccountName(checkAccountCode.getName());
									budgetApproved.setAccId(checkAccountCode.getId());
									budgetApproved.setCostCenterCode(checkCostCenter.getCostCenterIdAsn());
									budgetApproved.setCostCenterName(checkCostCenter.getName());
									budgetApproved.setCcId(checkCostCenter.getId());
									budgetApproved.setStatus((short) 1);
									budgetApproved.setPeriod(year);
									budgetApproved.setAmount(cellValue);

									TrxApprovedHashKey hashKey = new TrxApprovedHashKey(budgetApproved.getCcId(),
											budgetApproved.getAccId(), budgetApproved.getPeriod());
									TrxFinBudgetApproved temp = hashedOldApproveds.get(hashKey);
									if (temp != null) {
										budgetApproved.setId(temp.getId());
										hashedOldApproveds.remove(hashKey);
									}

									finBudgetApprovedList.add(budgetApproved);
								}
								// initCell moves past each column read, so the next block starts
								// right after this one.
								initCell = cellIteration + 1;
								monthIteration++;
							}
							iCell += 14;
							current = row.getCell(iCell);
							finPlanYearlyList.add(budgetYearly);
						}
					}
				}
				iRow++;
			}

			// Deletes run before the saves, on stored rows the sheet no longer contains.
			hashedOldDatas.forEach((key, item) -> {
				trxFinBudgetRepository.deleteById(item.getId());
			});

			hashedOldApproveds.forEach((key, item) -> {
				trxFinBudgetApprovedRepository.deleteById(item.getId());
			});

			trxFinBudgetRepository.saveAll(finBudgetList);
			trxFinBudgetApprovedRepository.saveAll(finBudgetApprovedList);

			for (TrxFinBudgetPlanYearly budgetYearly : finPlanYearlyList) {
				// The returned entity is used from here on because it carries the id the reference
				// records need.
				budgetYearly = budgetPlanYearlyRepo.save(budgetYearly);
				commits.add(javers.commit(userService.getCurrentUserFullName(), budgetYearly));
				HashMap<String, Object> embeddedId = new HashMap<>();
				embeddedId.put("accountCode", budgetYearly.getIds().getAccountCode());
				embeddedId.put("costCenterCode", budgetYearly.getIds().getCostCenterCode());
				embeddedId.put("year", budgetYearly.getIds().getYear());
				// We need to covert this into string
				ObjectMapper objectMapper = new ObjectMapper();
				// The composite key is stored as JSON with the fields accountCode, costCenterCode
				// and year.
				String jsonString = objectMapper.writeValueAsString(embeddedId);
				revRefs.add(new TrxRevisionRef().setRefId(budgetYearly.getId()).setEmbeddedId(jsonString));
			}

			// The revision is saved only after every plan has been committed, and then the service
			// links it with all commits, references and attachments in one call.
			TrxRevision rev = revRepo.save(new TrxRevision().setModule("TrxFinBudgetUploadRev")
					.setNote(budgetRevision.getNote()).setFile(fileUpload));
			auditService.saveRevisionCommits(rev, budgetRevision.getAttachments(), commits, revRefs);
		} catch (Exception e) {
			// The error text names the cell as [iRow,iColumn]. For example, a bad value at column
			// index 5 in the fifth iterated row reads "[5,5]".
			String cell = "[" + iRow + "," + iColumn + "]";
			log.error(cell, e);
			throw new BadRequestAlertException("Invalid data type reading at " + cell, cell, "excelInvalidFormat");
		}

	}

	/**
	 * Returns the empty string for a missing cell. Text is returned as is, and any other cell is
	 * read as a number and formatted with no decimals, so 1234.0 becomes "1234".
	 */
	String getStringCellValue(Row row, int column) {
		String value = "";
		Cell cell = row.getCell(column);
		if (cell == null) {
			return value;
		}
		DecimalFormat df = new DecimalFormat("0");
		if (cell.getCellTypeEnum().equals(CellType.STRING)) {
			value = cell.getStringCellValue();
		} else {
			value = df.format(cell.getNumericCellValue());
		}
		return value;
	}

	/**
	 * Returns a value for every existing cell, but a missing cell throws because nothing guards
	 * against null. Text must parse as a whole number, so "12.5" throws. Numbers are cast toward
	 * zero, so 1500.75 becomes 1500, and a blank cell reads as 0.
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

	/**
	 * A map key for monthly rows made of cost center id, account id and month start. Equality
	 * covers all three, so equal values from different objects find the same entry.
	 */
	private static class TrxBudgetHashKey {
		private Integer ccId;
		private Integer acId;
		private LocalDate period;

		public TrxBudgetHashKey(int ccId, int acId, LocalDate period) {
			this.ccId = ccId;
			this.acId = acId;
			this.period = period;
		}

		public Integer getCcId() {
			return ccId;
		}

		public Integer getAcId() {
			return acId;
		}

		public LocalDate getPeriod() {
			return period;
		}

		/**
		 * Changing a field after the key is in a map alters its hash and makes that entry
		 * unreachable, so keys must not be changed once stored.
		 */
		public void setCcId(Integer ccId) {
			this.ccId = ccId;
		}

		public void setAcId(Integer acId) {
			this.acId = acId;
		}

		public void setPeriod(LocalDate period) {
			this.period = period;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof TrxBudgetHashKey)) {
				return false;
			}
			TrxBudgetHashKey other = (TrxBudgetHashKey) o;
			return Objects.equals(ccId, other.ccId) && Objects.equals(acId, other.acId)
					&& Objects.equals(period, other.period);
		}

		@Override
		public int hashCode() {
			return Objects.hash(ccId, acId, period);
		}

	}

	/**
	 * A map key for approved rows that works like the monthly key but uses the plain year as its
	 * period.
	 */
	private static class TrxApprovedHashKey {
		private Integer ccId;
		private Integer acId;
		private Integer period;

		public TrxApprovedHashKey(int ccId, int acId, int period) {
			this.ccId = ccId;
			this.acId = acId;
			this.period = period;
		}

		public Integer getCcId() {
			return ccId;
		}

		public Integer getAcId() {
			return acId;
		}

		public Integer getPeriod() {
			return period;
		}

		public void setCcId(Integer ccId) {
			this.ccId = ccId;
		}

		public void setAcId(Integer acId) {
			this.acId = acId;
		}

		/**
		 * As with the monthly key, a key must not be changed while it sits in a map.
		 */
		public void setPeriod(Integer period) {
			this.period = period;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof TrxApprovedHashKey)) {
				return false;
			}
			TrxApprovedHashKey other = (TrxApprovedHashKey) o;
			return Objects.equals(ccId, other.ccId) && Objects.equals(acId, other.acId)
					&& Objects.equals(period, other.period);
		}

		@Override
		public int hashCode() {
			return Objects.hash(ccId, acId, period);
		}

	}
}
