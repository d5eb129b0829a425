/*
 * Uploads, lists, removes and serves attachment files kept by StorageService in one subfolder,
 * with TrxAttachment rows recording module, label, stored name and idRef. An upload is renamed to
 * a random UUID plus the original extension, and that stored name is the key that removal and
 * download later use. Every name passes isPlainFileName before it reaches storage. On download the
 * row's label, when there is one, replaces the stored name in the suggested file name.
 */
package id.co.ixvorix.asn.finance.web.rest;

import id.co.ixvorix.asn.finance.domain.TrxAttachment;
import id.co.ixvorix.asn.finance.repository.TrxAttachmentRepository;
import id.co.ixvorix.asn.finance.uploader.service.FileCrypt;
import id.co.ixvorix.asn.finance.uploader.service.StorageService;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.activation.MimetypesFileTypeMap;

import org.springframework.core.io.Resource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/api/trx-attachments")
public class TrxAttachmentResource {
  private final StorageService storageService;
  private final TrxAttachmentRepository attachmentRepo;

  public TrxAttachmentResource(
      StorageService storageService, TrxAttachmentRepository attachmentRepo) {
    this.storageService = storageService;
    this.attachmentRepo = attachmentRepo;
  }

  /**
   * Method untuk upload file
   *
   * @param file file yang akan di upload
   * @return ResponseEntity
   */
  @PostMapping("/upload")
  @ResponseBody
  public ResponseEntity<UploadAttachmentResponse> handleFileUpload(
      @RequestParam("file") MultipartFile file,
      @RequestParam("module") String module,
      @RequestParam(value = "idRef", required = false) Long idRef,
      @RequestParam(value = "label", required = false) String label) {
    // For example, an upload named report.pdf is stored as a random UUID followed by .pdf, so two
    // uploads with the same original name never collide.
    UUID uuid = UUID.randomUUID();
    String extension = storageService.getExtension(file.getOriginalFilename());
    String filename = file.getOriginalFilename();
    String newFilename = uuid + "." + extension;
    // Upload, removal and serving each derive the subfolder with this same call on the same
    // constant, which is what lets the later two find stored files.
    String subfolder = FileCrypt.MD5("attachments");
    ResponseEntity.BodyBuilder res;
    UploadAttachmentResponse upRes;
    try {
      // The extension comes from the client's file name, so a slash, backslash or NUL in it makes
      // the generated name fail here. The exception is caught below and turned into a 400
      // response.
      if (!isPlainFileName(newFilename)) {
        throw new IllegalArgumentException("Invalid file name");
      }
      storageService.store(file, subfolder, filename, newFilename);
      TrxAttachment meta = new TrxAttachment();
      meta.setModule(module).setLabel(label).setFile(newFilename);
      // A row is persisted only when idRef is given. Otherwise the file is stored without a row,
      // and the unsaved meta object, with no id, is returned in the response.
      if (idRef != null) {
        meta.setIdRef(idRef);
        meta = attachmentRepo.save(meta);
      }
      res = ResponseEntity.ok();
      upRes = new UploadAttachmentResponse("Success", "Upload success", subfolder, newFilename);
      upRes.setAttachment(meta);
    } catch (Exception ex) {
      res = ResponseEntity.badRequest();
      upRes = new UploadAttachmentResponse("Failed", ex.getMessage());
    }
    return res.body(upRes);
  }

  /**
   * GET /api/trx-attachments/all/{module}/{idRef} : Mengambil list attachment berdasarkan module
   * dan refId
   *
   * @param module modulenya
   * @param idRef idRef
   * @return ResponseEntity
   */
  @GetMapping("all/{module}/{idRef}")
  public ResponseEntity<List<TrxAttachment>> getModuleAttachments(
      @PathVariable String module, @PathVariable Long idRef) {
    // A null headers argument adds no extra headers; an empty list still returns 200.
    List<TrxAttachment> attachments = attachmentRepo.findAllByModuleIdRef(module, idRef);
    return new ResponseEntity<>(attachments, null, HttpStatus.OK);
  }

