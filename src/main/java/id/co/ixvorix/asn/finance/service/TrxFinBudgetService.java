/*
 * Reads monthly budget rows (cost center, account, period, planned and actual amounts) through
 * QueryDSL. Results come either as entity lists from the repository or as per-year grouped sums
 * projected straight into DTO constructors over the shared EntityManager. findTotalPerSubAccount
 * and findTotalPerAccount narrow results to the current user's cost centers whenever
 * needCCAuthFilter says so; the other queries do not. updateBulk is the write path: it overwrites
 * actual amounts, records a Javers commit per changed row and ties those commits to a new
 * TrxRevision through AuditService.
 */
package id.co.ixvorix.asn.finance.service;

import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Projections;
import com.querydsl.jpa.impl.JPAQuery;

import id.co.ixvorix.asn.finance.domain.Authority;
import id.co.ixvorix.asn.finance.domain.QMstCostCenter;
import id.co.ixvorix.asn.finance.domain.QTrxFinBudget;
import id.co.ixvorix.asn.finance.domain.QTrxFinBudgetApproved;
import id.co.ixvorix.asn.finance.domain.QViewFinBalanceReport;
import id.co.ixvorix.asn.finance.domain.TrxFinBudget;
import id.co.ixvorix.asn.finance.domain.TrxRevision;
import id.co.ixvorix.asn.finance.domain.TrxRevisionRef;
import id.co.ixvorix.asn.finance.domain.User;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetRepository;
import id.co.ixvorix.asn.finance.repository.TrxRevisionRepository;
import id.co.ixvorix.asn.finance.service.dto.TrxFinBudgetTotalByACDTO;
import id.co.ixvorix.asn.finance.service.dto.TrxFinBudgetTotalByCCDTO;
import id.co.ixvorix.asn.finance.service.dto.TrxFinBudgetTotalBySubACDTO;
import id.co.ixvorix.asn.finance.service.dto.TrxFinBudgetTotalDTO;
import id.co.ixvorix.asn.finance.service.dto.TrxFinBudgetUpdateActualDTO;
import id.co.ixvorix.asn.finance.service.dto.excel.BudgetReportDTO;
import id.co.ixvorix.asn.finance.service.dto.rev.TrxBudgetRevisionDTO;
import id.co.ixvorix.asn.finance.web.rest.errors.BadRequestAlertException;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;

