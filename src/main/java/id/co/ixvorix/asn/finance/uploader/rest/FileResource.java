/*
 * Exposes HTTP endpoints that read, upload and delete files through StorageService and record
 * failures through AuditEventService. Stream and remove take a bare file name plus an optional
 * subfolder, check the name with isPlainFileName and map the subfolder before calling storage. The
 * secured endpoint reads from the fixed folder secured. Upload builds a stored name from a
 * timestamp and returns it with the subfolder the client sent, and the client later passes that
 * pair back to stream or remove the file.
 */
package id.co.ixvorix.asn.finance.uploader.rest;

import id.co.ixvorix.asn.finance.service.AuditEventService;
import id.co.ixvorix.asn.finance.uploader.service.StorageFileNotFoundException;
import id.co.ixvorix.asn.finance.uploader.service.StorageService;
import id.co.ixvorix.asn.finance.uploader.service.FileCrypt;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.activation.MimetypesFileTypeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.annotation.Secured;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Streams, uploads and removes stored files. Every client-supplied subfolder is passed through
 * FileCrypt.MD5Folder before it reaches storageService. Upload, stream and remove must keep
 * applying the same mapping, or stored files stop being found.
 */
@RestController
@RequestMapping("/api/file")
@SuppressWarnings("all")
public class FileResource {

    private final StorageService storageService;
    private final AuditEventService auditEventService;

    private final Logger log = LoggerFactory.getLogger(FileResource.class);

    @Autowired
    public FileResource(StorageService storageService, AuditEventService auditEventService) {
        this.storageService = storageService;
        this.auditEventService = auditEventService;
    }

