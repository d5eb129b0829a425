/*
 * Starts the Spring Boot application with scheduled methods enabled, and binds the Liquibase and
 * application properties so that beans such as StorageService can read their settings.
 */
package id.co.ixvorix.asn.finance;

import id.co.ixvorix.asn.finance.config.ApplicationProperties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.liquibase.LiquibaseProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
@EnableConfigurationProperties({ LiquibaseProperties.class, ApplicationProperties.class })
public class FinanceApp {

    public static void main(String[] args) {
        // The command-line arguments are passed on, so they can override configured properties.
        SpringApplication.run(FinanceApp.class, args);
    }
}
