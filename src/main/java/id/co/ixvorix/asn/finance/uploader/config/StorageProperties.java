/*
 * Holds the storage folder setting bound from configuration under the storage prefix, so a
 * storage.location value replaces the relative default folder name.
 */
package id.co.ixvorix.asn.finance.uploader.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("storage")
public class StorageProperties {

    /**
     * Folder location for storing files
     */
    private String location = "assets-file-fintools";
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
