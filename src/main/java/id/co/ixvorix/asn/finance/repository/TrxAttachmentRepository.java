/*
 * Tracks file attachments linked to a module name and a record id, found or deleted by file.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.TrxAttachment;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface TrxAttachmentRepository extends JpaRepository<TrxAttachment, Long> {

    /**
     * Derived delete: Spring Data loads each entity whose file matches and removes it, so several
     * matches are all deleted.
     */
    void deleteByFile(String file);

    /**
     * Newest first by createdAt; empty list when nothing is attached.
     */
    @Query(value = "SELECT t FROM TrxAttachment t WHERE t.module = :module AND t.idRef = :idRef ORDER BY t.createdAt DESC")
    List<TrxAttachment> findAllByModuleIdRef(@Param("module") final String module, @Param("idRef") final Long idRef);

    Optional<TrxAttachment> findByFile(final String file);

}
