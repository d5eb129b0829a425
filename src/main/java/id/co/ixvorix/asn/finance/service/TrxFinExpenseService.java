/*
 * Reads and updates expense records for the finance module, filtering them by year, cost center,
 * account, document-number text or id with QueryDSL predicates. Read methods run in read-only
 * transactions, and the paged query also attaches a revision count to each returned expense.
 * `updateBulk` applies reassignment changes, records a Javers commit for each saved expense, and
 * then stores one revision under the module key "TrxFinExpenseRev" with its note, attachments and
 * references through the audit service. The paged query counts revisions under that same module
 * key, so the two must stay aligned.
 */
package id.co.ixvorix.asn.finance.service;

import com.querydsl.core.BooleanBuilder;

import id.co.ixvorix.asn.finance.domain.QTrxFinExpense;
import id.co.ixvorix.asn.finance.domain.TrxFinExpense;
import id.co.ixvorix.asn.finance.domain.TrxRevision;
import id.co.ixvorix.asn.finance.domain.TrxRevisionRef;
import id.co.ixvorix.asn.finance.repository.TrxFinExpenseRepository;
import id.co.ixvorix.asn.finance.repository.TrxRevisionRefRepository;
import id.co.ixvorix.asn.finance.repository.TrxRevisionRepository;
import id.co.ixvorix.asn.finance.service.dto.rev.TrxExpenseRevisionDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.javers.core.Javers;
import org.javers.core.commit.Commit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class TrxFinExpenseService {

    /**
     * Declared but not used by any method here.
     */
    private static final Logger log = LoggerFactory.getLogger(TrxFinExpenseService.class);

    private final TrxFinExpenseRepository repository;
    private final Javers javers;
    private final UserService userService;
    private final AuditService auditService;
    private final TrxRevisionRepository revRepo;
    private final TrxRevisionRefRepository trxRevRefRepo;

    public TrxFinExpenseService(Javers javers, UserService userService, TrxRevisionRepository revRepo,
            TrxFinExpenseRepository trxFinExpenseRepository, AuditService auditService,
            TrxRevisionRefRepository trxRevRefRepo) {
        this.javers = javers;
        this.auditService = auditService;
        this.userService = userService;
        this.revRepo = revRepo;
        repository = trxFinExpenseRepository;
        this.trxRevRefRepo = trxRevRefRepo;
    }

    /**
     * Exposes the repository so callers can run queries this service does not wrap.
     */
    public TrxFinExpenseRepository getRepo() {
        return repository;
    }

    @Transactional(readOnly = true)
    public List<TrxFinExpense> findAll(int costCenterId, int year) {
        if (costCenterId == 0) {
            return repository.findByYear(year);
        } else {
            final var predicate = new BooleanBuilder();
            final var qTrxFinExpense = QTrxFinExpense.trxFinExpense;
            // With a single argument, `andAnyOf` adds just that one condition, so the predicate
            // ends up as cost center AND period.
            predicate.andAnyOf(qTrxFinExpense.ccId.eq(costCenterId));
            predicate.andAnyOf(qTrxFinExpense.period.between(LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 1)));
            return repository.findAll(predicate);
        }
    }

    @Transactional(readOnly = true)
    public Page<TrxFinExpense> findAllPaged(Pageable pageable, int costCenterId, int accountId, int year, String search) {
        final var predicate = new BooleanBuilder();
        final var qTrxFinExpense = QTrxFinExpense.trxFinExpense;
        predicate.andAnyOf(qTrxFinExpense.period.between(LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 1)));
        if (costCenterId != 0) predicate.andAnyOf(qTrxFinExpense.ccId.eq(costCenterId));
        if (accountId != 0) predicate.andAnyOf(qTrxFinExpense.accId.eq(accountId));
        // Matches document numbers containing the text anywhere, ignoring case. For example, "inv"
        // matches "2023-INV-07".
        if (StringUtils.hasText(search)) predicate.andAnyOf(qTrxFinExpense.documentNumber.containsIgnoreCase(search));
        Page<TrxFinExpense> results = repository.findAll(predicate, pageable);
        // Runs one count query for each expense on the page, so a page of 20 rows issues 20 extra
        // queries. The module key must match the one `updateBulk` writes.
        for (TrxFinExpense ex : results.getContent()) {
            ex.setRevisionCount(trxRevRefRepo.countRevByRef("TrxFinExpenseRev", ex.getId()));
        }
        return results;
    }

    @Transactional(readOnly = true)
    public List<TrxFinExpense> findAllInPeriod(LocalDate from, LocalDate to) {

        var expense = QTrxFinExpense.trxFinExpense;

        var predicate = new BooleanBuilder();
        predicate.and(expense.period.between(from, to));

        return repository.findAll(predicate);

    }

    @Transactional(readOnly = true)
    public List<TrxFinExpense> findAllInPeriod(Integer period) {

        var expense = QTrxFinExpense.trxFinExpense;

        var predicate = new BooleanBuilder();
        predicate.and(expense.period.year().eq(period));

        return repository.findAll(predicate);

    }

    @Transactional(readOnly = true)
    public List<TrxFinExpense> findSelectedExpense(List<Long> expenseIds) {
        final var predicate = new BooleanBuilder();
        final var expense = QTrxFinExpense.trxFinExpense;
        predicate.andAnyOf(expense.id.in(expenseIds));
        return repository.findAll(predicate);
    }

    @Transactional(readOnly = true)
    public Integer findMinYearPeriod() {
        return repository.findMinYearPeriod();
    }

    @Transactional(readOnly = true)
    public List<Integer> findAllYearPeriod() {
        return repository.findAllYearPeriod();
    }

    @Transactional
    public List<TrxFinExpense> createBulk(List<TrxFinExpense> finExpenses) {
        return repository.saveAll(finExpenses);
    }

    @Transactional
    public List<TrxFinExpense> updateBulk(TrxExpenseRevisionDTO expense) {

        var result = new ArrayList<TrxFinExpense>();
        var commits = new ArrayList<Commit>();
        var revRefs = new ArrayList<TrxRevisionRef>();

        for (var item : expense.getChanges()) {

            var process = repository.findById(item.getId())
                    .map(theItem -> {
                        theItem.setIsReassigned(item.getReassigned());
                        if (item.getReassigned()) {
                            theItem.setReCCId(item.getCcId());
                            theItem.setReCostCenterCode(item.getCcCode());
                            theItem.setReCostCenterName(item.getCcName());
                            theItem.setReAccId(item.getAcId());
                            theItem.setReAccountCode(item.getAcCode());
                            theItem.setReAccountName(item.getAcName());
                        }
                        return theItem;
                    })
                    .map(repository::save);

            if (process.isPresent()) {
                var ex = process.get();
                result.add(ex);
                // Commits a snapshot of the saved expense to Javers under the current user's full
                // name, so a field-level history exists per expense.
                commits.add(javers.commit(userService.getCurrentUserFullName(), ex));
                // Only the referenced expense id is set here. `saveRevisionCommits` receives these
                // references together with the saved revision.
                revRefs.add(new TrxRevisionRef().setRefId(ex.getId()));
            }
        }

        // A revision is saved even when no change matched an existing expense. In that case it
        // carries empty commit and reference lists.
        TrxRevision rev = revRepo.save(new TrxRevision()
                .setModule("TrxFinExpenseRev")
                .setNote(expense.getNote()));
        auditService.saveRevisionCommits(
                rev,
                expense.getAttachments(),
                commits, revRefs);

        // Saves the already-saved expenses a second time within the same transaction and returns
        // that result.
        return repository.saveAll(result);
    }

}
