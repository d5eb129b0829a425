/*
 * Serves the REST endpoints under /api/fin-expense for listing, creating, bulk-uploading,
 * updating, re-statusing and deleting expense records. Before any write that carries a cost center
 * and account, idChecks confirms both ids exist in their master tables, so a bad reference fails
 * the request with a 400 before anything is stored. Single-record saves go straight to the
 * service's repository, while bulk create and batch update pass the whole list to service methods.
 * Successful writes answer with JHipster alert headers built from applicationName and ENTITY_NAME.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.domain.TrxFinExpense;
import id.co.ixvorix.asn.finance.service.MstAccountCodeService;
import id.co.ixvorix.asn.finance.service.MstCostCenterService;
import id.co.ixvorix.asn.finance.service.TrxFinExpenseExcelService;
import id.co.ixvorix.asn.finance.service.TrxFinExpenseService;
import id.co.ixvorix.asn.finance.service.dto.TrxFinExpenseAssignDTO;
import id.co.ixvorix.asn.finance.service.dto.rev.TrxExpenseRevisionDTO;
import id.co.ixvorix.asn.finance.web.rest.errors.BadRequestAlertException;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springdoc.api.annotations.ParameterObject;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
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
 * REST controller for managing {@link id.co.ixvorix.asn.finance.domain.TrxFinExpense}.
 */
@RestController
@RequestMapping("/api/fin-expense")
public class TrxFinExpenseResource {

    private final Logger log = LoggerFactory.getLogger(TrxFinExpenseResource.class);

    /**
     * Used as the entity key in every BadRequestAlertException and alert header, so clients see
     * one name for all errors and alerts from this controller.
     */
    private static final String ENTITY_NAME = "trxFinExpense";

    /**
     * Read from the jhipster.clientApp.name setting and used as the prefix of the alert headers
     * sent on create, update, status change and delete.
     */
    @Value("${jhipster.clientApp.name}")
    private String applicationName;

    private final TrxFinExpenseService service;
    private final TrxFinExpenseExcelService excelService;
    private final MstCostCenterService ccService;
    private final MstAccountCodeService accService;

    public TrxFinExpenseResource(TrxFinExpenseService trxFinExpenseService,
                                 TrxFinExpenseExcelService excelService,
                                 MstCostCenterService mstCostCenterService,
                                 MstAccountCodeService mstAccountCodeService) {
        this.service = trxFinExpenseService;
        this.excelService = excelService;
        this.ccService = mstCostCenterService;
        this.accService = mstAccountCodeService;
    }

    @GetMapping("/year-record")
    public ResponseEntity<List<Integer>> getAllDataYear(){
        return ResponseEntity.ok(service.findAllYearPeriod());
    }

    @GetMapping("/{year}")
    public ResponseEntity<List<TrxFinExpense>> listAllByYear(@PathVariable("year") int year) {
        return ResponseEntity.ok(service.findAll(0, year));
    }

