/*
 * Serves the revision endpoints under /api/trx-revisions, each a thin pass-through to
 * AuditService. One returns a filtered, paged list of revisions for a module; two others create a
 * budget reconcile revision and change a reconcile's status. The controller keeps no state besides
 * the service reference.
 */
package id.co.ixvorix.asn.finance.web.rest;

import com.fasterxml.jackson.core.JsonProcessingException;

import id.co.ixvorix.asn.finance.domain.TrxRevision;
import id.co.ixvorix.asn.finance.service.AuditService;
import id.co.ixvorix.asn.finance.service.dto.TrxBudgetCCReconcileDTO;
import id.co.ixvorix.asn.finance.service.dto.rev.TrxRevisionDTO;
import id.co.ixvorix.asn.finance.web.rest.errors.BadRequestAlertException;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springdoc.api.annotations.ParameterObject;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import tech.jhipster.web.util.PaginationUtil;

@RestController
@RequestMapping("/api/trx-revisions")
public class TrxRevisionResource {

    private static final Logger log = LoggerFactory.getLogger(TrxRevisionResource.class);
    private final AuditService auditSrv;

    public TrxRevisionResource(AuditService auditSrv) {
        this.auditSrv = auditSrv;
    }

    /**
     * Every filter is optional; those left out reach findAllRevisions as null, and the module name
     * always comes from the path. A JsonProcessingException from the service propagates out of the
     * handler.
     */
    @GetMapping("/{module}/modules")
    public ResponseEntity<List<TrxRevisionDTO>> getRevisions(@PathVariable String module,
                                                             @RequestParam(value = "refId", required = false) List<Long> refId,
                                                             @RequestParam(value = "search", required = false) String search,
                                                             @RequestParam(value = "period", required = false) String period,
                                                             @RequestParam(value = "month", required = false) String month,
                                                             @RequestParam(value = "status", required = false) Integer status,
                                                             @RequestParam(value = "costCenter", required = false) Integer costCenter,
                                                             @RequestParam(value = "accountCode", required = false) Integer accountCode,
                                                             @ParameterObject Pageable pageable) throws JsonProcessingException {
        log.debug("Fetch /{}/modules", module);

        final Page<TrxRevisionDTO> page = auditSrv.findAllRevisions(module, refId, search, period, month, status, costCenter, accountCode, pageable);
        // Total-count and Link headers are built from the current request URL so clients can page;
        // the body holds only this page's revisions.
        HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), page);
        return new ResponseEntity<>(page.getContent(), headers, HttpStatus.OK);
    }

    @PostMapping("/budget-reconcile")
    public ResponseEntity<TrxRevisionDTO> addReconcile(@RequestBody @Valid TrxBudgetCCReconcileDTO reconcile){

        // The body has passed bean validation before reaching the service; the created revision
        // returns with 200 and no alert header.
        TrxRevisionDTO result = auditSrv.addBudgetReconcile(reconcile);

        return ResponseEntity.ok()
            .body(result);
    }

    @PutMapping("/budget-reconcile/{revId}/{status}")
    public ResponseEntity<Boolean> updateReconcile(@PathVariable("revId") Long revId,
                                 @PathVariable("status") Integer status){

        // A null result is taken to mean no revision matched revId and becomes a 400 with key
        // idnotfound.
        TrxRevision result = auditSrv.updateBudgetReconcile(revId, status);

        if(result == null) {
            throw new BadRequestAlertException("Entity Not Found", "trxRevision", "idnotfound");
        }

        // On success the body is just true; the updated revision is not returned to the caller.
        return ResponseEntity.ok()
            .body(true);
    }

}