  /**
   * Method untuk remove file
   *
   * @param fileName filename
   * @return ResponseEntity
   */
  @Transactional
  @DeleteMapping("/remove/{fileName}")
  @ResponseBody
  public ResponseEntity<Boolean> handleRemoveFile(@PathVariable String fileName) {
    // Bad names are refused before anything is deleted.
    if (!isPlainFileName(fileName)) {
      return ResponseEntity.badRequest().body(false);
    }
    try {
      // The row is deleted before the file. Because the exception is caught, Spring would not roll
      // back by itself, so setRollbackOnly below restores the row if deleting the file throws.
      attachmentRepo.deleteByFile(fileName);
      storageService.delete(FileCrypt.MD5("attachments"), fileName);
      return ResponseEntity.ok().body(true);
    } catch (Exception ex) {
      TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
      return ResponseEntity.badRequest().body(false);
    }
  }

  /**
   * Method untuk menyajikan/get file
   *
   * @param filename nama file yang disimpan
   * @return ResponseEntity
   */
  @GetMapping("/file/{filename:.+}")
  @ResponseBody
  public ResponseEntity<Resource> serveFile(@PathVariable String filename) {
    // Rejected names get 404, the same answer as a missing file.
    if (!isPlainFileName(filename)) {
      return ResponseEntity.notFound().build();
    }
    try {
      String subfolder = FileCrypt.MD5("attachments");
      Resource file = storageService.loadAsResource(subfolder, filename);

      MimetypesFileTypeMap mimeTypesMap = new MimetypesFileTypeMap();
      // The content type is looked up from the file's extension. getFile requires the resource to
      // be on the file system; otherwise it throws and the catch returns 404.
      String mimeType = mimeTypesMap.getContentType(file.getFile());
      String downloadFileName = file.getFilename();

      Optional<TrxAttachment> attach = attachmentRepo.findByFile(filename);
      // The label replaces the base name and the extension is taken after the last dot. For
      // example, stored x.pdf with label Invoice downloads as Invoice.pdf; a stored name with no
      // dot keeps the whole name as its extension.
      if (attach.isPresent() && attach.get().getLabel() != null) {
        String[] parts = Objects.requireNonNull(file.getFilename()).split("\\.");
        String extension = parts[parts.length - 1];
        downloadFileName = attach.get().getLabel() + "." + extension;
      }

      return ResponseEntity.ok()
          .header(
              HttpHeaders.CONTENT_DISPOSITION,
              "attachmentFile; filename=\"" + downloadFileName + "\"")
          .contentType(MediaType.valueOf(mimeType))
          .body(file);
    } catch (Exception e) {
      // Any failure, such as a missing file or a type that MediaType cannot parse, is reported as
      // 404.
      return ResponseEntity.notFound().build();
    }
  }

  /**
   * Memastikan nama file hanya satu nama di dalam folder attachments
   *
   * @param name nama file
   * @return true jika nama file tidak mengandung pemisah folder
   */
  private static boolean isPlainFileName(String name) {
    // For example, a.pdf passes, while a/b.pdf, a\b.pdf, ., .., an empty string and null are all
    // rejected.
    return name != null
        && !name.isEmpty()
        && !".".equals(name)
        && !"..".equals(name)
        && name.indexOf('/') < 0
        && name.indexOf('\\') < 0
        && name.indexOf('\0') < 0;
  }

  /**
   * Class yang digunakan sebagai response dari upload
   */
  public static class UploadAttachmentResponse {

    private String code;
    private String message;
    /**
     * Stay null in failure responses, which use the two-argument constructor.
     */
    private String filename = null;
    private String subfolder = null;
    /**
     * Set only on a successful upload; it is the saved row when idRef was given, otherwise the
     * unsaved metadata.
     */
    private TrxAttachment attachment;

    public UploadAttachmentResponse(String code, String message) {
      this.code = code;
      this.message = message;
    }

    public UploadAttachmentResponse(
        String code, String message, String subfolder, String filename) {
      this.code = code;
      this.message = message;
      this.subfolder = subfolder;
      this.filename = filename;
    }

    public String getCode() {
      return code;
    }

    public String getMessage() {
      return message;
    }

    public String getFilename() {
      return filename;
    }

    public String getSubfolder() {
      return subfolder;
    }

    public TrxAttachment getAttachment() {
      return attachment;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setFilename(String filename) {
      this.filename = filename;
    }

    public void setSubfolder(String subfolder) {
      this.subfolder = subfolder;
    }

    public void setAttachment(TrxAttachment attachment) {
      this.attachment = attachment;
    }
  }
}
