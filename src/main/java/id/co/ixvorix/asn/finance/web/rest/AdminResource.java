/*
 * Exposes POST endpoints that start JaVers setup routines in JaversService, and each handler only
 * delegates to the service. The class-level @Secured limits every endpoint to callers with
 * ROLE_ADMIN.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.domain.TrxFinBudgetPlanYearly;
import id.co.ixvorix.asn.finance.service.JaversService;

import java.util.List;

import org.springframework.security.access.annotation.Secured;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/admin")
@Secured("ROLE_ADMIN")
public class AdminResource {

    private final JaversService javersService;

    public AdminResource(JaversService javersService) {
        this.javersService = javersService;
    }

    /**
     * Nothing is returned and no transaction is opened at this layer, so a successful call answers
     * 200 with an empty body.
     */
    @PostMapping("/init-javers-budget-expense")
    public void initJaversChanges() {
        javersService.initJaversBudgetExpense();
    }

    /**
     * The transaction spans the whole service call, so its work commits or rolls back as one unit,
     * and the affected yearly plans are returned.
     */
    @Transactional
    @PostMapping("/init-javers-fin-budget-yearly")
    public List<TrxFinBudgetPlanYearly> initFinBudgetYearly() {
        return javersService.initJaversFinBudgetYearly();
    }


}
