/*
 * Records revision bundles and reads them back. A revision row ties together attachments, Javers
 * commit ids and references to the changed records. saveRevisionCommits stamps the revision id
 * onto each of these before saving them. findAllRevisions pages the revisions of one module,
 * either straight from the repository or through a QueryDSL join filtered on the referenced
 * budget, yearly plan or expense rows. genRevisionDTO then asks Javers for the changes and
 * snapshot at each stored commit. The reconcile methods create and update revisions that reference
 * a cost center id instead of a Javers-tracked record.
 */
package id.co.ixvorix.asn.finance.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Projections;
import com.querydsl.core.types.dsl.DateExpression;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.jpa.JPAQueryBase;
import com.querydsl.jpa.JPQLQuery;
import com.querydsl.jpa.impl.JPAQueryFactory;

import id.co.ixvorix.asn.finance.domain.QTrxFinBudget;
import id.co.ixvorix.asn.finance.domain.QTrxFinBudgetPlanYearly;
import id.co.ixvorix.asn.finance.domain.QTrxFinExpense;
import id.co.ixvorix.asn.finance.domain.QTrxRevision;
import id.co.ixvorix.asn.finance.domain.QTrxRevisionRef;
import id.co.ixvorix.asn.finance.domain.TrxAttachment;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearlyId;
import id.co.ixvorix.asn.finance.domain.TrxRevision;
import id.co.ixvorix.asn.finance.domain.TrxRevisionCommit;
import id.co.ixvorix.asn.finance.domain.TrxRevisionRef;
import id.co.ixvorix.asn.finance.repository.TrxAttachmentRepository;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetPlanYearlyRepository;
import id.co.ixvorix.asn.finance.repository.TrxRevisionCommitRepository;
import id.co.ixvorix.asn.finance.repository.TrxRevisionRefRepository;
import id.co.ixvorix.asn.finance.repository.TrxRevisionRepository;
import id.co.ixvorix.asn.finance.service.dto.TrxBudgetCCReconcileDTO;
import id.co.ixvorix.asn.finance.service.dto.rev.TrxRevisionDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;

