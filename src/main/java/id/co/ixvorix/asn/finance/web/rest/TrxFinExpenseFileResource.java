/*
 * Moves expense data in and out of files. Import passes the uploaded file's stream to
 * excelService.importFinExpense. Export gathers expenses either for an explicit date range or for
 * the current year, puts them with a period label into a model, and renders that model through an
 * ExportExpenseRaw view.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.domain.TrxFinExpense;
import id.co.ixvorix.asn.finance.service.TrxFinExpenseExcelService;
import id.co.ixvorix.asn.finance.service.TrxFinExpenseService;
import id.co.ixvorix.asn.finance.web.view.expense.ExportExpenseRaw;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

import tech.jhipster.web.util.HeaderUtil;

@RestController
@RequestMapping("/api/fin-expense-file")
public class TrxFinExpenseFileResource {

    /**
     * The logger is registered under TrxFinExpenseResource's class, so messages from this
     * controller appear under that category.
     */
    private final Logger log = LoggerFactory.getLogger(TrxFinExpenseResource.class);

    public static final String ENTITY_NAME = "trxFinExpense";
    /**
     * The annotation holds literal text with no ${} placeholder, so the field receives exactly
     * that string rather than a property value.
     */
    @Value("allianzFinance")
    private String applicationName;

    private final TrxFinExpenseExcelService excelService;
    private final TrxFinExpenseService service;

    public TrxFinExpenseFileResource(TrxFinExpenseExcelService excelService, TrxFinExpenseService service) {
        this.excelService = excelService;
        this.service = service;
    }

    @PostMapping("/import")
    public ResponseEntity<HashMap<String, Integer>> importFinExpense(@RequestParam("file") MultipartFile file) throws IOException {
        log.debug("REST request to import excel finance");
        // This map is never filled, so the response body is always an empty map.
        HashMap<String, Integer> responseCount = new HashMap<>();

        excelService.importFinExpense(file.getInputStream());

        file.getInputStream().close();

        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, Long.toString(1)))
            .body(responseCount);
    }

    @GetMapping("/export")
    public ModelAndView exportFinExpense(
        @RequestParam(required = false) String from,
        @RequestParam(required = false) String to
    ) {
        Map<String, Object> model = new HashMap<>();

        List<TrxFinExpense> result;
        // A range is used only when both bounds have text; if either one is missing or blank, the
        // export falls back to the whole current year. Both dates must match yyyy-MM-dd, or
        // LocalDate.parse throws.
        if (StringUtils.hasText(from) && StringUtils.hasText(to)) {
            model.put("period", from + " to " + to);
            final LocalDate dateFrom = LocalDate.parse(from, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            final LocalDate dateTo = LocalDate.parse(to, DateTimeFormatter.ofPattern("yyyy-MM-dd"));

            result = service.findAllInPeriod(dateFrom, dateTo);
        } else {
            // The fallback year comes from the server's clock, and its label is just the year
            // number.
            Integer period = LocalDate.now().getYear();
            model.put("period", period.toString());

            result = service.findAllInPeriod(period);
        }
        model.put("expenses", result);

        // A fresh view instance is created for each request and receives the "period" and
        // "expenses" entries.
        return new ModelAndView(new ExportExpenseRaw(), model);
    }
}
