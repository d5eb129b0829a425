/*
 * Maps a row of finance.trx_revision that holds a required module name, an optional note, a file
 * text and an integer status. JaVers DiffIgnore keeps the class out of audited object diffs, and
 * chained accessors let setters be written as one expression, such as new
 * TrxRevision().setModule(m).setNote(n).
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
import lombok.experimental.Accessors;

import org.hibernate.annotations.Type;
import org.javers.core.metamodel.annotation.DiffIgnore;

@Entity
@DiffIgnore
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Table(name = "trx_revision", schema = "finance")
@Accessors(chain = true)
public class TrxRevision extends AbstractDomain {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name="id", nullable = false)
    private Long id;

    /**
     * Module is required twice, by validation and by the nullable false column.
     */
    @NotNull
    @Column(name = "module", nullable = false)
    @Type(type = "org.hibernate.type.TextType")
    private String module;

    @Column(name = "note")
    @Type(type = "org.hibernate.type.TextType")
    private String note;

    @Column(name = "file")
    @Type(type = "org.hibernate.type.TextType")
    private String file;

    @Column(name = "status")
    private Integer status;
}
