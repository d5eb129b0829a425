/*
 * Seeds the Javers audit store with the current state of budget, expense and yearly plan records,
 * each committed under the author name "InitData". initJaversBudgetExpense commits every existing
 * budget and expense row as it is. initJaversFinBudgetYearly first derives yearly plan rows from
 * budgets, saves copies of them, and commits the saved copies in its own new transaction.
 */
package id.co.ixvorix.asn.finance.service;

import id.co.ixvorix.asn.finance.domain.TrxFinBudget;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearly;
import id.co.ixvorix.asn.finance.domain.TrxFinExpense;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetPlanYearlyRepository;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetRepository;
import id.co.ixvorix.asn.finance.repository.TrxFinExpenseRepository;

import java.util.List;

import javax.persistence.EntityManager;

import org.javers.core.Javers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class JaversService {
    private static final Logger log = LoggerFactory.getLogger(JaversService.class);

    private final Javers javers;
    private final EntityManager entityManager;
    private final TrxFinBudgetRepository trxFinBudgetRepo;
    private final TrxFinExpenseRepository trxFinExpenseRepo;
    private final TrxFinBudgetPlanYearlyRepository budgetPlanYearlyRepo;

    public JaversService(Javers javers, EntityManager entityManager, TrxFinBudgetRepository trxFinBudgetRepo,
            TrxFinExpenseRepository trxFinExpenseRepo, TrxFinBudgetPlanYearlyRepository budgetPlanYearlyRepo) {
        this.javers = javers;
        this.entityManager = entityManager;
        this.trxFinBudgetRepo = trxFinBudgetRepo;
        this.trxFinExpenseRepo = trxFinExpenseRepo;
        this.budgetPlanYearlyRepo = budgetPlanYearlyRepo;
    }

    /**
     * Loads all rows into memory and commits each one separately, so n records make n Javers
     * commits.
     */
    @Transactional
    public void initJaversBudgetExpense() {
        // Init current budget data to Javers
        List<TrxFinBudget> finBudgets = trxFinBudgetRepo.findAll();
        finBudgets.forEach(bud -> {
            javers.commit("InitData", bud);
        });

        // Init current fin expense data to Javers
        List<TrxFinExpense> finExp = trxFinExpenseRepo.findAll();
        finExp.forEach(expense -> {
            javers.commit("InitData", expense);
        });
    }

    /**
     * REQUIRES_NEW runs this in its own transaction and suspends any caller transaction, so the
     * saved yearly rows commit regardless of how the caller's transaction ends.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public List<TrxFinBudgetPlanYearly> initJaversFinBudgetYearly(){
        // Init current budget per year data to Javers
        List<TrxFinBudgetPlanYearly> resCheck = budgetPlanYearlyRepo.findAll();
        log.debug("resCheck! {}", resCheck.size());
        List<TrxFinBudgetPlanYearly> results = budgetPlanYearlyRepo.findAllFromBudgets();
        log.debug("Result: {}", results.size());
        for (TrxFinBudgetPlanYearly bud : results) {
            // Saves a copy made by the copy constructor and commits the instance that save
            // returns, so Javers records the persisted state.
            TrxFinBudgetPlanYearly res = new TrxFinBudgetPlanYearly(bud);
            res = budgetPlanYearlyRepo.save(res);
            log.debug("Saved! {}", res);
            javers.commit("InitData", res);
        }
        // Forces pending inserts to the database before the recount.
        budgetPlanYearlyRepo.flush();
        entityManager.flush();
        resCheck = budgetPlanYearlyRepo.findAll();
        log.debug("resCheck! {}", resCheck.size());

        // Returns the rows derived from budgets, not the saved copies.
        return results;
    }
}
