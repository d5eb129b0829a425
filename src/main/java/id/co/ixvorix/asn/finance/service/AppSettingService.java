/*
 * Decides whether the current user owns any of the cost centers listed in the SUPER_CC_OWNER
 * application setting.
 */
package id.co.ixvorix.asn.finance.service;

import id.co.ixvorix.asn.finance.repository.AppSettingRepository;
import id.co.ixvorix.asn.finance.repository.MstCostCenterRepository;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppSettingService {
    private final MstCostCenterRepository costCenterRepository;
    private final AppSettingRepository repository;
    private final UserService userService;

    public AppSettingService(MstCostCenterRepository costCenterRepository, AppSettingRepository repository, UserService userService){
        this.costCenterRepository = costCenterRepository;
        this.repository = repository;
        this.userService = userService;
    }

    /**
     * Parses each configured value as an integer id and returns true at the first one found among
     * the user's owned cost-center ids. For example, values "3" and "7" with owned ids [7] give
     * true. An empty setting list gives false, and a non-numeric value throws
     * NumberFormatException.
     */
    @Transactional(readOnly = true)
    boolean isSuperCcOwner(){
        List<String> superCcs = repository.findOneByParameter("SUPER_CC_OWNER").getValuesListStr();
        List <Integer> ownedCcs = costCenterRepository.findAllCcIdByOwner(userService.getCurrentUserId().intValue());
        for (String cc : superCcs) {
            if (ownedCcs.contains(Integer.parseInt(cc))) {
                return true;
            }
        }
        return false;
    }
}
