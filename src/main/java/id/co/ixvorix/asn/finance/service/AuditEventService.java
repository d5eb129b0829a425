/*
 * Records audit events in the persistent store and reads them back as Actuator AuditEvent objects.
 * Exceptions are saved with URL, message, root-cause stack trace and extra info, at most once per
 * principal and exception class as judged by the repository's today lookup. Listed classes are
 * skipped, and under the "devlocal" profile exceptions are only printed. Plain typed events, with
 * or without a payload, are saved under the current user's login or "SYSTEM CALL". A daily
 * scheduled task deletes events older than the configured retention period.
 */
package id.co.ixvorix.asn.finance.service;

import id.co.ixvorix.asn.finance.config.AuditEventConverter;
import id.co.ixvorix.asn.finance.domain.PersistentAuditEvent;
import id.co.ixvorix.asn.finance.domain.User;
import id.co.ixvorix.asn.finance.repository.PersistenceAuditEventRepository;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.core.env.Environment;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.NativeWebRequest;

import tech.jhipster.config.JHipsterProperties;

/**
 * Service for managing audit events.
 */
@Service
@Transactional
public class AuditEventService {

    private final Logger log = LoggerFactory.getLogger(AuditEventService.class);

    private final Environment environment;

    private final UserService userService;

    private final JHipsterProperties jHipsterProperties;

    private final AuditEventConverter auditEventConverter;

    private final PersistenceAuditEventRepository persistenceAuditEventRepository;

    /**
     * Canonical class names of exceptions that save skips, returning 0 without writing anything.
     */
    private final String[] ignoreClass = {
        "id.co.ixvorix.lifechanger.upload.StorageFileNotFoundException"
    };

    public AuditEventService(
        Environment environment,
        UserService userService,
        PersistenceAuditEventRepository persistenceAuditEventRepository,
        AuditEventConverter auditEventConverter,
        JHipsterProperties applicationProperties) {

        this.environment = environment;
        this.userService = userService;
        this.persistenceAuditEventRepository = persistenceAuditEventRepository;
        this.auditEventConverter = auditEventConverter;
        this.jHipsterProperties = applicationProperties;
    }

    public Page<AuditEvent> findAll(Pageable pageable) {
        return persistenceAuditEventRepository.findAll(pageable).map(auditEventConverter::convertToAuditEvent);
    }

    /**
     * Converts each stored event in the date range to an AuditEvent while keeping the page's
     * paging metadata.
     */
    public Page<AuditEvent> findByDates(Instant fromDate, Instant toDate, Pageable pageable) {
        return persistenceAuditEventRepository
            .findAllByAuditEventDateBetween(fromDate, toDate, pageable)
            .map(auditEventConverter::convertToAuditEvent);
    }

    public Optional<AuditEvent> find(Long id) {
        return persistenceAuditEventRepository.findById(id).map(auditEventConverter::convertToAuditEvent);
    }

    @Transactional
    public Long save(Exception ex, final String url, final String moreInfo) {
        final String clazz = ex.getClass().getCanonicalName();

        // Matching is by exact canonical name, so subclasses of an ignored class are still
        // recorded.
        if (Arrays.asList(ignoreClass).contains(clazz)) {
            return 0L;
        }

        // Under the devlocal profile nothing is persisted; the URL, extra info and stack trace go
        // to the console, and 0 is returned as for an ignored class.
        if (Arrays.asList(environment.getActiveProfiles()).contains("devlocal")) {
            System.out.println("\n\n---------------EXCEPTION START-----------------\n");
                System.out.println(url+"\n"+moreInfo);
                ex.printStackTrace();
                System.out.println("\n---------------EXCEPTION END-----------------\n\n");
            return 0L;
        }

        final String principal = getPrincipal();
        // When the repository already holds a matching event for this principal and class today,
        // the first one's id is returned instead of saving again, so repeated failures of one kind
        // produce one row.
        List<PersistentAuditEvent> check = this.persistenceAuditEventRepository.findByUserAndCanonicToday(principal, ex.getClass().getCanonicalName());
        if (CollectionUtils.isEmpty(check)) {
            return saveAudit(ex, principal, url, ex.getMessage(), moreInfo);
        } else {
            return check.get(0).getId();
        }
    }

    @Transactional
    public Long save(Exception ex, NativeWebRequest nativeWebRequest, final String moreInfo) {
        // The cast requires a servlet request underneath; any other native request type throws
        // ClassCastException.
        HttpServletRequest request = (HttpServletRequest) nativeWebRequest.getNativeRequest();
        return save(ex, request.getRequestURL().toString(), moreInfo);
    }

    @Transactional
    public Long saveAudit(Exception ex, String principal, String url, String message, final String moreInfo) {
        HashMap<String, String> data = new HashMap<>();

        String clazz = "";

        data.put("url", url);
        data.put("message", message);
        if (ex != null) {
            clazz = ex.getClass().getCanonicalName();
            // Root-cause trace lines are joined with newlines into one string value.
            data.put("stacktrace", StringUtils.arrayToDelimitedString(ExceptionUtils.getRootCauseStackTrace(ex), "\n"));
        }

        // moreInfo is added only when it is non-null and non-empty, so blank extra info leaves no
        // key.
        if (moreInfo != null && !moreInfo.isEmpty()) {
            data.put("moreInfo", moreInfo);
        }

        PersistentAuditEvent auditEvent = new PersistentAuditEvent(
            principal,
            clazz,
            data);

        PersistentAuditEvent saved = persistenceAuditEventRepository.save(auditEvent);
        return saved.getId();
    }

    @Transactional
    public void save(String auditEventType) {
        String principal = getPrincipal();
        PersistentAuditEvent auditEvent = new PersistentAuditEvent(
            principal,
            auditEventType,
            new HashMap<>());
        persistenceAuditEventRepository.save(auditEvent);
    }

    @Transactional
    public void save(String auditEventType, Map<String, String> payload) {
        String principal = getPrincipal();
        PersistentAuditEvent auditEvent = new PersistentAuditEvent(
            principal,
            auditEventType,
            payload);
        persistenceAuditEventRepository.save(auditEvent);
    }

    /**
     * Falls back to "SYSTEM CALL" when no user is returned, for example in calls made outside a
     * logged-in request.
     */
    public String getPrincipal() {
        User user = userService.getUser();
        final String principal;
        if (user != null) {
            principal = user.getLogin();
        } else {
            principal = "SYSTEM CALL";
        }
        return principal;
    }

    /**
     * Delete the audit events older than the configured retention period.
     */
    @Scheduled(cron = "0 0 12 * * ?")
    public void removeOldAuditEvents() {
        // The cron fires daily at 12:00. With a 30-day retention, an event dated 31 days ago is
        // fetched and deleted, one delete call per event.
        persistenceAuditEventRepository
            .findByAuditEventDateBefore(Instant.now().minus(jHipsterProperties.getAuditEvents().getRetentionPeriod(), ChronoUnit.DAYS))
            .forEach(auditEvent -> {
                log.debug("Deleting audit data {}", auditEvent);
                persistenceAuditEventRepository.delete(auditEvent);
            });
    }
}
