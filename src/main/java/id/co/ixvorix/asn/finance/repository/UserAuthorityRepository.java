/*
 * Manages user-to-authority links keyed by a composite id, and removes one link with native SQL.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.UserAuthority;
import id.co.ixvorix.asn.finance.domain.UserAuthorityId;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public interface UserAuthorityRepository extends JpaRepository<UserAuthority, UserAuthorityId> {

    /**
     * Deletes the public.jhi_user_authority row directly, so loaded User entities keep the old
     * authorities until they are reloaded. It joins the caller's transaction or starts one.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(
        value = "DELETE FROM public.jhi_user_authority WHERE user_id = ?1 AND public.jhi_user_authority.authority_name = ?2",
        nativeQuery = true
    )
    void removeByUserIdAuthority(Long userId, String authority);

}
