/*
 * Maps audit events to jhi_persistent_audit_event. Each event's name-value pairs are stored as
 * rows of jhi_persistent_audit_evt_data, keyed by event_id. AuditEventConverter turns loaded
 * events into Actuator events, and AuditEventService deletes those past the retention period.
 */
package id.co.ixvorix.asn.finance.domain;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapKeyColumn;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An audit event kept in the database. The date is the moment the event was created.
 */
@Entity
@Getter
@Setter
@NoArgsConstructor
@Table(name = "jhi_persistent_audit_event")
public class PersistentAuditEvent {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "event_id")
    private Long id;

    /**
     * A principal is required twice: by bean validation and by the non-null column.
     */
    @NotNull
    @Column(name = "principal", nullable = false)
    private String principal;

    /**
     * The default is taken when the object is built, not when it is saved; the tests back-date it
     * with the setter to exercise retention.
     */
    @Column(name = "event_date")
    private Instant auditEventDate = Instant.now();

    @Column(name = "event_type")
    private String auditEventType;

    /**
     * Values may hold whole stack traces; the value column is text.
     */
    @ElementCollection
    @MapKeyColumn(name = "name")
    @Column(name = "value")
    @CollectionTable(name = "jhi_persistent_audit_evt_data", joinColumns = @JoinColumn(name = "event_id"))
    private Map<String, String> data = new HashMap<>();

    /**
     * Used to record a new event. The date keeps its construction-time default, and the given map
     * is stored as passed, not copied.
     */
    public PersistentAuditEvent(String principal, String auditEventType, Map<String, String> data) {
        this.principal = principal;
        this.auditEventType = auditEventType;
        this.data = data;
    }
}
