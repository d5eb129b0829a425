package id.co.ixvorix.asn.finance.uploader.service;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;
import org.springframework.util.StringUtils;

/**
 * Hashes names for the storage: folders and stored files are named by the MD5 of their name.
 */
public final class FileCrypt {

    private FileCrypt() {}

    /**
     * The lowercase hex MD5 of the text.
     */
    public static String MD5(String text) {
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The MD5 of the name, followed by the name's extension when it has one, so that "a.pdf"
     * gives "&lt;md5 of a.pdf&gt;.pdf".
     */
    public static String MD5Folder(String name) {
        String extension = StringUtils.getFilenameExtension(name);
        return StringUtils.hasText(extension) ? MD5(name) + "." + extension : MD5(name);
    }
}
