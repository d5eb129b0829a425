/*
 * Tests the audit event service in two ways. Against the running application, it checks the daily
 * cleanup schedule and the retention cutoff. On a hand-built instance with the devlocal profile
 * and a mocked repository, it shows that no event reaches the store.
 */
package id.co.ixvorix.asn.finance.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoInteractions;

import id.co.ixvorix.asn.finance.IntegrationTest;
import id.co.ixvorix.asn.finance.config.AuditEventConverter;
import id.co.ixvorix.asn.finance.domain.PersistentAuditEvent;
import id.co.ixvorix.asn.finance.repository.PersistenceAuditEventRepository;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.env.MockEnvironment;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

import tech.jhipster.config.JHipsterProperties;

class AuditEventServiceTest extends IntegrationTest {

    @Autowired
    private AuditEventService auditEventService;

    @Autowired
    private PersistenceAuditEventRepository repository;

    @Autowired
    private ScheduledTaskHolder scheduledTasks;

    @Test
    void removesEventsPastTheRetentionPeriodOnSchedule() {
        // anySatisfy passes when one registered task is the cleanup method with cron 0 0 12 * * ?,
        // which is every day at noon.
        assertThat(scheduledTasks.getScheduledTasks()).anySatisfy(task -> {
            // Matching on the runnable's text ties the test to the class and method name, so
            // renaming removeOldAuditEvents breaks it.
            assertThat(task.getTask().getRunnable().toString()).endsWith("AuditEventService.removeOldAuditEvents");
            assertThat(((CronTask) task.getTask()).getExpression()).isEqualTo("0 0 12 * * ?");
        });
        // A unique principal keeps rows from other tests and earlier runs out of the final lookup.
        String principal = "retention" + unique();
        PersistentAuditEvent old = new PersistentAuditEvent(principal, "old", new HashMap<>());
        // At 31 and 29 days old the two events fall on either side of the retention cutoff, so
        // only the older one should be removed.
        old.setAuditEventDate(Instant.now().minus(31, ChronoUnit.DAYS));
        PersistentAuditEvent recent = new PersistentAuditEvent(principal, "recent", new HashMap<>());
        recent.setAuditEventDate(Instant.now().minus(29, ChronoUnit.DAYS));
        repository.save(old);
        repository.save(recent);

        // Called directly instead of waiting for the noon schedule.
        auditEventService.removeOldAuditEvents();

        // containsExactly checks both halves: the recent event survived and the old one is gone.
        assertThat(repository.findByPrincipal(principal)).extracting(PersistentAuditEvent::getAuditEventType).containsExactly("recent");
    }

    @Test
    void underDevlocalTheEventIsPrintedNotSaved() {
        MockEnvironment environment = new MockEnvironment();
        // MockEnvironment sets the profile for this instance alone, without starting another
        // context.
        environment.setActiveProfiles("devlocal");
        PersistenceAuditEventRepository store = mock(PersistenceAuditEventRepository.class);
        // Built by hand so that the mock replaces the real repository; a default
        // JHipsterProperties supplies the remaining settings.
        AuditEventService service = new AuditEventService(environment, mock(UserService.class), store, new AuditEventConverter(), new JHipsterProperties());

        // save returns zero here, and verifyNoInteractions confirms the repository was never
        // called.
        assertThat(service.save(new IllegalStateException("boom"), "/api/file/stream", "a.txt")).isZero();
        verifyNoInteractions(store);
    }
}
