/*
 * Serves paged account-code lookups by building an optional QueryDSL predicate from free-text
 * search input and passing it, with the caller's paging, to the repository. The repository is also
 * exposed for queries this class does not wrap.
 */
package id.co.ixvorix.asn.finance.service;

import com.querydsl.core.BooleanBuilder;

import id.co.ixvorix.asn.finance.domain.MstAccountCode;
import id.co.ixvorix.asn.finance.domain.QMstAccountCode;
import id.co.ixvorix.asn.finance.repository.MstAccountCodeRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Service Implementation for managing {@link MstAccountCode}.
 */
@Service
public class MstAccountCodeService {

    private final MstAccountCodeRepository mstAccountCodeRepository;
    private final Logger log = LoggerFactory.getLogger(MstAccountCodeCategoryService.class);

    public MstAccountCodeService(MstAccountCodeRepository mstAccountCodeRepository) {
        this.mstAccountCodeRepository = mstAccountCodeRepository;
    }

    /**
     * Returns the injected repository so callers can run queries that this service does not wrap.
     */
    public MstAccountCodeRepository getRepo() {
        return mstAccountCodeRepository;
    }

    @Transactional(readOnly = true)
    public Page<MstAccountCode> findAll(String search, Pageable pageable) {
        // An empty BooleanBuilder matches every row, so a null or blank search returns an
        // unfiltered page.
        BooleanBuilder predicate = new BooleanBuilder();
        QMstAccountCode qMstAccountCode = QMstAccountCode.mstAccountCode;
        if (StringUtils.hasText(search)) {
            // andAnyOf ORs the two matches, so search "cash" finds a row named "Petty Cash" as
            // well as one with code "CASH01".
            predicate.andAnyOf(qMstAccountCode.name.containsIgnoreCase(search),
                qMstAccountCode.code.containsIgnoreCase(search));
        }
        return mstAccountCodeRepository.findAll(predicate, pageable);
    }
}