    @GetMapping("/{year}/{ccId}/{accId}")
    public ResponseEntity<List<TrxFinExpense>> listPaged(@PathVariable int year
                                            , @PathVariable int ccId
                                            , @PathVariable int accId
                                            , @ParameterObject Pageable pageable
                                            , @ParameterObject String search) {
        // Paged query filtered by cost center, account, year and an optional search term; page,
        // size and sort come from the query string through the Pageable.
        var page = service.findAllPaged(pageable, ccId, accId, year, search);
        // Builds total-count and Link headers from the current request URL so clients can page,
        // while the body carries only the current page's rows.
        var headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(),page);
        return new ResponseEntity<>(page.getContent(), headers, HttpStatus.OK);
    }

    @GetMapping("/changed")
    public ResponseEntity<List<TrxFinExpense>> listChanged(@RequestParam String changes) {
        List<Long> expenseId = new ArrayList<>();
        // changes is a comma-separated id list; an item that fails to parse is logged at debug
        // level and stored as 0 instead of failing the request, so "12,x,30" gives [12, 0, 30] and
        // an empty string gives [0].
        for (String item : changes.split(",")) {
            long number = 0L;
            try {
                number = Long.parseLong(item);
            } catch (Exception e) {
                log.debug(e.getMessage());
            }
            expenseId.add(number);
        }

        return ResponseEntity.ok(service.findSelectedExpense(expenseId));
    }

    /**
     * {@code POST  /api/fin-expense/add} : Create a new trxFinExpense.
     *
     * @param trxFinExpense the trxFinExpense to create.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the new trxFinExpense, or with status {@code 400 (Bad Request)} if the cost center or account id is invalid.
     */
    @PostMapping("/add")
    public ResponseEntity<TrxFinExpense> create(@Valid @RequestBody TrxFinExpense trxFinExpense) throws URISyntaxException {

        // checks
        if (trxFinExpense.getId() != null) {
            throw new BadRequestAlertException("A new expense cannot already have an ID", ENTITY_NAME, "idexists");
        }
        // Runs after the id check so a body with an id is rejected as idexists before any lookup;
        // an unknown cost center or account then gives a 400 instead of a saved row.
        idChecks(trxFinExpense.getCcId(), trxFinExpense.getAccId());

        // The id in the creation alert header is the one assigned on save, since the body was
        // required to have none.
        TrxFinExpense result = service.getRepo().save(trxFinExpense);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true,
                ENTITY_NAME, result.getId().toString()))
            .body(result);
    }

    @PostMapping("/upload")
    public ResponseEntity<List<TrxFinExpense>> createBulk(@Valid @RequestBody List<TrxFinExpense> trxFinExpenses) throws URISyntaxException {
        // checks
        for(int i = 0; i < trxFinExpenses.size(); i++){
            // Every row is checked before the service is called, so one bad row rejects the whole
            // upload and nothing is handed to createBulk; the alert header reports a count such as
            // "3 data added".
            idChecks(trxFinExpenses.get(i).getCcId(), trxFinExpenses.get(i).getAccId());
        }

        List<TrxFinExpense> result = service.createBulk(trxFinExpenses);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true,
                ENTITY_NAME, result.size() + " data added"))
            .body(result);
    }

    /**
     * {@code PUT  /api/fin-expense/:id} : Updates an existing trxFinExpense.
     *
     * @param id the id of the trxFinExpense to save.
     * @param trxFinExpense the trxFinExpense to update.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the updated trxFinExpense,
     * or with status {@code 400 (Bad Request)} if the trxFinExpense is not valid.
     */
    @PutMapping("/{id}")
    public ResponseEntity<TrxFinExpense> update(
        @PathVariable(value = "id", required = false) final long id,
        @Valid @RequestBody TrxFinExpense trxFinExpense
    ) throws URISyntaxException {
        // Checks run in a fixed order: a missing body id gives idnull, a body id differing from
        // the path gives idinvalid, a row not in the store gives idnotfound, and only then are
        // cost center and account checked.
        if (trxFinExpense.getId() == null) {
            throw new BadRequestAlertException("Invalid id", ENTITY_NAME, "idnull");
        }
        if (!Objects.equals(id, trxFinExpense.getId())) {
            throw new BadRequestAlertException("Invalid ID", ENTITY_NAME, "idinvalid");
        }

        if (!service.getRepo().existsById(id)) {
            throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "idnotfound");
        }

        // checks
        idChecks(trxFinExpense.getCcId(), trxFinExpense.getAccId());

        // The stored row is overwritten with the body's fields, and the alert header carries the
        // saved id.
        TrxFinExpense result = service.getRepo().save(trxFinExpense);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, result.getId().toString()))
            .body(result);
    }

    @PutMapping("/{id}/set-status/{status}")
    public ResponseEntity<TrxFinExpense> setStatus(@PathVariable("id") long id, @PathVariable short status) throws URISyntaxException {
        // A missing id is answered with a 400 here, so wrapOrNotFound below receives the Optional
        // from findById for an id that was just seen to exist.
        if (!service.getRepo().existsById(id)) {
            throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "idnotfound");
        }
        // Loads the row, sets only its status and saves it; the Optional ends up holding the saved
        // entity.
        Optional<TrxFinExpense> result = service.getRepo().findById(id).map(existingItem -> {
            existingItem.setStatus(status);
            return existingItem;
        }).map(service.getRepo()::save);

        return ResponseUtil.wrapOrNotFound(
            result,
            HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, Long.toString(id)));
    }

    @PutMapping("/update")
    public ResponseEntity<List<TrxFinExpense>> updateBatch(@Valid @RequestBody TrxExpenseRevisionDTO expenseAssignDTOS) throws URISyntaxException {
        // All changes are validated before updateBulk runs: each id must exist, and only rows
        // marked reassigned have their cost center and account ids looked up.
        for (TrxFinExpenseAssignDTO item : expenseAssignDTOS.getChanges()) {
            if (!service.getRepo().existsById(item.getId())) {
                throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "idnotfound");
            }

            if (item.getReassigned()) {
                idChecks(item.getCcId(), item.getAcId());
            }
        }

        List<TrxFinExpense> result = service.updateBulk(expenseAssignDTOS);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, result.size() + " data updated"))
            .body(result);
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> del(@PathVariable("id") long id) {
        // Deletes without an existence check and answers 204 with a deletion alert header once
        // deleteById returns.
        service.getRepo().deleteById(id);
        return ResponseEntity.noContent()
            .headers(HeaderUtil.createEntityDeletionAlert(applicationName, true, ENTITY_NAME, Long.toString(id)))
            .build();
    }

    /**
     * The cost center is checked first, so when both ids are unknown the error key is ccidinvalid.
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
