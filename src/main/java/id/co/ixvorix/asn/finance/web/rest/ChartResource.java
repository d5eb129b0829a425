/*
 * Serves chart data for one year: the per-period rows that
 * ViewFinBalanceReportRepository.sumBalanceExpenseBudgetByPeriod returns are sent back as a list
 * with status 200. No paging or filtering happens here beyond the year.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.repository.ViewFinBalanceReportRepository;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import tech.jhipster.web.util.PaginationUtil;

@RestController
@RequestMapping("/api/chart")
public class ChartResource {

    private final Logger log = LoggerFactory.getLogger(ChartResource.class);

    private static final String ENTITY_NAME = "Chart";

    @Value("allianzFinance")
    private String applicationName;

    private final ViewFinBalanceReportRepository repo;

    public ChartResource(ViewFinBalanceReportRepository repo) {
        this.repo = repo;
    }

    /**
     * The year is bound from the path as an int, so a segment such as abc fails binding before the
     * repository is queried.
     */
    @GetMapping("/budget-expense-balance/{year}")
    public ResponseEntity<List<ViewFinBalanceReportRepository.ViewFinBalanceReportByPeriod>> sumBudgetExpenseBalanceByPeriod(@PathVariable int year) {
        // The headers come from Page.empty(), so they describe an empty page rather than the
        // returned list, which is never split into pages.
        HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), Page.empty());
        return new ResponseEntity<>(repo.sumBalanceExpenseBudgetByPeriod(year), headers, HttpStatus.OK);
    }
}
