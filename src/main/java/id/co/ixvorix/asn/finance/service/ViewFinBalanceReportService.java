/*
 * Serves rows of a balance report view by year, optionally narrowed to a cost center or to the
 * current user's ownership. Which rows a caller may see is decided from the current user's
 * authority names combined with an application setting. `findAllWithCCParent` aggregates view rows
 * per period and cost center through a QueryDSL JPA query on the injected `EntityManager`. It then
 * runs one further query per result to count approved budget-reconcile revision references.
 */
package id.co.ixvorix.asn.finance.service;

import com.querydsl.core.types.Projections;
import com.querydsl.jpa.impl.JPAQuery;

import id.co.ixvorix.asn.finance.domain.Authority;
import id.co.ixvorix.asn.finance.domain.QMstCostCenter;
import id.co.ixvorix.asn.finance.domain.QTrxRevision;
import id.co.ixvorix.asn.finance.domain.QTrxRevisionRef;
import id.co.ixvorix.asn.finance.domain.QViewFinBalanceReport;
import id.co.ixvorix.asn.finance.domain.ViewFinBalanceReport;
import id.co.ixvorix.asn.finance.repository.ViewFinBalanceReportRepository;
import id.co.ixvorix.asn.finance.service.dto.ViewBalanceWithCCParentDTO;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ViewFinBalanceReportService {

    private final ViewFinBalanceReportRepository repository;

    private final EntityManager manager;

    private final UserService userService;

    private final AppSettingService appSettingService;

    /**
     * Declared but not used by any method here.
     */
    private final Logger log = LoggerFactory.getLogger(ViewFinBalanceReportService.class);

    public ViewFinBalanceReportService(ViewFinBalanceReportRepository viewFinBalanceReportRepository,
            EntityManager entityManager, UserService userService, AppSettingService appSettingService) {
        this.repository = viewFinBalanceReportRepository;
        this.manager = entityManager;
        this.userService = userService;
        this.appSettingService = appSettingService;
    }

    public ViewFinBalanceReportRepository getRepo() {
        return this.repository;
    }

    @Transactional(readOnly = true)
    public List<ViewFinBalanceReport> getTotalByYear(int year) {
        return repository.findByYearPeriod(year);
    }

    @Transactional(readOnly = true)
    public List<ViewFinBalanceReport> findAll(int year) {
        final var user = userService.getUserWithAuthorities();
        if (user.isPresent()) {
            final var auth = user.get().getAuthorities().stream().map(Authority::getName).toList();
            boolean admin = auth.contains("ROLE_ADMIN");
            boolean finController = auth.contains("ROLE_CONTROLLER_FIN");
            boolean ccOwner = auth.contains("ROLE_COST_CENTER_OWNER");
            // Admins, finance controllers and owners of a super cost center see every row for the
            // year.
            if (admin || finController || (ccOwner && appSettingService.isSuperCcOwner())) {
                return repository.findByYearPeriod(year);
            } else if (ccOwner && !appSettingService.isSuperCcOwner()) {
                return repository.findByYearPeriodAndOwner(year, userService.getCurrentUserFullName());
            }
        }
        return new ArrayList<>();
    }

    @Transactional(readOnly = true)
    public List<ViewBalanceWithCCParentDTO> findAllWithCCParent(int year) {
        var report = QViewFinBalanceReport.viewFinBalanceReport;
        var costCenter = QMstCostCenter.mstCostCenter;
        var query = new JPAQuery<ViewBalanceWithCCParentDTO>(manager);

        List<ViewBalanceWithCCParentDTO> result = query
            .select(Projections.constructor(ViewBalanceWithCCParentDTO.class, report.id.costCenterId, report.id.period, costCenter.parentCcId, 
                    report.costCenterCode, report.costCenterName, report.ccOwner, 
                    report.budget.longValue().sum(), report.expense.sum(), report.balance.sum(), report.count()))
            .from(report)
            .leftJoin(costCenter)
            .on(report.id.costCenterId.eq(costCenter.id))
            .where(report.id.period.year().eq(year))
            .groupBy(report.id.period, report.id.costCenterId, report.costCenterCode, report.costCenterName, report.ccOwner, costCenter.parentCcId)
            .fetch();

        var revision = QTrxRevision.trxRevision;
        var revRef = QTrxRevisionRef.trxRevisionRef;

        // One extra query per result row, filtered by module "TrxBudgetReconcile", the row's cost
        // center id as reference, a revision created in the given year, and status 1.
        for (var item : result) {
            var revQuery = new JPAQuery<Long>(manager);
            Long count = revQuery.select(Projections.constructor(Long.class, revRef.count()))
            .from(revRef)
            .join(revision).on(revRef.revId.eq(revision.id))
            .where(revision.module.eq("TrxBudgetReconcile"), revRef.refId.eq(item.getCcId().longValue()), revision.createdAt.year().eq(year), revision.status.eq(1))
            .groupBy(revRef.refId)
            .fetchFirst();

            item.setRevCount(count);
        }

        return result;
    }

    @Transactional(readOnly = true)
    public List<ViewFinBalanceReport> findCostCenter(int year, int ccId) {
        return repository.findByYearPeriodAndCostCenter(year, ccId);
    }

    @Transactional(readOnly = true)
    public Integer findMinYearPeriod() {
        return repository.findMinYearPeriod();
    }

    @Transactional(readOnly = true)
    public List<Integer> findAllYearPeriod() {
        return repository.findAllYearPeriod();
    }

}
