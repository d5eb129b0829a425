/*
 * Serves REST endpoints under /api/mst-cost-center for cost center records: a full reference list,
 * a paged search, lookup by id, create, update, status change and delete. Reads go through
 * mstCostCenterService, while writes go straight to mstCostCenterRepository. Create and update
 * also keep ROLE_COST_CENTER_OWNER authority rows in step with the ccOwner field. The new owner is
 * granted the role, and the previous owner loses it once countCcOwned reports nothing left for
 * them. Failed checks throw BadRequestAlertException, tagged with ENTITY_NAME and a short error
 * key.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.domain.MstCostCenter;
import id.co.ixvorix.asn.finance.domain.UserAuthority;
import id.co.ixvorix.asn.finance.repository.MstCostCenterRepository;
import id.co.ixvorix.asn.finance.repository.UserAuthorityRepository;
import id.co.ixvorix.asn.finance.service.MstCostCenterService;
import id.co.ixvorix.asn.finance.service.UserService;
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
import org.springframework.transaction.annotation.Transactional;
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
@RequestMapping("/api/mst-cost-center")
public class MstCostCenterResource {

  private static final Logger log = LoggerFactory.getLogger(MstCostCenterResource.class);
  private final MstCostCenterRepository mstCostCenterRepository;
  private final UserAuthorityRepository userAuthRepo;
  private final UserService userService;
  private final MstCostCenterService mstCostCenterService;
  /**
   * Tags every alert header and BadRequestAlertException raised here, so clients can tell which
   * entity a message is about.
   */
  private static final String ENTITY_NAME = "mstCostCenter";

  /**
   * The annotation holds plain text with no ${...} placeholder, so that literal text itself is
   * injected and used as the application name in the alert headers.
   */
  @Value("allianzFinance")
  private String applicationName;

  public MstCostCenterResource(
      MstCostCenterRepository mstCostCenterRepository,
      UserAuthorityRepository userAuthRepo,
      UserService userService,
      MstCostCenterService mstCostCenterService) {
    this.mstCostCenterRepository = mstCostCenterRepository;
    this.userAuthRepo = userAuthRepo;
    this.userService = userService;
    this.mstCostCenterService = mstCostCenterService;
  }

  /**
   * Returns every record unpaged, with no pagination headers, for use as a reference list.
   */
  @GetMapping("/ref")
  public ResponseEntity<List<MstCostCenter>> listAllForRef() {
    return ResponseEntity.ok(mstCostCenterService.findAll());
  }

  /**
   * Both search and the paging values are bound from query parameters. The body holds only the
   * current page; PaginationUtil puts the totals and navigation links in headers built from the
   * current request URI.
   */
  @GetMapping
  public ResponseEntity<List<MstCostCenter>> listAll(
      @ParameterObject String search, @ParameterObject Pageable pageable) {
    final Page<MstCostCenter> page = mstCostCenterService.findAll(search, pageable);
    HttpHeaders headers =
        PaginationUtil.generatePaginationHttpHeaders(
            ServletUriComponentsBuilder.fromCurrentRequest(), page);
    return new ResponseEntity<>(page.getContent(), headers, HttpStatus.OK);
  }

  @GetMapping("/{id}")
  public ResponseEntity<MstCostCenter> getById(@PathVariable Integer id) {

    // A missing id is answered with 400 by this check, so wrapOrNotFound below is only reached for
    // ids that existed a moment earlier.
    if (!mstCostCenterService.getRepo().existsById(id))
      throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "entitynotfound");

    Optional<MstCostCenter> result = mstCostCenterService.getRepo().findById(id);
    return ResponseUtil.wrapOrNotFound(result);
  }

  @PostMapping
  @Transactional
  public ResponseEntity<MstCostCenter> create(@Valid @RequestBody MstCostCenter mstCostCenter)
      throws URISyntaxException {
    // Rejecting a client-supplied id makes save insert a new row rather than overwrite an existing
    // one.
    if (mstCostCenter.getId() != null) {
      throw new BadRequestAlertException("A new cost center cannot already have an ID", ENTITY_NAME, "idexists");
    }
    MstCostCenter newMstCostCenter = mstCostCenterRepository.save(mstCostCenter);

    // The owner grant shares the method's transaction, so an unchecked exception from it also
    // rolls back the cost center insert.
    if (newMstCostCenter.getCcOwner() != null) {
      Long userId = newMstCostCenter.getCcOwner().longValue();
      userAuthRepo.save(new UserAuthority(userId, "ROLE_COST_CENTER_OWNER"));
    }

    // The Location header is built from the id generated by save, e.g. id 7 gives
    // /api/mst-cost-center/7.
    return ResponseEntity.created(new URI("/api/mst-cost-center/" + newMstCostCenter.getId()))
        .headers(
            HeaderUtil.createEntityCreationAlert(
                applicationName, true, ENTITY_NAME, newMstCostCenter.getId().toString()))
        .body(newMstCostCenter);
  }

  @PutMapping(value = "/{id}")
  @Transactional
  public ResponseEntity<MstCostCenter> update(
      @PathVariable(value = "id", required = false) final int id,
      @Valid @RequestBody MstCostCenter mstCostCenter)
      throws URISyntaxException {

    // The body id must be present and equal to the path id. For example, path 5 with body id 6
    // fails with idinvalid; Objects.equals boxes the int path value for the comparison.
    if (mstCostCenter.getId() == null) {
      throw new BadRequestAlertException("Invalid id", ENTITY_NAME, "idnull");
    }
    if (!Objects.equals(id, mstCostCenter.getId())) {
      throw new BadRequestAlertException("Invalid ID", ENTITY_NAME, "idinvalid");
    }

    if (!mstCostCenterRepository.existsById(id)) {
      throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "idnotfound");
    }

    Optional<MstCostCenter> check = mstCostCenterRepository.findById(id);

    if (check.isPresent()) {
      // The previous owner must be read before saveAndFlush. The merge copies the request body
      // onto this same managed entity, so reading it afterwards would already show the new owner.
      Long oldCcOwner = Optional.ofNullable(check.get().getCcOwner()).map(Integer::longValue).orElse(null);
      log.debug("Old idCCOwner: {}", oldCcOwner);
      // Flushing writes the new owner to the database before countCcOwned runs, so the count is
      // taken against the updated row.
      MstCostCenter result = mstCostCenterRepository.saveAndFlush(mstCostCenter);
      // insert authority, when the cost center has an owner
      if (mstCostCenter.getCcOwner() != null) {
        // Runs on every update that has an owner, even when the owner did not change.
        userAuthRepo.saveAndFlush(
            new UserAuthority(mstCostCenter.getCcOwner().longValue(), "ROLE_COST_CENTER_OWNER"));
      }
      // count cost centers still owned by the previous owner, when there was one
      if (oldCcOwner != null) {
        // The role is removed only when this returns 0 for the previous owner. A count of 2 keeps
        // the role, while a count of 0 triggers removeByUserIdAuthority.
        int countCcOwned = mstCostCenterRepository.countCcOwned(oldCcOwner.intValue());
        log.debug("Count cc owned: {}", countCcOwned);
        // remove the previous owner's authority when none is left
        if (countCcOwned == 0) {
          log.debug("Delete user authority: userId: {}", oldCcOwner);
          userAuthRepo.removeByUserIdAuthority(oldCcOwner, "ROLE_COST_CENTER_OWNER");
        }
      }

      return ResponseEntity.ok()
          .headers(
              HeaderUtil.createEntityUpdateAlert(
                  applicationName, true, ENTITY_NAME, mstCostCenter.getId().toString()))
          .body(result);
    } else {
      throw new BadRequestAlertException("Entity Not Found", ENTITY_NAME, "idnotfound");
    }
  }

  @PutMapping(value = "/{id}/set-status/{status}")
  public ResponseEntity<MstCostCenter> setStatus(
      @PathVariable int id, @PathVariable Integer status) throws URISyntaxException {
    if (!mstCostCenterRepository.existsById(id)) {
      throw new BadRequestAlertException("Entity Not found", ENTITY_NAME, "idnotfound");
    }

    Optional<MstCostCenter> result =
        mstCostCenterRepository
            .findById(id)
            .map(
                exc -> {
                  exc.setStatus(status);
                  return exc;
                })
            .map(mstCostCenterRepository::save);

    return ResponseUtil.wrapOrNotFound(
        result,
        HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, Integer.toString(id))
    );
  }

  /**
   * Returns 204 with a deletion alert header; no existence check is made first.
   */
  @DeleteMapping(value = "/{id}")
  public ResponseEntity<Void> del(@PathVariable int id) {
    mstCostCenterRepository.deleteById(id);
    return ResponseEntity.noContent()
        .headers(
            HeaderUtil.createEntityDeletionAlert(
                applicationName, true, ENTITY_NAME, Integer.toString(id)))
        .build();
  }
}
