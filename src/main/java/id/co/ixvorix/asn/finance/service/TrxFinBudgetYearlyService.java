/*
 * Spring service holding the yearly budget plan repository; its only method, initJaversChanges,
 * has an empty body, so calling it changes nothing.
 */
package id.co.ixvorix.asn.finance.service;

import id.co.ixvorix.asn.finance.repository.TrxFinBudgetPlanYearlyRepository;

import org.springframework.stereotype.Service;

@Service
public class TrxFinBudgetYearlyService {
    private final TrxFinBudgetPlanYearlyRepository budgetPlanYearlyRepo;

    public TrxFinBudgetYearlyService(TrxFinBudgetPlanYearlyRepository budgetPlanYearlyRepo) {
        this.budgetPlanYearlyRepo = budgetPlanYearlyRepo;
    }

    public void initJaversChanges(){
    }
}
