/*
 * Reads, writes and deletes files on the local file system under one root folder set from
 * configuration. Every call names an optional subfolder, which is resolved against that root
 * before the filename is.
 */
package id.co.ixvorix.asn.finance.uploader.service;

import id.co.ixvorix.asn.finance.config.ApplicationProperties;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Keeps files under application.storage.location. A null subfolder means the storage root.
 */
@Service
public class StorageService {

    /**
     * Set once when the bean is built, so a changed storage location takes effect only after a
     * restart.
     */
    private final Path rootLocation;

    public StorageService(ApplicationProperties applicationProperties) {
        this.rootLocation = Paths.get(applicationProperties.getStorage().getLocation());
    }

    /**
     * For example, root /data with subfolder "ab" gives /data/ab; null keeps /data itself.
     */
    private Path folder(String subfolder) {
        return subfolder == null ? rootLocation : rootLocation.resolve(subfolder);
    }

    /**
     * A missing file, an unreadable file and a malformed URL all end in
     * StorageFileNotFoundException with the same message, so callers only need to catch that one.
     */
    public Resource loadAsResource(String subfolder, String filename) {
        try {
            Resource resource = new UrlResource(folder(subfolder).resolve(filename).toUri());
            // Both checks must pass, so a file without read permission is reported as not found.
            if (resource.exists() && resource.isReadable()) {
                return resource;
            }
            throw new StorageFileNotFoundException("Could not read file: " + filename);
        } catch (MalformedURLException e) {
            throw new StorageFileNotFoundException("Could not read file: " + filename);
        }
    }

    /**
     * Saves the upload as newFilename, replacing a file of that name.
     */
    public void store(MultipartFile file, String subfolder, String originalFilename, String newFilename) throws IOException {
        // Creates any missing folders and does nothing when they exist, so the first upload into a
        // new subfolder works.
        Path dir = Files.createDirectories(folder(subfolder));
        // The upload stream is closed even when the copy fails.
        try (InputStream inputStream = file.getInputStream()) {
            Files.copy(inputStream, dir.resolve(newFilename), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Files.delete throws NoSuchFileException when the file is absent rather than returning
     * quietly.
     */
    public void delete(String subfolder, String filename) throws IOException {
        Files.delete(folder(subfolder).resolve(filename));
    }

    public String getExtension(String filename) {
        // Returns the text after the last dot, for example "pdf" for "report.pdf", and null when
        // the name has no dot.
        return StringUtils.getFilenameExtension(filename);
    }
}
