/*
 * Reads and stores approved budget rows. findAll filters the rows by period and, optionally, by
 * cost center. createBulk saves a batch in one write transaction. findTotalPerAccount sums the
 * year's budget per account, with its scope chosen from the current user's roles and the
 * AppSettingService super-owner check: all totals, only totals tied to the user, or none.
 */
package id.co.ixvorix.asn.finance.service;

import com.querydsl.core.BooleanBuilder;

import id.co.ixvorix.asn.finance.domain.Authority;
import id.co.ixvorix.asn.finance.domain.QTrxFinBudgetApproved;
import id.co.ixvorix.asn.finance.domain.TrxFinBudgetApproved;
import id.co.ixvorix.asn.finance.domain.User;
import id.co.ixvorix.asn.finance.repository.TrxFinBudgetApprovedRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service Implementation for managing {@link TrxFinBudgetApproved}.
 */
@Service
public class TrxFinBudgetApprovedService {

    private static final Logger log = LoggerFactory.getLogger(TrxFinBudgetApprovedService.class);
    private final TrxFinBudgetApprovedRepository repository;

    private final UserService userService;
    private  final AppSettingService appSettingService;

    public TrxFinBudgetApprovedService(TrxFinBudgetApprovedRepository trxFinBudgetApprovedRepository, UserService userService, AppSettingService appSettingService) {
        this.repository = trxFinBudgetApprovedRepository;
        this.userService = userService;
        this.appSettingService = appSettingService;
    }

    public TrxFinBudgetApprovedRepository getRepo() {
        return repository;
    }

    @Transactional(readOnly = true)
    public List<TrxFinBudgetApproved> findAll(int costCenterId, int year) {
        BooleanBuilder predicate = new BooleanBuilder();
        QTrxFinBudgetApproved qTrxFinBudgetApproved = QTrxFinBudgetApproved.trxFinBudgetApproved;
        // A costCenterId of 0 means no cost-center filter, so the rows for every cost center in
        // that year are returned.
        if (costCenterId != 0) {
            // andAnyOf with a single condition acts as a plain AND of that condition.
            predicate.andAnyOf(qTrxFinBudgetApproved.ccId.eq(costCenterId));
        }
        // The period filter is always applied. For example, (0, 2024) returns every row with
        // period 2024, while (5, 2024) returns only the rows with ccId 5.
        predicate.andAnyOf(qTrxFinBudgetApproved.period.eq(year));
        return repository.findAll(predicate);
    }

    /**
     * All rows are saved in one transaction, and the saved entities that saveAll returns are
     * passed back to the caller.
     */
    @Transactional
    public List<TrxFinBudgetApproved> createBulk(List<TrxFinBudgetApproved> finBudgetApproveds) {
        return repository.saveAll(finBudgetApproveds);
    }

    @Transactional(readOnly = true)
    public List<TrxFinBudgetApprovedRepository.TrxFinBudgetTotalByAC> findTotalPerAccount(int year) {
        // With no logged-in user the method falls through and returns an empty list.
        Optional<User> userOptional = userService.getUserWithAuthorities();
        if (userOptional.isPresent()) {
            User user = userOptional.get();
            List<String> userAuth = user.getAuthorities().stream().map(Authority::getName).toList();
            boolean isAdmin = userAuth.contains("ROLE_ADMIN");
            boolean isController = userAuth.contains("ROLE_CONTROLLER_FIN");
            boolean isOwnerCostCenter = userAuth.contains("ROLE_COST_CENTER_OWNER");
            boolean isSuperCcOwner = appSettingService.isSuperCcOwner();

            // Admins and finance controllers get company-wide totals, and so do owners when the
            // super-owner setting holds.
            if (isAdmin || isController || (isOwnerCostCenter && isSuperCcOwner)){
                return repository.findTotalBudgetPerAccount(year);
            } else if (isOwnerCostCenter) {
                // The id comes from a separate getCurrentUserId call rather than from the loaded
                // user, and it is narrowed to int for the query.
                return repository.findTotalBudgetPerAccountWithUser(year,userService.getCurrentUserId().intValue());
            }
        }
        // Users without any of the three roles also end here and receive no totals.
        return new ArrayList<>();
    }
}
