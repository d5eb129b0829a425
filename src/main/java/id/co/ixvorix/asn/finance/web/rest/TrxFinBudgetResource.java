/*
 * Serves the REST endpoints for two parallel record kinds: budget plans (TrxFinBudget, through
 * planService) and approved budgets (TrxFinBudgetApproved, through approvedService). It also
 * serves yearly total reports. Single and bulk creates, and single updates, first run idChecks,
 * which asks the cost-center and account-code repositories whether the referenced ids exist; only
 * then is the body saved through the matching service's repository. Single updates also require
 * the path id to equal the body id and the row to already exist. Every response carries JHipster
 * alert headers built from applicationName and ENTITY_NAME, and both record kinds share that one
 * entity name.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.domain.TrxFinBudget;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetApproved;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetApprovedRepository;
import id.co.ixvorix.asn.finance.service.MstAccountCodeService;
import id.co.ixvorix.asn.finance.service.MstCostCenterService;
import id.co.ixvorix.asn.finance.service.TrxFinBudgetApprovedService;
import id.co.ixvorix.asn.finance.service.TrxFinBudgetService;
import id.co.ixvorix.asn.finance.service.dto.TrxFinBudgetTotalByCCDTO;
import id.co.ixvorix.asn.finance.service.dto.TrxFinBudgetTotalBySubACDTO;
import id.co.ixvorix.asn.finance.service.dto.TrxFinBudgetTotalDTO;
import id.co.ixvorix.asn.finance.service.dto.rev.TrxBudgetRevisionDTO;
import id.co.ixvorix.asn.finance.web.rest.errors.BadRequestAlertException;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import tech.jhipster.web.util.HeaderUtil;
import tech.jhipster.web.util.PaginationUtil;
import tech.jhipster.web.util.ResponseUtil;

/**
 * REST controller
 */
@RestController
@RequestMapping("/api/fin-budget")
public class TrxFinBudgetResource {

    private final Logger log = LoggerFactory.getLogger(TrxFinBudgetResource.class);

    /**
     * Shared by plan and approved endpoints alike, both in alert headers and as the entity name of
     * every BadRequestAlertException thrown here.
     */
    public static final String ENTITY_NAME = "trxFinBudget";
    /**
     * Filled from the jhipster.clientApp.name property and used as the application prefix of each
     * alert header.
     */
    @Value("${jhipster.clientApp.name}")
    private String applicationName;

    private final TrxFinBudgetService planService;
    private final TrxFinBudgetApprovedService approvedService;
    private final MstCostCenterService ccService;
    private final MstAccountCodeService accService;

    public TrxFinBudgetResource(TrxFinBudgetService trxFinBudgetService, TrxFinBudgetApprovedService trxFinBudgetApprovedService,
                                MstCostCenterService mstCostCenterService, MstAccountCodeService mstAccountCodeService) {
        this.planService = trxFinBudgetService;
        this.approvedService = trxFinBudgetApprovedService;
        this.ccService = mstCostCenterService;
        this.accService = mstAccountCodeService;
    }

    /**
     * Passes through whatever year list planService.findAllYearPeriod returns, with no filtering
     * here.
     */
    @GetMapping("/year-record")
    public ResponseEntity<List<Integer>> getDataYears() {
        return ResponseEntity.ok(planService.findAllYearPeriod());
    }

    @GetMapping("/total-report/{year}/{ccId}")
    public ResponseEntity<List<TrxFinBudgetTotalDTO>> listTotalBudgetPeriod(@PathVariable int year, @PathVariable int ccId) {
        return ResponseEntity.ok(planService.findTotalBudgetActual(year, ccId));
    }