import org.javers.core.Changes;
import org.javers.core.Javers;
import org.javers.core.commit.Commit;
import org.javers.core.commit.CommitId;
import org.javers.core.metamodel.object.CdoSnapshot;
import org.javers.core.metamodel.object.CdoSnapshotState;
import org.javers.repository.jql.JqlQuery;
import org.javers.repository.jql.QueryBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class AuditService {
    private static final Logger log = LoggerFactory.getLogger(AuditService.class);

    /**
     * Javers instance that genRevisionDTO queries for changes and snapshots at stored commit ids;
     * this class only reads from it and never commits.
     */
    private final Javers javers;
    
    /**
     * Repository
     */
    private final TrxRevisionRepository trxRevRepo;
    private final TrxRevisionRefRepository revRefRepo;
    private final TrxRevisionCommitRepository revCommitRepo;
    private final TrxAttachmentRepository trxAttachmentRepo;
    /**
     * Built from the injected EntityManager in the constructor and used only by findAllRevisions,
     * for its joined, filtered query and the matching count query.
     */
    private final JPAQueryFactory queryFactory;

    private final TrxFinBudgetPlanYearlyRepository yearlyRepo;

    public AuditService(Javers javers, EntityManager entityManager, TrxRevisionRepository trxRevRepo, TrxRevisionRefRepository revRefRepo,
            TrxRevisionCommitRepository revCommitRepo, TrxAttachmentRepository trxAttachmentRepo,
            TrxFinBudgetPlanYearlyRepository yearlyRepo) {
        this.javers = javers;
        this.trxRevRepo = trxRevRepo;
        this.revRefRepo = revRefRepo;
        this.revCommitRepo = revCommitRepo;
        this.trxAttachmentRepo = trxAttachmentRepo;
        this.queryFactory = new JPAQueryFactory(entityManager);
        this.yearlyRepo = yearlyRepo;
    }

    /**
     * The revision must already be persisted, because its id is copied into each attachment,
     * commit link and reference before saving, and all saves share one transaction. attachments is
     * iterated without a null check, so it must not be null, while commits and revRefs may be null
     * or empty and are then skipped.
     */
    @Transactional
    public void saveRevisionCommits(TrxRevision rev, List<TrxAttachment> attachments, List<Commit> commits,
            List<TrxRevisionRef> revRefs){
        List<TrxRevisionCommit> trxRevCommits = new ArrayList<>();

        for (TrxAttachment attach : attachments) {
            attach.setIdRef(rev.getId());
        }
        trxAttachmentRepo.saveAll(attachments);

        // Save Revision Commits
        if (!CollectionUtils.isEmpty(commits)) {
            for (Commit commit : commits) {
                log.debug("Commit changes: {}", commit);
                
                // Each Javers commit is stored only as its major and minor id pair, which
                // genRevisionDTO later turns back into a CommitId to query that exact commit.
                trxRevCommits.add(new TrxRevisionCommit()
                .setRevId(rev.getId())
                .setMajorId(commit.getId().getMajorId())
                .setMinorId(commit.getId().getMinorId()));
            }
            revCommitRepo.saveAll(trxRevCommits);
        }

        // Save Revision Refs
        if (!CollectionUtils.isEmpty(revRefs)) {
            for (TrxRevisionRef ref : revRefs) {
                ref.setRevId(rev.getId());
            }
            revRefRepo.saveAll(revRefs);
        }    
    }

    /**
     * Returns one page of revisions for module, each expanded into a TrxRevisionDTO. A null refId
     * together with blank search, period, cost center and account code takes the repository fast
     * path, and month and status are not applied on that path. Otherwise a join from revisions to
     * their references is built, and module-specific joins are added only when some filter is set.
     * JsonProcessingException comes from parsing the embedded ids of yearly plan revisions.
     */
    public Page<TrxRevisionDTO> findAllRevisions(String module, List<Long> refId, String search, String period, String month, 
        Integer status, Integer costCenter, Integer accountCode, Pageable pageable) throws JsonProcessingException{
    final List<TrxRevisionDTO> results = new ArrayList<>();
    final BooleanBuilder predicate = new BooleanBuilder();
    final QTrxRevision trxRev = QTrxRevision.trxRevision;
    final QTrxRevisionRef trxRevRef = QTrxRevisionRef.trxRevisionRef;

    // The module filter applies on both paths; module must be non-null, because the branches below
    // call equalsIgnoreCase on it.
    predicate.and(trxRev.module.eq(module));

    if (refId == null && !StringUtils.hasText(search) && !StringUtils.hasText(period) && costCenter == null && accountCode == null) {
        // Fast path: paging and sorting are delegated to the QueryDSL repository, with only the
        // module predicate.
        Page<TrxRevision> revisions = trxRevRepo.findAll(predicate, pageable);
        if (!CollectionUtils.isEmpty(revisions.getContent())) {
            for (TrxRevision revision : revisions.getContent()) {
                genRevisionDTO(results, revision);
            }
        } 
        // The total comes from the repository count, so it covers all matching revisions, not just
        // this page.
        return new PageImpl<>(results, pageable, revisions.getTotalElements());
    }

    // Selects whole revisions joined to their references. Grouping on the revision columns
    // collapses the one row per reference back to one row per revision, so a revision with three
    // matching refs appears once. Results come newest first.
    JPQLQuery<TrxRevision> query = queryFactory
        .selectFrom(trxRev)
        .innerJoin(trxRevRef)
        .on(trxRev.id.eq(trxRevRef.revId))
        .groupBy(trxRev.id, trxRev.module, trxRev.note, trxRev.createdAt, trxRev.createdBy, trxRev.updatedAt, trxRev.createdBy)
        .orderBy(trxRev.createdAt.desc());
    // Separate count query over the same joins, counting distinct revision ids so the total
    // matches the grouped rows. Every join added to query below is mirrored here, since both share
    // one predicate that names the joined paths.
    JPAQueryBase base = queryFactory.select(
        Projections.constructor(Long.class, trxRev.id.countDistinct())).from(trxRev).innerJoin(trxRevRef)
                .on(trxRev.id.eq(trxRevRef.revId));
    if (refId != null) {
        // Keeps revisions that have at least one reference among the given ids.
        predicate.and(trxRevRef.refId.in(refId));
    }
    if (StringUtils.hasText(search) || StringUtils.hasText(period) || StringUtils.hasText(month) ||
        status != null || costCenter != null || accountCode != null) {
        // Only these modules' references are joined to another entity. Other modules get only the
        // month and status filters below, plus period and cost center for the reconcile module.
        if (module.equalsIgnoreCase("TrxFinBudgetRev") || module.equalsIgnoreCase("TrxFinBudgetUploadRev")) {
            if (module.equalsIgnoreCase("TrxFinBudgetRev")) {
                QTrxFinBudget trxFinBudget = QTrxFinBudget.trxFinBudget;
                query.innerJoin(trxFinBudget).on(trxRevRef.refId.eq(trxFinBudget.id));
                base.innerJoin(trxFinBudget).on(trxRevRef.refId.eq(trxFinBudget.id));
                if (StringUtils.hasText(search)) {
                    // andAnyOf ORs its arguments and ANDs that group into the predicate, so the
                    // search text matches any one of these fields, case-insensitively.
                    predicate.andAnyOf(trxFinBudget.note.containsIgnoreCase(search),
                            trxRev.note.containsIgnoreCase(search),
                            trxFinBudget.createdBy.containsIgnoreCase(search));
                }
                if (StringUtils.hasText(period)) {
                    // period is a year string compared with year() of the budget's period date; a
                    // non-numeric period throws NumberFormatException.
                    DateExpression<Integer> yearExpression = Expressions.dateTemplate(Integer.class,
                            "year({0})", trxFinBudget.period);
                    predicate.and(yearExpression.eq(Integer.parseInt(period)));
                }
                if (costCenter != null) {
                    // With a single argument, andAnyOf acts as a plain AND.
                    predicate.andAnyOf(trxFinBudget.ccId.eq(costCenter));
                }
                if (accountCode != null) {
                    predicate.andAnyOf(trxFinBudget.accId.eq(accountCode));
                }
            } else {
                QTrxFinBudgetPlanYearly trxBudgetPlanYearly = QTrxFinBudgetPlanYearly.trxFinBudgetPlanYearly;
                query.innerJoin(trxBudgetPlanYearly).on(trxRevRef.refId.eq(trxBudgetPlanYearly.id));
                base.innerJoin(trxBudgetPlanYearly)
                        .on(trxRevRef.refId.eq(trxBudgetPlanYearly.id));
                
                if (StringUtils.hasText(search)){
                    predicate.andAnyOf(trxRev.note.containsIgnoreCase(search),
                    trxBudgetPlanYearly.createdBy.containsIgnoreCase(search));
                }
                if (StringUtils.hasText(period)) {
                    // Yearly plan rows carry the year inside their composite id, so period is
                    // compared with it directly instead of through year().
                    predicate.and(trxBudgetPlanYearly.ids.year.eq(Integer.parseInt(period)));
                }
                if (costCenter != null) {
                    predicate.andAnyOf(trxBudgetPlanYearly.costCenterId.eq(costCenter));
                }
                if (accountCode != null) {
                    predicate.andAnyOf(trxBudgetPlanYearly.accountId.eq(accountCode));
                }
            }
        } else if (module.equalsIgnoreCase("TrxFinExpenseRev")) {
            // Expense search also matches the document number, which the budget search does not.
            QTrxFinExpense trxFinExp = QTrxFinExpense.trxFinExpense;
            query.innerJoin(trxFinExp).on(trxRevRef.refId.eq(trxFinExp.id));
            base.innerJoin(trxFinExp).on(trxRevRef.refId.eq(trxFinExp.id));
            if (StringUtils.hasText(search)) {
                predicate.andAnyOf(trxFinExp.note.containsIgnoreCase(search),
                        trxFinExp.createdBy.containsIgnoreCase(search),
                        trxFinExp.documentNumber.containsIgnoreCase(search));
            }
            if (StringUtils.hasText(period)) {
                DateExpression<Integer> yearExpression = Expressions.dateTemplate(Integer.class,
                        "year({0})", trxFinExp.period);
                predicate.and(yearExpression.eq(Integer.parseInt(period)));
            }
            if (costCenter != null) {
                predicate.andAnyOf(trxFinExp.ccId.eq(costCenter));
            }
            if (accountCode != null) {
                predicate.andAnyOf(trxFinExp.accId.eq(accountCode));
            }
        } else if (module.equalsIgnoreCase("TrxBudgetReconcile")) {
            // Reconcile revisions are not joined to another table, so period filters on the year
            // of the revision's own creation time.
            if (StringUtils.hasText(period)) {
                DateExpression<Integer> createdYearExpression = Expressions.dateTemplate(Integer.class,
                        "year({0})", trxRev.createdAt);
                predicate.and(createdYearExpression.eq(Integer.parseInt(period)));
            }
            if (costCenter != null) {
                // Reconcile references store the cost center id as refId (see addBudgetReconcile),
                // so the cost center is matched against the reference itself.
                predicate.andAnyOf(trxRevRef.refId.eq(costCenter.longValue()));
            }
        }

        // Month applies to every module and uses the revision's creation time, not the referenced
        // record's period.
        if (StringUtils.hasText(month)) {
            DateExpression<Integer> createdMonthExpression = Expressions.dateTemplate(Integer.class,
                    "month({0})", trxRev.createdAt);
            predicate.and(createdMonthExpression.eq(Integer.parseInt(month)));
        }

        if (status != null) {
            predicate.and(trxRev.status.eq(status));
        }

    }

    // Offset and limit come from pageable, but its sort is not applied here; the fixed createdAt
    // descending order is used instead.
    List<TrxRevision> revisions = query.where(predicate).offset(pageable.getOffset()).limit(pageable.getPageSize()).fetch();
    // The predicate is fully built by this point and shared with the count query; a null count is
    // reported as zero.
    Long total = (Long) ((JPQLQuery<?>) base.where(predicate)).fetchOne();
    if (!CollectionUtils.isEmpty(revisions)) {
        for (TrxRevision revision : revisions) {
            genRevisionDTO(results, revision);
        }
    }
    return new PageImpl<>(results, pageable, total != null ? total : 0);
}

    /**
     * Builds one DTO for a revision and appends it to results. It loads the revision's
     * attachments, references and commit links, then walks the commits in order. For each one it
     * forms the Javers instance id from the reference at the same position, and it collects the
     * changes JSON and the state map of the first snapshot. The managed type name defaults to the
     * budget entity; only the expense and yearly upload modules switch it.
     */
    private void genRevisionDTO(List<TrxRevisionDTO> results, TrxRevision revision) throws JsonProcessingException {
        String managedType = "id.co.ixvorix.asn.finance.domain.TrxFinBudget";
        if (revision.getModule().equalsIgnoreCase("TrxFinExpenseRev")) {
            managedType = "id.co.ixvorix.asn.finance.domain.TrxFinExpense";
        } else if (revision.getModule().equalsIgnoreCase("TrxFinBudgetUploadRev")) {
            managedType = "id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearly";
        }

        List<TrxAttachment> attachments = trxAttachmentRepo.findAllByModuleIdRef(revision.getModule(), revision.getId());
        List<TrxRevisionRef> revRefs = revRefRepo.findAllByRevId(revision.getModule(), revision.getId());
        List<TrxRevisionCommit> commits = revCommitRepo.findAllByRevId(revision.getModule(), revision.getId());
        List<HashMap<String, Object>> states = new ArrayList<>();
        List<String> changes = new ArrayList<>();
        // Query Javers
        int i = 0;
        for (TrxRevisionCommit revCommit : commits) {
            // References and commits are matched by position, so both lists must come back in
            // matching order, with at least as many references as commits; otherwise get(i) throws
            // IndexOutOfBoundsException.
            Object refKey = revRefs.get(i).getRefId();
            log.debug("revision.getModule(): {}", revision.getModule());
            log.debug("managedType: {}", managedType);
            // Yearly plan records have a composite key, so the instance id is rebuilt from the
            // reference's embedded JSON. That JSON must hold accountCode, costCenterCode and year
            // keys: a missing key throws NullPointerException and a non-numeric year throws
            // NumberFormatException.
            if (revision.getModule().equalsIgnoreCase("TrxFinBudgetUploadRev")) {
                ObjectMapper objectMapper = new ObjectMapper();
                
                @SuppressWarnings("unchecked")
                HashMap<String, Object> ids = objectMapper.readValue(revRefs.get(i).getEmbeddedId(), HashMap.class);
                log.debug("Ids: {}", ids.toString());
                refKey = new TrxFinBudgetPlanYearlyId(ids.get("accountCode").toString(), 
                    ids.get("costCenterCode").toString(), 
                    Integer.parseInt(ids.get("year").toString()));
            }
            // Targets the snapshot written by this revision's commit for that instance, capped at
            // one result.
            JqlQuery jqlQuery = QueryBuilder
                .byInstanceId(refKey, managedType)
                .withCommitId(new CommitId(revCommit.getMajorId(), revCommit.getMinorId()))
                    .limit(1)
                    .build();

            // Empty change sets add no entry, so the changes list can be shorter than the commit
            // list and its positions need not line up with the commits.
            Changes changeJavers = this.javers.findChanges(jqlQuery);
            if(!changeJavers.isEmpty()) {
                changes.add(javers.getJsonConverter().toJson(changeJavers));
            }

            // Snapshot results
            try {
                // Snapshot lookup failures are logged and skipped, so one bad commit does not fail
                // the whole page. findChanges above sits outside this try, so its failures still
                // propagate.
                List<CdoSnapshot> snapshots = this.javers.findSnapshots(jqlQuery);
                log.debug("snapshots: {}", Arrays.toString(snapshots.toArray()));
                if (snapshots.size() > 0) {
                    // Copies the snapshot state into a plain map of property name to value, one
                    // map per commit that had a snapshot.
                    CdoSnapshotState cdoState = snapshots.get(0).getState();
                    HashMap<String, Object> state = new HashMap<>();
                    for (String st : cdoState.getPropertyNames()) {
                        state.put(st, cdoState.getPropertyValue(st));
                    }
                    states.add(state);
                }
            } catch (Exception e) {
                log.error(String.valueOf(e));
            }
            i++;
        }
        // Each revision yields exactly one DTO; with no commits, states and changes are simply
        // empty lists.
        results.add(new TrxRevisionDTO(attachments, revision, revRefs, states, changes));
    }

    /**
     * Creates a reconcile revision in one transaction. It saves the revision first so its id can
     * be copied onto each attachment, then stores a single reference whose refId is the cost
     * center id. No Javers commit id is stored, so the returned DTO carries null states and
     * changes. getAttachments and getCcId must be non-null.
     */
    @Transactional
    public TrxRevisionDTO addBudgetReconcile(TrxBudgetCCReconcileDTO reconcile) {
        TrxRevision rev = trxRevRepo.save(new TrxRevision()
            .setModule("TrxBudgetReconcile")
            .setNote(reconcile.getNote())
            .setStatus(reconcile.getStatus()));

        for (TrxAttachment attach : reconcile.getAttachments()) {
            attach.setIdRef(rev.getId());
        }
        List<TrxAttachment> attachments = trxAttachmentRepo.saveAll(reconcile.getAttachments());

        TrxRevisionRef ref = revRefRepo.save(new TrxRevisionRef()
            .setRevId(rev.getId())
            .setRefId(reconcile.getCcId().longValue()));

        List<TrxRevisionRef> refs = new ArrayList<>();
        refs.add(ref);        

        return new TrxRevisionDTO(attachments, rev, refs, null, null);
    }

    /**
     * Sets the status of an existing revision and saves it; returns null when no revision has
     * revId, otherwise the saved entity. The revision's module is not checked, so any revision id
     * is accepted.
     */
    @Transactional
    public TrxRevision updateBudgetReconcile(Long revId, Integer status){
        Optional<TrxRevision> revision = trxRevRepo.findById(revId);

        if(revision.isEmpty()){
            return null;
        }

        revision = revision.map(item -> {
            item.setStatus(status);
            return item;
        }).map(trxRevRepo::save);

        // get cannot throw here: the empty case returned above, and repository save returns a
        // non-null entity.
        return revision.get();
    }
}
