/*
 * Imports and exports yearly financial budget data. Import passes the posted TrxBudgetUploadDTO to
 * the excel service and answers with a creation alert. Export loads the budget rows for one year,
 * collects the distinct cost centers and accounts they refer to, and hands all of it to the
 * ExportBudgetRaw view as a model map.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.service.TrxFinBudgetExcelService;
import id.co.ixvorix.asn.finance.service.TrxFinBudgetService;
import id.co.ixvorix.asn.finance.service.dto.TrxBudgetUploadDTO;
import id.co.ixvorix.asn.finance.service.dto.excel.BudgetReportDTO;
import id.co.ixvorix.asn.finance.service.dto.excel.SimpleAccount;
import id.co.ixvorix.asn.finance.service.dto.excel.SimpleCostCenter;
import id.co.ixvorix.asn.finance.web.view.budget.ExportBudgetRaw;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

import tech.jhipster.web.util.HeaderUtil;

/** REST controller for importing and exporting financial budget files. */
@RestController
@RequestMapping("/api/fin-budget-file")
public class TrxFinBudgetFileResource {

  private final Logger log = LoggerFactory.getLogger(TrxFinBudgetFileResource.class);

  private static final String ENTITY_NAME = "trxFinBudget";

  /**
   * Injected as the literal annotation text, since it has no ${...} placeholder, and used only in
   * the alert header.
   */
  @Value("allianzFinance")
  private String applicationName;

  private final TrxFinBudgetExcelService excelService;
  private final TrxFinBudgetService budgetService;

  public TrxFinBudgetFileResource(
      TrxFinBudgetExcelService excelService, TrxFinBudgetService budgetService) {
    this.excelService = excelService;
    this.budgetService = budgetService;
  }

  @PostMapping("/import")
  public ResponseEntity<HashMap<String, Integer>> importFinBudget(
      @RequestBody TrxBudgetUploadDTO budgetRevision) throws Exception {
    log.debug("REST request to import excel budget");
    HashMap<String, Integer> responseCount = new HashMap<>();
    // Any exception from the import propagates out of the method; nothing is caught here.
    excelService.importFinBudget(budgetRevision);

    return ResponseEntity.ok()
        .headers(
            HeaderUtil.createEntityCreationAlert(
                applicationName, true, ENTITY_NAME, Long.toString(1)))
        .body(responseCount);
  }

  @GetMapping("/export")
  public ModelAndView exportFinBudget(@RequestParam(required = false) Integer year) {
    Map<String, Object> model = new HashMap<>();
    // A missing year falls back to the current calendar year.
    Integer period = Objects.requireNonNullElseGet(year, () -> LocalDate.now().getYear());
    model.put("period", period.toString());
    List<BudgetReportDTO> budget = budgetService.findAllInPeriod(period);
    List<SimpleCostCenter> cc = new ArrayList<>();
    List<SimpleAccount> ac = new ArrayList<>();

    // Builds the cc and ac lists with duplicates removed by id, in order of first appearance. For
    // example, rows (cc 1, ac 10), (cc 1, ac 11) and (cc 2, ac 10) give cc [1, 2] and ac [10, 11].
    // Each row scans both lists, so cost grows with rows times distinct ids.
    budget.forEach(
        item -> {
          if (cc.stream().noneMatch(c -> c.getId().equals(item.getCcId()))) {
            cc.add(new SimpleCostCenter(item.getCcId(), item.getCcCodeFin(), item.getCcName()));
          }
          if (ac.stream().noneMatch(a -> a.getId().equals(item.getAcId()))) {
            ac.add(new SimpleAccount(item.getAcId(), item.getAcCode(), item.getAcName()));
          }
        });

    model.put("budget", budget);
    model.put("cc", cc);
    model.put("ac", ac);
    // The model keys period, budget, cc and ac are what this method passes to the ExportBudgetRaw
    // view.
    return new ModelAndView(new ExportBudgetRaw(), model);
  }
}
