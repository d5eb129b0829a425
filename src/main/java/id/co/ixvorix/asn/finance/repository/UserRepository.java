/*
 * Looks up users for account activation, password reset, login and employee listing, mostly
 * through derived queries. It also offers case-insensitive login lookups that return the entity,
 * only its id, or its full name.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.User;

import java.time.Instant;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring Data JPA repository for the {@link User} entity.
 */
@Repository
public interface UserRepository extends JpaRepository<User, Long> {
    Optional<User> findOneByActivationKey(String activationKey);

    /**
     * Finds users never activated that still hold an activation key and were created before the
     * given instant.
     */
    List<User> findAllByActivatedIsFalseAndActivationKeyIsNotNullAndCreatedDateBefore(Instant dateTime);

    Optional<User> findOneByResetKey(String resetKey);

    Optional<User> findOneByEmailIgnoreCase(String email);

    Optional<User> findOneByLogin(String login);

    /**
     * The entity graph fetches authorities in the same query, so they can be read after the
     * session closes.
     */
    @EntityGraph(attributePaths = "authorities")
    Optional<User> findOneWithAuthoritiesByLogin(String login);

    @EntityGraph(attributePaths = "authorities")
    Optional<User> findOneWithAuthoritiesByEmailIgnoreCase(String email);

    Page<User> findAllByIdNotNullAndActivatedIsTrue(Pageable pageable);

    @Query("SELECT t FROM User t WHERE t.idEmployee IS NOT NULL")
    List<User> findAllEmployee();

    /**
     * Compares logins case-insensitively in its own read-only transaction. It returns null when
     * none matches and throws when logins differ only by case, such as Admin and admin.
     */
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    @Query(value = "SELECT t1 FROM User t1 WHERE LOWER(t1.login) = LOWER(:login) ")
    User getByLogin(@Param("login") String login);

    @Query(value = "SELECT id FROM jhi_user where LOWER(login) = LOWER(:login)" ,  nativeQuery	=	true)
    Long getUserId(@Param("login") String login);

    /**
     * A null last_name becomes an empty string, so first name A with no last name gives 'A ' with
     * a trailing space.
     */
    @Query(value = "SELECT CONCAT(first_name, ' ', COALESCE(last_name, '') ) FROM jhi_user where LOWER(login) = LOWER(:login)" ,  nativeQuery	=	true)
    String getFullName(@Param("login") String login);

}
