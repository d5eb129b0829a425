/*
 * Maps a row of finance.trx_revision_commit that pairs revId with a majorId and a minorId, all
 * three required. The class does not extend AbstractDomain, so it maps only these four columns,
 * and DiffIgnore keeps it out of JaVers diffs.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.javers.core.metamodel.annotation.DiffIgnore;

@Getter
@Setter
@ToString
@DiffIgnore
@Entity
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Table(name = "trx_revision_commit", schema = "finance")
public class TrxRevisionCommit {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name="id", nullable = false)
    private Long id;

    @NotNull
    @Column(name = "major_id", nullable = false)
    private Long majorId;

    @NotNull
    @Column(name = "minor_id", nullable = false)
    private Integer minorId;

    /**
     * revId is a plain Long with no association mapping, so JPA does no join or reference check on
     * it, and loading the revision takes a separate lookup.
     */
    @NotNull
    @Column(name = "rev_id", nullable = false)
    private Long revId;

}
