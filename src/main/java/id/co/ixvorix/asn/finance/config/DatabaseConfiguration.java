/*
 * Turns on Spring Data JPA repositories from the repository package, annotation-driven
 * transactions, and JPA auditing whose user names come from the springSecurityAuditorAware bean.
 */
package id.co.ixvorix.asn.finance.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableJpaRepositories({"id.co.ixvorix.asn.finance.repository"})
@EnableJpaAuditing(auditorAwareRef = "springSecurityAuditorAware")
@EnableTransactionManagement
public class DatabaseConfiguration {
	
}
