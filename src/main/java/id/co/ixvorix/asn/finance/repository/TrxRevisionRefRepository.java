/*
 * Reads the references of a revision and counts revisions pointing at a record, both restricted to
 * revisions of a given module.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.TrxRevisionRef;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface TrxRevisionRefRepository extends JpaRepository<TrxRevisionRef, Long> {

    @Query(value = "SELECT t FROM TrxRevisionRef t JOIN TrxRevision t1 ON t.revId = t1.id WHERE t1.module = ?1 AND t.revId = ?2")
    List<TrxRevisionRef> findAllByRevId(String module, Long revId);

    /**
     * COUNT gives 0, not null, when no reference matches the module and refId.
     */
    @Query(value = "    SELECT COUNT(t)\n" +
        "    FROM TrxRevisionRef t\n" +
        "    JOIN TrxRevision j ON t.revId = j.id\n" +
        "    WHERE j.module = ?1 AND t.refId = ?2\n")
    Long countRevByRef(String module, Long idRef);

}
