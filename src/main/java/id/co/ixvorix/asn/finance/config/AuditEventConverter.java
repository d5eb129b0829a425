/*
 * Converts an audit event loaded from the database into the Actuator form, keeping its date,
 * principal and type.
 */
package id.co.ixvorix.asn.finance.config;

import id.co.ixvorix.asn.finance.domain.PersistentAuditEvent;

import java.util.HashMap;

import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.stereotype.Component;

/**
 * Turns stored audit events into Spring Boot Actuator audit events.
 */
@Component
public class AuditEventConverter {

    public AuditEvent convertToAuditEvent(PersistentAuditEvent persistentAuditEvent) {
        // The data map is copied into a new map typed String to Object, so changes to the result
        // never reach the stored entity.
        return new AuditEvent(
            persistentAuditEvent.getAuditEventDate(),
            persistentAuditEvent.getPrincipal(),
            persistentAuditEvent.getAuditEventType(),
            new HashMap<String, Object>(persistentAuditEvent.getData())
        );
    }
}
