/*
 * Serves read-only balance report endpoints under /api/fin-report, most through
 * ViewFinBalanceReportService and the yearly summary straight from repository projections. In the
 * endpoints that take a cost center id, 0 selects data across all cost centers and any other value
 * narrows the query to that cost center. Only the per-cost-center summary query is paged; the rest
 * return whole lists.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.domain.ViewFinBalanceReport;
import id.co.ixvorix.asn.finance.repository.ViewFinBalanceReportRepository;
import id.co.ixvorix.asn.finance.service.ViewFinBalanceReportService;
import id.co.ixvorix.asn.finance.service.dto.ViewBalanceWithCCParentDTO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springdoc.api.annotations.ParameterObject;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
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
@RequestMapping("/api/fin-report")
public class ViewFinBalanceReportResource {

    private final Logger log = LoggerFactory.getLogger(ViewFinBalanceReportResource.class);

    private static final String ENTITY_NAME = "viewFinBalanceReport";

    @Value("exampleFinance")
    private String applicationName;

    private final ViewFinBalanceReportService service;
    private final ViewFinBalanceReportRepository repo;

    public ViewFinBalanceReportResource(ViewFinBalanceReportService viewFinBalanceReportService,
                                        ViewFinBalanceReportRepository repo) {
        this.service = viewFinBalanceReportService;
        this.repo = repo;
    }

    @GetMapping("/year-record")
    public ResponseEntity<List<Integer>> getAllDataYear(){
        return ResponseEntity.ok(service.findAllYearPeriod());
    }

    /**
     * ccId 0 returns findAll(year); any other value returns findCostCenter(year, ccId).
     */
    @GetMapping("/{year}/{ccId}")
    public ResponseEntity<List<ViewFinBalanceReport>> listAllBalance(@PathVariable int year, @PathVariable int ccId) {
        // Headers are built from an empty page, not from the result, while the full list goes back
        // unpaged in the body.
        var headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), Page.empty());
        List<ViewFinBalanceReport> result;
        if (ccId == 0) {
            result = service.findAll(year);
        } else {
            log.debug(String.valueOf(ccId));
            result = service.findCostCenter(year, ccId);
        }
        return new ResponseEntity<>(result, headers, HttpStatus.OK);
    }

    @GetMapping("/summary/year/{ccId}")
    public ResponseEntity<List<ViewFinBalanceReportRepository.ViewFinBudgetExpenseThisYearByCC>> sumBudgetExpenseThisYearByCC(
        @PathVariable int ccId, @ParameterObject Pageable pageable) {
        // With ccId 0 the pageable is not used and the summary over all cost centers comes back as
        // one unpaged list.
        if(ccId == 0) {
            HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), Page.empty());
            return new ResponseEntity<>(repo.sumExpenseBudgetThisYear(), headers, HttpStatus.OK);
        }

        // For a specific cost center the query is paged, and its page drives the total-count and
        // Link headers.
        var result = repo.sumExpenseBudgetThisYearByCC(ccId, pageable);
        var headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), result);
        return new ResponseEntity<>(result.getContent(), headers, HttpStatus.OK);
    }

    @GetMapping("/{year}")
    public ResponseEntity<List<ViewFinBalanceReport>> listTotalBalance(@PathVariable int year) {
        return ResponseEntity.ok(service.getTotalByYear(year));
    }

    @GetMapping("/per-ac/{year}/{ccId}")
    public ResponseEntity<List<ViewFinBalanceReport>> listBalancePerAC(@PathVariable int year, @PathVariable int ccId) {
        List<ViewFinBalanceReport> result;
        // ccId 0 uses getTotalByYear, the same data as GET /{year}, unlike listAllBalance, which
        // uses findAll for 0; a nonzero id gives the same rows as listAllBalance but without
        // pagination headers.
        if (ccId == 0) {
            result = service.getTotalByYear(year);
        } else {
            log.debug(String.valueOf(ccId));
            result = service.findCostCenter(year, ccId);
        }

        return ResponseEntity.ok(result);
    }

    @GetMapping("/per-cc/{year}")
    public ResponseEntity<List<ViewBalanceWithCCParentDTO>> listBalancePerCC(@PathVariable  int year) {
        // Delegates to the service for each balance row paired with its cost center's parent for
        // the year, returned unpaged.
        return ResponseEntity.ok(service.findAllWithCCParent(year));
    }

}
