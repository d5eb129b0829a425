package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.PersistentAuditEvent;

import java.time.Instant;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * Spring Data JPA repository for the {@link PersistentAuditEvent} entity.
 */
public interface PersistenceAuditEventRepository extends JpaRepository<PersistentAuditEvent, Long> {
    List<PersistentAuditEvent> findByPrincipal(String principal);

    /**
     * "After" is exclusive: an event exactly at the given instant is not returned.
     */
    List<PersistentAuditEvent> findByPrincipalAndAuditEventDateAfterAndAuditEventType(
        String principal,
        Instant after,
        String type
    );

    /**
     * Between is inclusive at both ends.
     */
    Page<PersistentAuditEvent> findAllByAuditEventDateBetween(Instant fromDate, Instant toDate, Pageable pageable);

    /**
     * "Before" is exclusive of the given instant.
     */
    List<PersistentAuditEvent> findByAuditEventDateBefore(Instant before);

    /**
     * "Today" is narrower than a calendar day. The event date and current_timestamp are both
     * formatted by the database TO_CHAR as 'yyyy-MM-dd HH24' and compared as text. The current time
     * comes from the database, not the application. Rows whose principal is 'SYSTEM CALL' never
     * match.
     */
    @Query(
        value = "SELECT t1 FROM PersistentAuditEvent t1 WHERE " +
        "t1.principal = :login AND " +
        "t1.auditEventType = :canonic AND " +
        "FUNCTION('TO_CHAR', t1.auditEventDate, 'yyyy-MM-dd HH24') = FUNCTION('TO_CHAR', current_timestamp , 'yyyy-MM-dd HH24') AND " +
        "t1.principal <> 'SYSTEM CALL'"
    )
    List<PersistentAuditEvent> findByUserAndCanonicToday(@Param("login") String login, @Param("canonic") String canonic);
}
