/*
 * Reads the commit rows of one revision.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.TrxRevisionCommit;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface TrxRevisionCommitRepository extends JpaRepository<TrxRevisionCommit, Long> {

    /**
     * The join to TrxRevision makes the module a condition: a revId whose revision has another
     * module yields an empty list.
     */
    @Query(value = "SELECT t FROM TrxRevisionCommit t JOIN TrxRevision t1 ON t.revId = t1.id WHERE t1.module = ?1 AND t.revId = ?2")
    List<TrxRevisionCommit> findAllByRevId(String module, Long revId);

}
