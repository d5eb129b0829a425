package id.co.ixvorix.asn.finance.uploader.service;

/**
 * Thrown when a stored file is asked for and is not there.
 */
public class StorageFileNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public StorageFileNotFoundException(String message) {
        super(message);
    }
}
