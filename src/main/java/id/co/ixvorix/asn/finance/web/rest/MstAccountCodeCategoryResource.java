/*
 * REST endpoints to list, read, create, update, change the status of and delete account code
 * categories keyed by Integer id. The paged search goes through the service's findAll, and the
 * other reads use the service's repository via getRepo. Create, update, status change and delete
 * use the injected repository directly and add alert headers built from applicationName and
 * ENTITY_NAME. Bad input and missing rows are reported as BadRequestAlertException with an error
 * key.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.domain.MstAccountCodeCategory;
import id.co.ixvorix.asn.finance.repository.MstAccountCodeCategoryRepository;
import id.co.ixvorix.asn.finance.service.MstAccountCodeCategoryService;
import id.co.ixvorix.asn.finance.web.rest.errors.BadRequestAlertException;

import java.net.URI;
import java.net.URISyntaxException;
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
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import tech.jhipster.web.util.HeaderUtil;
import tech.jhipster.web.util.PaginationUtil;
import tech.jhipster.web.util.ResponseUtil;

@RestController
@RequestMapping("/api/mst-acc-code-categories")
public class MstAccountCodeCategoryResource {

    private final Logger log = LoggerFactory.getLogger(MstAccountCodeCategory.class);

    private final MstAccountCodeCategoryRepository mstAccountCodeCategoryRepository;

    private final MstAccountCodeCategoryService mstAccountCodeCategoryService;

    /**
     * Passed as the entity name to every BadRequestAlertException and HeaderUtil alert in this
     * class.
     */
    private static final String ENTITY_NAME = "mstAccCategories";

    /**
     * The annotation holds literal text rather than a property placeholder, so that text becomes
     * the application name in every alert header.
     */
    @Value("allianzFinance")
    private String applicationName;

    public MstAccountCodeCategoryResource(MstAccountCodeCategoryRepository mstAccountCodeCategoryRepository, MstAccountCodeCategoryService mstAccountCodeCategoryService) {
        this.mstAccountCodeCategoryRepository = mstAccountCodeCategoryRepository;
        this.mstAccountCodeCategoryService = mstAccountCodeCategoryService;
    }

    /**
     * Returns the unpaged result of the repository's findAllActive query.
     */
    @GetMapping("/ref")
    public ResponseEntity<List<MstAccountCodeCategory>> listAllForRef() {
        return ResponseEntity.ok(mstAccountCodeCategoryService.getRepo().findAllActive());
    }

    /**
     * search and pageable are bound from request parameters and the service applies the search.
     * PaginationUtil builds paging headers from the page, while the body holds only that page's
     * content.
     */
    @GetMapping
    public ResponseEntity<List<MstAccountCodeCategory>> listAll(@ParameterObject String search, @ParameterObject Pageable pageable) {
        Page<MstAccountCodeCategory> page = mstAccountCodeCategoryService.findAll(search, pageable);

        HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), page);

        return new ResponseEntity<>(page.getContent(), headers, HttpStatus.OK);
    }


    /**
     * Returns the repository's findAll as one unpaged list, with no status filter applied here.
     */
    @GetMapping("/all")
    public List<MstAccountCodeCategory> listAllWithoutPagination() {
        return this.mstAccountCodeCategoryService.getRepo().findAll();
    }

    @GetMapping("/{id}")
    public ResponseEntity<MstAccountCodeCategory> getById(@PathVariable Integer id) {
        // An unknown id is reported as a bad request with key entitynotfound, so the 404 from
        // wrapOrNotFound is reached only if the row disappears between the two queries.
        if (!mstAccountCodeCategoryService.getRepo().existsById(id)) {
            throw new BadRequestAlertException(
                    "Entity Not Found",
                    ENTITY_NAME, "entitynotfound"
            );
        }

        Optional<MstAccountCodeCategory> result = mstAccountCodeCategoryService.getRepo().findById(id);
        return ResponseUtil.wrapOrNotFound(result);
    }

    @PostMapping
    public ResponseEntity<MstAccountCodeCategory> create(@Valid @RequestBody MstAccountCodeCategory mstAccountCodeCategory) throws URISyntaxException {
        // Rejecting a client-supplied id stops POST from saving over an existing row. The id
        // assigned by save is then used for the Location URI and the alert.
        if (mstAccountCodeCategory.getId() != null) {
            throw new BadRequestAlertException("A new category cannot already have an ID", ENTITY_NAME, "idexists");
        }
        MstAccountCodeCategory newMstAccountCodeCategory = mstAccountCodeCategoryRepository.save(mstAccountCodeCategory);

        // For example, saved id 7 gives Location /api/mst-acc-code-categories/7.
        return ResponseEntity.created(new URI("/api/mst-acc-code-categories/" + newMstAccountCodeCategory.getId()))
                .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, newMstAccountCodeCategory.getId().toString()))
                .body(newMstAccountCodeCategory);
    }

    @PutMapping("/{id}")
    public ResponseEntity<MstAccountCodeCategory> update(@PathVariable(value = "id", required = false) final int id, @Valid @RequestBody MstAccountCodeCategory mstAccountCodeCategory) throws URISyntaxException {
        // Three checks run in order: the body id is present, it equals the path id, and the row
        // exists. For example, PUT /5 with body id 6 fails with idinvalid before any query.
        if (mstAccountCodeCategory.getId() == null) {
            throw new BadRequestAlertException(
                    "Invalid id", ENTITY_NAME, "idnull"
            );
        }

        if (!Objects.equals(id, mstAccountCodeCategory.getId())) {
            throw new BadRequestAlertException("Invalid ID", ENTITY_NAME, "idinvalid");
        }

        if (!mstAccountCodeCategoryRepository.existsById(id)) {
            throw new BadRequestAlertException(
                    "Entity Not Found", ENTITY_NAME, "idnotfound"
            );
        }

        // The whole body is saved over the stored row, so every field it carries, including empty
        // ones, replaces the stored value.
        MstAccountCodeCategory result = mstAccountCodeCategoryRepository.save(mstAccountCodeCategory);

        return ResponseEntity.ok()
                .headers(HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, mstAccountCodeCategory.getId().toString()))
                .body(result);
    }

    /**
     * Changes only the status: the stored row is loaded, given the status from the path, and saved
     * back with its other fields as they were.
     */
    @PutMapping("/{id}/set-status/{status}")
    public ResponseEntity<MstAccountCodeCategory> setStatus(@PathVariable int id, @PathVariable Integer status) throws URISyntaxException {
        if (!mstAccountCodeCategoryRepository.existsById(id)) {
            throw new BadRequestAlertException("Entity Not found", ENTITY_NAME, "idnotfound");
        }

        // save runs only when findById finds the row. If the row has gone, the empty Optional
        // becomes a 404 in wrapOrNotFound.
        Optional<MstAccountCodeCategory> result = mstAccountCodeCategoryRepository.findById(id).map(existingMstAccountCodeCategory -> {
            existingMstAccountCodeCategory.setStatus(status);

            return existingMstAccountCodeCategory;
        }).map(mstAccountCodeCategoryRepository::save);

        return ResponseUtil.wrapOrNotFound(result, HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, Integer.toString(id)));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> del(@PathVariable int id) {
        // The 204 and the deletion alert are sent whenever deleteById returns without throwing.
        mstAccountCodeCategoryRepository.deleteById(id);

        return ResponseEntity.noContent().headers(HeaderUtil.createEntityDeletionAlert(applicationName, true, ENTITY_NAME, Integer.toString(id))).build();
    }
}
