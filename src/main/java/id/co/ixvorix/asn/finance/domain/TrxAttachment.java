/*
 * Maps a row of finance.trx_attachment: a stored file reference with label and remarks, tied to
 * another record through a module string and an idRef number, plus a Boolean deletion flag.
 * Setters return the same instance so fields can be set in one chained expression, and the full
 * constructor fills every column at once. The no-argument constructor is the one JPA uses when it
 * loads rows.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;
import org.javers.core.metamodel.annotation.DiffIgnore;

@Table(name ="trx_attachment", schema = "finance")
@Entity
@DiffIgnore
public class TrxAttachment extends AbstractDomain{
    /**
     * IDENTITY means the database assigns the key during insert; leave id null for a new row and
     * read it after the insert is flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name="id", nullable = false)
    private Long id;

    /**
     * TextType maps the string to an unbounded text column rather than a length-limited varchar.
     */
    @Column(name = "module")
    @Type(type = "org.hibernate.type.TextType")
    private String module;

    /**
     * A plain Long column, not a mapped association, so loading an attachment never fetches the
     * referenced row, and nothing in this class checks that it exists.
     */
    @Column(name = "id_ref")
    private Long idRef;

    /**
     * A Boolean wrapper, so null is possible and distinct from false; callers testing it must
     * handle null before unboxing.
     */
    @Column(name = "is_deleted")
    private Boolean isDeleted;

    @Column(name = "remarks")
    @Type(type = "org.hibernate.type.TextType")
    private String remarks;

    @Column(name = "label")
    @Type(type = "org.hibernate.type.TextType")
    private String label;

    @Column(name = "file")
    @Type(type = "org.hibernate.type.TextType")
    private String file;
    public Long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public Long getIdRef() {
        return idRef;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getLabel() {
        return label;
    }
    public String getFile() {
        return file;
    }

    /**
     * Returns this, for example new TrxAttachment().setModule(m).setIdRef(5L).setFile(f).
     */
    public TrxAttachment setId(Long id) {
        this.id = id;
        return this;
    }

    public TrxAttachment setModule(String module) {
        this.module = module;
        return this;
    }

    public TrxAttachment setIdRef(Long idRef) {
        this.idRef = idRef;
        return this;
    }

    public TrxAttachment setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
        return this;
    }

    public TrxAttachment setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public TrxAttachment setLabel(String label) {
        this.label = label;
        return this;
    }

    public TrxAttachment setFile(String file) {
        this.file = file;
        return this;
    }

    public TrxAttachment() {
    }

    /**
     * Takes every column in field order; pass null for id when the row is new, since the database
     * generates it.
     */
    public TrxAttachment(Long id, String module, Long idRef, Boolean isDeleted, String remarks, String label, String file) {
        this.id = id;
        this.module = module;
        this.idRef = idRef;
        this.isDeleted = isDeleted;
        this.remarks = remarks;
        this.label = label;
        this.file = file;
    }
}
