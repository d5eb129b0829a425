package id.co.ixvorix.asn.finance.config;

import id.co.ixvorix.asn.finance.uploader.config.StorageProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Properties specific to ASN A+F, bound under the {@code application} prefix.
 */
@ConfigurationProperties(prefix = "application", ignoreUnknownFields = false)
public class ApplicationProperties {

    /**
     * Created up front and final, so nested application.storage keys bind into it through the
     * getter without a setter.
     */
    private final StorageProperties storage = new StorageProperties();

    public StorageProperties getStorage() {
        return storage;
    }
}
