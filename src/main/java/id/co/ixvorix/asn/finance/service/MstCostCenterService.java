/*
 * Lists cost centers in two ways: as a paged free-text search over the ASN id, the finance id and
 * the name, and as an unpaged list scoped by the current user. The scoped path loads the logged-in
 * user and their authorities from UserService and asks AppSettingService about the super-owner
 * setting. From those it returns all active cost centers, only the cost centers the user owns, or
 * nothing.
 */
package id.co.ixvorix.asn.finance.service;

import com.querydsl.core.BooleanBuilder;

import id.co.ixvorix.asn.finance.domain.Authority;
import id.co.ixvorix.asn.finance.domain.MstCostCenter;
import id.co.ixvorix.asn.finance.domain.QMstCostCenter;
import id.co.ixvorix.asn.finance.domain.User;
import id.co.ixvorix.asn.finance.repository.MstCostCenterRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Service Implementation for managing {@link MstCostCenter}.
 */
@Service
public class MstCostCenterService {

    private static final Logger log = LoggerFactory.getLogger(MstCostCenterService.class);
    private final MstCostCenterRepository mstCostCenterRepository;

    private final UserService userService;

    private  final AppSettingService appSettingService;


    public MstCostCenterService(MstCostCenterRepository mstCostCenterRepository, UserService userService, AppSettingService appSettingService) {

        this.mstCostCenterRepository = mstCostCenterRepository;
        this.userService = userService;
        this.appSettingService = appSettingService;
    }

    public MstCostCenterRepository getRepo() {
        return mstCostCenterRepository;
    }

    @Transactional(readOnly = true)
    public Page<MstCostCenter> findAll(String search, Pageable pageable) {
        // With no search text the predicate stays empty and the page covers all cost centers.
        BooleanBuilder predicate = new BooleanBuilder();
        QMstCostCenter qMstCostCenter = QMstCostCenter.mstCostCenter;
        if (StringUtils.hasText(search)) {
            // The three conditions are ORed, so a hit on any one field includes the row.
            predicate.andAnyOf(qMstCostCenter.costCenterIdAsn.containsIgnoreCase(search),
                qMstCostCenter.costCenterIdFinance.containsIgnoreCase(search),
                qMstCostCenter.name.containsIgnoreCase(search));
        }
        return mstCostCenterRepository.findAll(predicate, pageable);
    }

    @Transactional(readOnly = true)
    public List<MstCostCenter> findAll() {
        // When no user is logged in, the method returns an empty list instead of throwing.
        Optional<User> currentUserOpt = userService.getUserWithAuthorities();
        if (currentUserOpt.isPresent()) {
            User currentUser = currentUserOpt.get();
            return getByUserAuth(currentUser);
        }
        return new ArrayList<>();
    }

    /**
     * Turns the user's roles into a cost-center list. Admin and finance controller each see all
     * active cost centers, whatever the owner setting says. An owner sees all of them only when
     * the super-owner setting holds, otherwise only their own. Any other user gets none.
     */
    private List<MstCostCenter> getByUserAuth(User currentUser) {
        // Authority names are compared as plain strings, so a role name must match exactly, for
        // example "ROLE_ADMIN".
        List<String> userAuth = currentUser.getAuthorities().stream().map(Authority::getName).toList();
        boolean isAdmin = userAuth.contains("ROLE_ADMIN");
        boolean isFinController = userAuth.contains("ROLE_CONTROLLER_FIN");
        boolean isOwner = userAuth.contains("ROLE_COST_CENTER_OWNER");
        // True when the current user owns a cost center that the super owner setting lists.
        boolean isSuperCCOwner = appSettingService.isSuperCcOwner();

        // return list of costcenter depend on user authorities
        if (isAdmin || isFinController || (isOwner && isSuperCCOwner)) {
            // Admins, finance controllers, or owners of a super cost center: all active cost
            // centers.
            return mstCostCenterRepository.findAllActive();
        } else if (isOwner && !isSuperCCOwner) {
            // The user id is narrowed to int to fit the repository's owner parameter.
            return mstCostCenterRepository.findAllByCcOwner(currentUser.getId().intValue());
        }
        // Reached when the user holds none of the three roles, so such users see no cost centers.
        return new ArrayList<>();
    }
}