import org.javers.core.Javers;
import org.javers.core.commit.Commit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TrxFinBudgetService{

    private static final Logger log = LoggerFactory.getLogger(TrxFinBudgetService.class);
    /**
     * Used by updateBulk to commit each changed row after its actual amount is set.
     */
    private final Javers javers;
    private final UserService userService;

    private final TrxFinBudgetRepository repository;

    private final TrxRevisionRepository revRepo;

    private final EntityManager manager;

    private final AuditService auditService;

    private final AppSettingService appSettingService;
    public TrxFinBudgetService(Javers javers,
                               TrxFinBudgetRepository repository,
                               UserService userService,
                               TrxRevisionRepository revRepo,
                               EntityManager manager,
                               AuditService auditService,
                               AppSettingService appSettingService) {
        this.javers = javers;
        this.repository = repository;
        this.userService = userService;
        this.revRepo = revRepo;
        this.manager = manager;
        this.auditService = auditService;
        this.appSettingService = appSettingService;
    }

    /**
     * Exposes the repository; updateBulk goes through it for its existence check.
     */
    public TrxFinBudgetRepository getRepo(){
        return repository;
    }
    /**
     * A costCenterId of 0 skips the cost center condition. The period range is inclusive from
     * January 1 to December 1, so for 2023 it matches 2023-01-01 through 2023-12-01, and a period
     * dated 2023-12-15 would fall outside. A single-argument andAnyOf acts as a plain AND.
     */
    @Transactional(readOnly = true)
    public List<TrxFinBudget> findAll(int costCenterId, int year){

        BooleanBuilder predicate = new BooleanBuilder();
        QTrxFinBudget q = QTrxFinBudget.trxFinBudget;

        if(costCenterId != 0){
            predicate.andAnyOf( q.ccId.eq(costCenterId) );
        }

        predicate.andAnyOf( q.period.between(LocalDate.of(year,1,1),LocalDate.of(year,12,1)));

        return repository.findAll(predicate);
    }
    /**
     * Sums plan and actual as longs per month, cost center and account category, with the owner's
     * name built as "first last". Account code and name are not grouping keys, so min() returns
     * the lowest value in each group: one representative account per category, not all of them.
     */
    @Transactional(readOnly = true)
    public List<TrxFinBudgetTotalBySubACDTO> findTotalPerSubAccount(int year){
        QTrxFinBudget q = QTrxFinBudget.trxFinBudget;

        JPAQuery<TrxFinBudgetTotalBySubACDTO> query = new JPAQuery<>(manager);
        JPAQuery<TrxFinBudgetTotalBySubACDTO> queryFinal = query.select(Projections.constructor(TrxFinBudgetTotalBySubACDTO.class,
            q.ccId,
            q.account.accountCodeCategoryId,
            q.costCenter.user.firstName.concat(" ").concat(q.costCenter.user.lastName),
            q.account.accountCodeCategory.name,
            q.period,
            q.costCenterCode,
            q.costCenterName,
            q.accountCode.min(),
            q.accountName.min(),
            q.amountPlan.longValue().sum(),
            q.amountActual.longValue().sum()
            ) ).from(q).where(q.period.year().eq(year) ).groupBy(q.period,
                q.ccId,
                q.account.accountCodeCategoryId,
                q.costCenterCode,
                q.costCenterName,
                q.costCenter.user.firstName,
                q.costCenter.user.lastName,
                q.account.accountCodeCategory.name
        );

        // A where added after groupBy is still ANDed into the query before fetch. It keeps only
        // cost centers whose ccOwner equals the current user's id.
        if(needCCAuthFilter()) {
            queryFinal.where(q.costCenter.ccOwner.eq(userService.getCurrentUserId().intValue()));
        }
        return queryFinal.fetch();
    }
    /**
     * Gives one row per cost center and account for the whole year. The inner join to the balance
     * report view matches cost center, account, year and month, so budget rows with no view row
     * drop out of the sums. The approved row must have a period one above the budget year: budget
     * year 2023 pairs with approved period 2024. With no such row, coalesce yields 0. Since
     * approved.amount is also a grouping key, distinct approved amounts split a pair into separate
     * rows.
     */
    @Transactional(readOnly = true)
    public List<TrxFinBudgetTotalByACDTO> findTotalPerAccount(int year){
        QViewFinBalanceReport finBalanceRpt = QViewFinBalanceReport.viewFinBalanceReport;
        QTrxFinBudget q = QTrxFinBudget.trxFinBudget;
        QTrxFinBudgetApproved approved = QTrxFinBudgetApproved.trxFinBudgetApproved;


        JPAQuery<TrxFinBudgetTotalByACDTO> query = new JPAQuery<>(manager);
        JPAQuery<TrxFinBudgetTotalByACDTO> queryFinal = query.select(Projections.constructor(TrxFinBudgetTotalByACDTO.class,
            q.ccId,
            q.accId,
            q.costCenterCode,
            q.costCenterName,
            q.accountCode,
            q.accountName,
            finBalanceRpt.expense.sum(),
            q.amountActual.longValue().sum(),
            q.amountPlan.longValue().sum(),
            approved.amount.coalesce(0L)
        )
        ).from(q).join(finBalanceRpt).on(q.ccId.eq(finBalanceRpt.id.costCenterId)
            .and(q.accId.eq(finBalanceRpt.id.accountId))
            .and(q.period.year().eq(finBalanceRpt.id.period.year()))
            .and(q.period.month().eq(finBalanceRpt.id.period.month()))
        ).leftJoin(approved).on(q.ccId.eq(approved.ccId)
            .and(q.accId.eq(approved.accId))
            .and(q.period.year().eq(approved.period.subtract(1) ))
        ).where(q.period.year().eq(year));

        if(needCCAuthFilter()) {
            queryFinal.where(q.costCenter.ccOwner.eq(userService.getCurrentUserId().intValue()));
        }

        queryFinal.groupBy(q.ccId,
            q.accId,
            q.costCenterCode,
            q.costCenterName,
            q.accountCode,
            q.accountName,
            approved.amount
            );

        return queryFinal.fetch();
    }
    /**
     * Groups by cost center and month, so a cost center budgeted over twelve months gives twelve
     * rows. No owner filter is applied here.
     */
    @Transactional(readOnly = true)
    public List<TrxFinBudgetTotalByCCDTO> findTotalPerCostCenter(int year){
        QTrxFinBudget q = QTrxFinBudget.trxFinBudget;

        JPAQuery<TrxFinBudgetTotalByCCDTO> query = new JPAQuery<>(manager);

        JPAQuery<TrxFinBudgetTotalByCCDTO> queryFinal = query.select(Projections.constructor(
            TrxFinBudgetTotalByCCDTO.class,
            q.ccId, q.period,
            q.costCenterCode,q.costCenterName,
            q.costCenter.user.firstName.concat(" ").concat(q.costCenter.user.lastName),
            q.amountPlan.longValue().sum(),
            q.amountActual.longValue().sum()
            ) ).from(q).where(q.period.year().eq(year) ).groupBy(q.ccId,
            q.period, q.costCenterCode,q.costCenterName,
            q.costCenter.user.firstName,
            q.costCenter.user.lastName
        );

        return queryFinal.fetch();
    }

    @Transactional(readOnly = true)
    public Integer findMinYearPeriod(){
        return repository.findMinYearPeriod();
    }
    @Transactional(readOnly = true)
    public List<Integer> findAllYearPeriod(){
        return repository.findAllYearPeriod();
    }

    /**
     * Returns one row per budget row in the year, without aggregation. Both joins are left joins.
     * A row with no cost center master gets a null finance id, and a row with no approved entry
     * gets a null approved amount; neither row is dropped. The approved period must equal the
     * budget year itself, while findTotalPerAccount pairs it with the following year.
     */
    @Transactional(readOnly = true)
    public List<BudgetReportDTO> findAllInPeriod(Integer period){

        QTrxFinBudget q = QTrxFinBudget.trxFinBudget;
        QTrxFinBudgetApproved qApprov =  QTrxFinBudgetApproved.trxFinBudgetApproved;
        QMstCostCenter qCostCenter = QMstCostCenter.mstCostCenter;
        JPAQuery<BudgetReportDTO> query = new JPAQuery<>(manager);

        JPAQuery<BudgetReportDTO> queryBudget =  query.select(
                Projections.constructor(BudgetReportDTO.class,
                    q.ccId,
                    q.accId,
                    q.costCenterCode, qCostCenter.costCenterIdFinance,
                    q.costCenterName,
                    q.accountCode,
                    q.accountName,
                    q.period.month(),
                    q.period.year(),
                    q.amountActual,
                    q.amountPlan,
                    qApprov.amount
                ) ).from(q)
            .leftJoin(qCostCenter).on(q.ccId.eq(qCostCenter.id))
             .leftJoin(qApprov).on(q.period.year().eq(qApprov.period).and(q.ccId.eq(qApprov.ccId)).and(q.accId.eq(qApprov.accId) ) )
                .where( q.period.year().eq(period));

        return queryBudget.fetch();
    }
    @Transactional(readOnly = true)
    public List<TrxFinBudgetTotalDTO> findTotalBudgetActual(int year, int ccId){
        QTrxFinBudget q = QTrxFinBudget.trxFinBudget;
        QTrxFinBudgetApproved qApv = QTrxFinBudgetApproved.trxFinBudgetApproved;
        JPAQuery<TrxFinBudgetTotalDTO> query = new JPAQuery<>(manager);
        // The inner join keeps only budget rows that have an approved row for the same cost
        // center, account and year. Groups split by account, so one cost center can give
        // several rows.
        JPAQuery<TrxFinBudgetTotalDTO> queryFinal = query.select(Projections.constructor(TrxFinBudgetTotalDTO.class,
                q.ccId,
                q.amountPlan.longValue().sum(),
                q.amountActual.longValue().sum(),
                qApv.amount.longValue()
            ) ).from(q)
            .join(qApv) .on(q.ccId.eq(qApv.ccId).and(q.accId.eq(qApv.accId)).and(q.period.year().eq(qApv.period))
            )
            .where(q.period.year().eq(year) ).groupBy(q.ccId, q.accId, qApv.amount);

        // A ccId of 0 leaves the cost center unfiltered.
        if(ccId != 0){
            queryFinal.where(q.ccId.eq(ccId));
        }

        return queryFinal.fetch();
    }

    /**
     * Ids with no matching row are simply absent from the result.
     */
    @Transactional(readOnly = true)
    public List<TrxFinBudget> findChangedBudgets(List<Long> ids){
        BooleanBuilder predicate = new BooleanBuilder();
        QTrxFinBudget q = QTrxFinBudget.trxFinBudget;
        predicate.andAnyOf( q.id.in(ids) );
        return repository.findAll(predicate);
    }

    /**
     * Saves in one transaction, so a runtime failure on any row rolls back the whole batch.
     */
    @Transactional
    public List<TrxFinBudget> createBulk(List<TrxFinBudget> finBudgets){
            return repository.saveAll(finBudgets);
    }

    /**
     * The first loop checks every change id and throws on the first missing one, so no row is
     * touched when any id is bad. The second loop sets amountActual and saves. It then commits the
     * row to Javers under the current user's full name, so the snapshot holds the new value. A
     * duplicate id is processed twice: the later amount wins and leaves two commits. An empty
     * change list still creates a revision.
     */
    @Transactional
    public List<TrxFinBudget> updateBulk(TrxBudgetRevisionDTO finBudgets ){
        List<TrxFinBudget> result = new ArrayList<>();
        List<Commit> commits = new ArrayList<>();
        List<TrxRevisionRef> revRefs = new ArrayList<>();
        TrxFinBudget ex;

        for(TrxFinBudgetUpdateActualDTO item: finBudgets.getChanges()){
            if(!this.getRepo().existsById(item.getId())){
                throw new BadRequestAlertException("Entity Not Found", "trxFinBudget", "idnotfound");
            }

        }
        for(TrxFinBudgetUpdateActualDTO item: finBudgets.getChanges()) {
            Optional<TrxFinBudget> process = repository.findById(item.getId());
            if (process.isPresent()) {
                ex = process.get();
                ex.setAmountActual((long)item.getAmountActual());
                repository.save(ex);
                result.add(ex);
                commits.add(javers.commit(userService.getCurrentUserFullName(), ex));
                revRefs.add(new TrxRevisionRef().setRefId(ex.getId()));

            }
        }


        // The revision is persisted before AuditService links it to the attachments, commits and
        // row references.
        TrxRevision rev = revRepo.save(new TrxRevision()
            .setModule("TrxFinBudgetRev")
            .setNote(finBudgets.getNote()));

        auditService.saveRevisionCommits(rev,finBudgets.getAttachments(),commits, revRefs);


            // The rows were already saved in the loop; this call returns them as the result.
            return repository.saveAll(result);
    }

    /**
     * Returns true only for a logged-in user who holds ROLE_COST_CENTER_OWNER but neither
     * ROLE_ADMIN nor ROLE_CONTROLLER_FIN, and only while the super-owner setting is off. For
     * example, [ROLE_COST_CENTER_OWNER] with the setting off gives true; adding ROLE_ADMIN, or
     * turning the setting on, gives false. With no current user there is no owner filter.
     */
    private boolean needCCAuthFilter() {
        Optional<User> user = userService.getUserWithAuthorities();
        if(user.isPresent()) {
            List<String> auth = user.get().getAuthorities().stream().map(Authority::getName).toList();
            boolean admin = auth.contains("ROLE_ADMIN");
            boolean financeController = auth.contains("ROLE_CONTROLLER_FIN");
            boolean ccOwner = auth.contains("ROLE_COST_CENTER_OWNER");

            return !admin && !financeController && ccOwner && !appSettingService.isSuperCcOwner();
        }
        return false;
    }
}