    /**
     * The {filename:.+} pattern keeps the whole last path segment, dots included, so an extension
     * such as .pdf is not cut off.
     */
    @GetMapping("/stream/{filename:.+}")
    @ResponseBody
    public ResponseEntity<Resource> serveFile(@PathVariable String filename, @RequestParam(value = "subfolder", required = false) String subfolder) throws IOException {
        // Declared outside the try so the catch block can reach a resource that was loaded before
        // the failure.
        Resource file = null;

        log.debug("API file stream file: {} | subfolder: {}", filename, subfolder);

        try {
            // A rejected name gets 404, the same reply as a missing file.
            if (!isPlainFileName(filename)) {
                return ResponseEntity.notFound().build();
            }

            // A null subfolder stays null and is passed on as null. Only a given subfolder is
            // mapped.
            String newSubfolder = null;
            if (subfolder != null) {
                newSubfolder = FileCrypt.MD5Folder(subfolder);
            }

            file = storageService.loadAsResource(newSubfolder, filename);

            // The type comes from the file name extension. Unknown extensions give
            // application/octet-stream, which MediaType.valueOf accepts.
            MimetypesFileTypeMap mimeTypesMap = new MimetypesFileTypeMap();
            // getFile throws IOException for resources that are not backed by a file, and that
            // ends in the catch below as a 404.
            String mimeType = mimeTypesMap.getContentType(file.getFile());

            return ResponseEntity
                    .ok()
                    .header(HttpHeaders.CONTENT_DISPOSITION, "attachmentFile; filename=\"" + file.getFilename() + "\"")
                    .contentType(MediaType.valueOf(mimeType))
                    .body(file);
        } catch (Exception e) {
            if (file != null) {
                file.getInputStream().close();
            }

            // The audit entry uses the client's names, subfolder first. For example, subfolder
            // docs and name a.pdf are logged as docs/a.pdf.
            String fileName = filename;
            if (subfolder != null) {
                fileName = subfolder + "/" + fileName;
            }

            this.auditEventService.save(e, "/api/file/stream", fileName);
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Requires ROLE_EMPLOYEE or ROLE_ADMIN and takes no subfolder.
     */
    @GetMapping("/secured/{filename:.+}")
    @Secured({ "ROLE_EMPLOYEE", "ROLE_ADMIN" })
    @ResponseBody
    public ResponseEntity<Resource> serveSecuredFile(@PathVariable String filename) throws IOException {
        Resource file = null;
        log.debug("API secured file: {}", filename);

        try {
            if (!isPlainFileName(filename)) {
                return ResponseEntity.notFound().build();
            }
            // The literal folder name secured goes to storageService as is, without
            // FileCrypt.MD5Folder.
            file = storageService.loadAsResource("secured", filename);

            MimetypesFileTypeMap mimeTypesMap = new MimetypesFileTypeMap();
            String mimeType = mimeTypesMap.getContentType(file.getFile());

            return ResponseEntity
                    .ok()
                    .header(HttpHeaders.CONTENT_DISPOSITION, "attachmentFile; filename=\"" + file.getFilename() + "\"")
                    .contentType(MediaType.valueOf(mimeType))
                    .body(file);
        } catch (Exception e) {
            if (file != null) {
                file.getInputStream().close();
            }
            this.auditEventService.save(e, "/api/secured", filename);
            return ResponseEntity.notFound().build();
        }
    }

    @PostMapping("/upload")
    @ResponseBody
    public ResponseEntity<UploadResponse> handleFileUpload(@RequestParam("file") MultipartFile file, @RequestParam(value = "subfolder", required = false) String subfolder) throws IOException {
        ResponseEntity.BodyBuilder res = null;
        UploadResponse upRes = null;

        // Second resolution: an upload at 14:05:09 gives a prefix ending in 14-05-09.
        String prefix = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
        String filename = file.getOriginalFilename();
        // StringUtils.isEmpty treats both null and empty as empty, which gives 400 with the
        // message File name empty.
        if (StringUtils.isEmpty(filename)) {
            return ResponseEntity.badRequest().body(new UploadResponse("Failed", "File name empty"));
        }

        // The stored name is the prefix, a hyphen, then the mapped original name. store still
        // receives the original name alongside it.
        String newFilename = prefix + "-" + FileCrypt.MD5Folder(filename);

        String newSubfolder = null;
        if (subfolder != null) {
            newSubfolder = FileCrypt.MD5Folder(subfolder);
        }
        try {
            this.storageService.store(file, newSubfolder, filename, newFilename);
            res = ResponseEntity.ok();
            // Returns the subfolder as sent, not the mapped form, together with the stored name.
            // Stream and remove map the subfolder again themselves.
            upRes = new UploadResponse("Success", "Upload success", subfolder, newFilename);

        } catch (Exception ex) {
            this.auditEventService.save(ex, "/api/file/upload", filename);

            res = ResponseEntity.badRequest();
            // The exception message is passed straight back to the client.
            upRes = new UploadResponse("Failed", ex.getMessage());
        } finally {
            // Runs after success and failure alike. If closing throws, the IOException leaves the
            // method instead of a response.
            file.getInputStream().close();
        }

        // res is always set, because the try and the catch each assign it.
        return res.body(upRes);
    }

    @PostMapping("/remove")
    @ResponseBody
    @Secured({ "ROLE_EMPLOYEE", "ROLE_ADMIN" })
    public UploadResponse handleRemoveFile(@RequestBody UploadFile filePost) {
        try {
            // Uses the same name check and subfolder mapping as serveFile, so the pair returned by
            // upload addresses the same file for both.
            if (!isPlainFileName(filePost.file)) {
                // An invalid name gets the same Failed reply as a failed delete.
                return new UploadResponse("Failed", "Failed deleted file");
            }
            String newSubfolder = null;
            if (filePost.subfolder != null) {
                newSubfolder = FileCrypt.MD5Folder(filePost.subfolder);
            }

            storageService.delete(newSubfolder, filePost.file);
            return new UploadResponse("Success", "File deleted");
        } catch (Exception ex) {
            // toString puts both file and subfolder into the audit entry.
            this.auditEventService.save(ex, "/api/file/remove", filePost.toString());
            return new UploadResponse("Failed", "Failed deleted file");
        }
    }

    /**
     * Each endpoint here catches Exception itself, so this applies only when a
     * StorageFileNotFoundException still escapes one of them. It answers 404 with no body.
     */
    @ExceptionHandler(StorageFileNotFoundException.class)
    public ResponseEntity handleStorageFileNotFound(StorageFileNotFoundException exc) {
        return ResponseEntity.notFound().build();
    }

    /**
     * Accepts only a single plain name segment. For example, a.pdf passes, ../a.pdf fails on its
     * slash, and /a.pdf has a root.
     */
    private static boolean isPlainFileName(String name) {
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        // Paths.get can throw InvalidPathException. Every caller runs this inside a try, so that
        // exception becomes the caller's failure reply.
        Path path = Paths.get(name);
        // The explicit slash and backslash checks catch separators the platform's Path parser may
        // not split on, such as a\b on Unix, where the name count is 1.
        return path.getRoot() == null && path.getNameCount() == 1
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }


    /**
     * Serialized into the response body through its getters. filename and subfolder stay null when
     * the two-argument constructor is used.
     */
    private class UploadResponse {
        private String code;
        private String message;
        private String filename = null;

        private String subfolder = null;

        UploadResponse(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public UploadResponse(String code, String message, String subfolder, String filename) {
            this.code = code;
            this.message = message;
            this.subfolder = subfolder;
            this.filename = filename;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getSubfolder() {
            return subfolder;
        }

        public void setSubfolder(String subfolder) {
            this.subfolder = subfolder;
        }

    }


    /**
     * Request body for remove. The public no-argument constructor and setters let the body
     * converter fill it, and subfolder stays null when omitted.
     */
    private static class UploadFile {
        private String file;
        private String subfolder = null;

        public UploadFile() {
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getSubfolder() {
            return subfolder;
        }

        public void setSubfolder(String subfolder) {
            this.subfolder = subfolder;
        }

        @Override
        public String toString() {
            return "UploadFile{" +
                    "file='" + file + '\'' +
                    ", subfolder='" + subfolder + '\'' +
                    '}';
        }
    }
}
