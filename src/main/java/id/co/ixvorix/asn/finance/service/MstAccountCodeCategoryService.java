/*
 * Pages through account code categories with an optional case-insensitive text filter, and also
 * hands out its repository for direct use.
 */
package id.co.ixvorix.asn.finance.service;

import com.querydsl.core.BooleanBuilder;

import id.co.ixvorix.asn.finance.domain.MstAccountCodeCategory;
import id.co.ixvorix.asn.finance.domain.QMstAccountCodeCategory;
import id.co.ixvorix.asn.finance.repository.MstAccountCodeCategoryRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Service Implementation for managing {@link MstAccountCodeCategory}.
 */
@Service
public class MstAccountCodeCategoryService {

    private final MstAccountCodeCategoryRepository mstAccountCodeCategoryRepository;
    private final Logger log = LoggerFactory.getLogger(MstAccountCodeCategoryService.class);

    public MstAccountCodeCategoryService(MstAccountCodeCategoryRepository mstAccountCodeCategoryRepository) {
        this.mstAccountCodeCategoryRepository = mstAccountCodeCategoryRepository;
    }
    
    /**
     * Returns the injected repository itself, so calls made through it bypass this service's
     * read-only transaction.
     */
    public MstAccountCodeCategoryRepository getRepo(){
        return this.mstAccountCodeCategoryRepository;
    }

    /**
     * A null or blank search leaves the predicate empty, which matches every category. Otherwise a
     * category matches when its name or its code contains the text, ignoring case. Paging and
     * sorting come from pageable.
     */
    @Transactional(readOnly = true)
    public Page<MstAccountCodeCategory> findAll(String search, Pageable pageable) {
        final BooleanBuilder predicate = new BooleanBuilder();
        final QMstAccountCodeCategory qMstAccountCodeCategory = QMstAccountCodeCategory.mstAccountCodeCategory;

        if (StringUtils.hasText(search)) {
            predicate.andAnyOf(qMstAccountCodeCategory.name.containsIgnoreCase(search),
                    qMstAccountCodeCategory.code.containsIgnoreCase(search));
        }

        return mstAccountCodeCategoryRepository.findAll(predicate, pageable);
    }
}