    @GetMapping("/report/budget-cost-center/{year}")
    public ResponseEntity<List<TrxFinBudgetTotalByCCDTO>> listTotalBudgetPerCostCenter(@PathVariable int year) {
        // The pagination headers are derived from an empty page, not from the returned list; the
        // list itself is sent whole, unpaged.
        final HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), Page.empty());
        return new ResponseEntity<>(planService.findTotalPerCostCenter(year), headers, HttpStatus.OK);
    }

    @GetMapping("/report/budget-sub-account/{year}")
    public ResponseEntity<List<TrxFinBudgetTotalBySubACDTO>> listTotalBudgetPerSubAccount(@PathVariable int year) {
        final HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), Page.empty());
        return new ResponseEntity<>(planService.findTotalPerSubAccount(year), headers, HttpStatus.OK);
    }

    /**
     * Unlike the two report endpoints above, per-account totals come from the approved service and
     * are returned as the repository's projection type.
     */
    @GetMapping("/report/budget-account/{year}")
    public ResponseEntity<List<TrxFinBudgetApprovedRepository.TrxFinBudgetTotalByAC>> listTotalBudgetPerAccount(@PathVariable int year) {
        final HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), Page.empty());
        return new ResponseEntity<>(approvedService.findTotalPerAccount(year), headers, HttpStatus.OK);
    }

    /**
     * Turns a comma-separated id list into Longs. An entry that fails to parse is logged at debug
     * level and added as 0 rather than dropped. For example, "5,x,7" becomes [5, 0, 7], and " 7"
     * with a leading space also becomes 0.
     */
    @GetMapping("/changed")
    public ResponseEntity<List<TrxFinBudget>> listChanged(@RequestParam String changes) {
        List<Long> budgetIds = new ArrayList<>();
        for (String item : changes.split(",")) {
            long number = 0L;
            try {
                number = Long.parseLong(item);
            } catch (Exception e) {
                log.debug(e.getMessage());
            }
            budgetIds.add(number);
        }
        return ResponseEntity.ok(planService.findChangedBudgets(budgetIds));
    }


    /**
     * The path gives year before ccId, but findAll receives them as (ccId, year).
     */
    @GetMapping("/plan-actual/{year}/{ccId}")
    public ResponseEntity<List<TrxFinBudget>> listAllPlan(@PathVariable int year, @PathVariable int ccId) {
        return ResponseEntity.ok(planService.findAll(ccId, year));
    }

    @PostMapping("/plan-actual/add")
    public ResponseEntity<TrxFinBudget> createPlan(@Valid @RequestBody TrxFinBudget finBudget) throws URISyntaxException {
        // References are validated before saving, so a bad cost center or account id yields a 400
        // and nothing is written.
        idChecks(finBudget.getCcId(), finBudget.getAccId());

        TrxFinBudget result = planService.getRepo().save(finBudget);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, Long.toString(result.getId())))
            .body(result);
    }

    @PostMapping("/plan-actual/upload")
    public ResponseEntity<List<TrxFinBudget>> createPlanBulk(@Valid @RequestBody List<TrxFinBudget> finBudgets) throws URISyntaxException {
        // Every item is validated before createBulk is called, so one bad reference anywhere in
        // the list rejects the whole upload before anything is passed on to be saved.
        for (int i = 0; i < finBudgets.size(); i++) {
            idChecks(finBudgets.get(i).getCcId(), finBudgets.get(i).getAccId());
        }

        List<TrxFinBudget> result = planService.createBulk(finBudgets);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, result.size() + " data added"))
            .body(result);
    }

    @PutMapping("/plan-actual/{id}")
    public ResponseEntity<TrxFinBudget> updatePlan(
        @PathVariable(value = "id", required = false) final long id, @Valid @RequestBody TrxFinBudget finBudget
    ) throws URISyntaxException {
        // Checks run in a fixed order: missing body id, then path/body mismatch, then existence,
        // then references. The first failure decides which error key the client sees.
        if (finBudget.getId() == null) {
            throw new BadRequestAlertException("Invalid id", ENTITY_NAME, "idnull");
        }
        // The primitive path id is boxed to a Long and compared by value with the body's id, so
        // path 5 and body 5 pass, while path 5 and body 6 fail with idinvalid.
        if (!Objects.equals(id, finBudget.getId())) {
            throw new BadRequestAlertException("Invalid ID", ENTITY_NAME, "idinvalid");
        }
        if (!planService.getRepo().existsById(finBudget.getId())) {
            throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "idnotfound");
        }
        idChecks(finBudget.getCcId(), finBudget.getAccId());

        TrxFinBudget result = planService.getRepo().save(finBudget);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, Long.toString(finBudget.getId())))
            .body(result);
    }

    @PutMapping("/plan-actual/{id}/set-status/{status}")
    public ResponseEntity<TrxFinBudget> setPlanStatus(
        @PathVariable final long id, @PathVariable final short status
    ) throws URISyntaxException {

        // Because a missing row already throws 400 here, the 404 from wrapOrNotFound below can
        // only occur if the row disappears between this check and the findById.
        if (!planService.getRepo().existsById(id)) {
            throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "idnotfound");
        }

        // Loads the row, overwrites only its status and saves it; the Optional stays empty when
        // the row is not found.
        Optional<TrxFinBudget> result = planService.getRepo()
            .findById(id)
            .map(existingItem -> {
                existingItem.setStatus(status);
                return existingItem;
            })
            .map(planService.getRepo()::save);

        return ResponseUtil.wrapOrNotFound(
            result,
            HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, Long.toString(id))
        );
    }

    /**
     * No idChecks and no existence checks run here; all validation of the revision payload is left
     * to updateBulk. The header reports how many rows came back.
     */
    @PutMapping("/plan-actual/update")
    public ResponseEntity<List<TrxFinBudget>> updateBatch(@Valid @RequestBody TrxBudgetRevisionDTO finBudgets) {

        List<TrxFinBudget> result = planService.updateBulk(finBudgets);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, result.size() + " data updated"))
            .body(result);
    }

    @DeleteMapping("/plan-actual/{id}")
    public ResponseEntity<Void> deletePlan(@PathVariable final long id) {

        // Deletes by id without an existence check, unlike the update handlers, and answers 204
        // when no exception is thrown.
        planService.getRepo().deleteById(id);
        return ResponseEntity.noContent()
            .headers(HeaderUtil.createEntityDeletionAlert(applicationName, true, ENTITY_NAME, Long.toString(id)))
            .build();
    }


    /**
     * The approved endpoints below mirror the plan endpoints step for step but go through
     * approvedService. As above, the path gives year first while findAll takes ccId first.
     */
    @GetMapping("/approved/{year}/{ccId}")
    public ResponseEntity<List<TrxFinBudgetApproved>> listAllApproved(@PathVariable int year, @PathVariable int ccId) {
        return ResponseEntity.ok(approvedService.findAll(ccId, year));
    }

    @PostMapping("/approved/add")
    public ResponseEntity<TrxFinBudgetApproved> createApproved(@Valid @RequestBody TrxFinBudgetApproved finBudget) throws URISyntaxException {
        // Same reference check as for plans, run before the save so invalid ids are never
        // persisted.
        idChecks(finBudget.getCcId(), finBudget.getAccId());

        TrxFinBudgetApproved result = approvedService.getRepo().save(finBudget);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, Long.toString(result.getId())))
            .body(result);
    }

    @PostMapping("/approved/upload")
    public ResponseEntity<List<TrxFinBudgetApproved>> createApprovedBulk(@Valid @RequestBody List<TrxFinBudgetApproved> finBudgetApproveds) throws URISyntaxException {
        // The whole list is validated first, so createBulk is reached only when every row's
        // references exist.
        for (int i = 0; i < finBudgetApproveds.size(); i++) {
            idChecks(finBudgetApproveds.get(i).getCcId(), finBudgetApproveds.get(i).getAccId());
        }

        List<TrxFinBudgetApproved> result = approvedService.createBulk(finBudgetApproveds);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, result.size() + " data added"))
            .body(result);
    }

    @PutMapping("/approved/{id}")
    public ResponseEntity<TrxFinBudgetApproved> updateApproved(
        @PathVariable(value = "id", required = false) final long id, @Valid @RequestBody TrxFinBudgetApproved finBudget
    ) throws URISyntaxException {
        // Same check order as updatePlan: null id, mismatch, existence in the approved table, then
        // references.
        if (finBudget.getId() == null) {
            throw new BadRequestAlertException("Invalid id", ENTITY_NAME, "idnull");
        }
        if (!Objects.equals(id, finBudget.getId())) {
            throw new BadRequestAlertException("Invalid ID", ENTITY_NAME, "idinvalid");
        }
        if (!approvedService.getRepo().existsById(finBudget.getId())) {
            throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "idnotfound");
        }
        idChecks(finBudget.getCcId(), finBudget.getAccId());

        TrxFinBudgetApproved result = approvedService.getRepo().save(finBudget);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, Long.toString(finBudget.getId())))
            .body(result);
    }

    @PutMapping("/approved/{id}/set-status/{status}")
    public ResponseEntity<TrxFinBudgetApproved> setApprovedStatus(
        @PathVariable final long id, @PathVariable final short status
    ) throws URISyntaxException {

        // The 400 here takes precedence over the 404 path of wrapOrNotFound, exactly as in
        // setPlanStatus.
        if (!approvedService.getRepo().existsById(id)) {
            throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "idnotfound");
        }

        Optional<TrxFinBudgetApproved> result = approvedService.getRepo()
            .findById(id)
            .map(existingItem -> {
                existingItem.setStatus(status);
                return existingItem;
            })
            .map(approvedService.getRepo()::save);

        return ResponseUtil.wrapOrNotFound(
            result,
            HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, Long.toString(id))
        );
    }

    @DeleteMapping("/approved/{id}")
    public ResponseEntity<Void> deleteApproved(@PathVariable final long id) {

        // No existence check; the result depends only on whether deleteById throws.
        approvedService.getRepo().deleteById(id);
        return ResponseEntity.noContent()
            .headers(HeaderUtil.createEntityDeletionAlert(applicationName, true, ENTITY_NAME, Long.toString(id)))
            .build();
    }


    /**
     * Shared by all create and single-update handlers. The cost center is checked first, so when
     * both ids are invalid the client receives ccidinvalid, not acidinvalid.
     */
    private void idChecks(int ccId, int accId) {
        if (!ccService.getRepo().existsById(ccId)) {
            throw new BadRequestAlertException("Invalid Cost Center id", ENTITY_NAME, "ccidinvalid");
        }
        if (!accService.getRepo().existsById(accId)) {
            throw new BadRequestAlertException("Invalid Account id", ENTITY_NAME, "acidinvalid");
        }
    }
}
