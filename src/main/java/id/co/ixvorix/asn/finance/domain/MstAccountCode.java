package id.co.ixvorix.asn.finance.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Type;
import org.javers.core.metamodel.annotation.DiffIgnore;

/**
 * Account code record. JaVers ignores the whole entity, and the audit columns come from
 * AbstractDomain.
 */
@Entity
@DiffIgnore
@Getter
@Setter
@Table(name = "mst_account_code", schema = "finance")
public class MstAccountCode extends AbstractDomain {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;

    @Column(name = "code")
    @Type(type = "org.hibernate.type.TextType")
    private String code;

    @Column(name = "name")
    @Type(type = "org.hibernate.type.TextType")
    private String name;

    /**
     * account_code_category_id is mapped twice. This field is the writable copy.
     */
    @Column(name = "account_code_category_id")
    private Integer accountCodeCategoryId;

    /**
     * A read-only, eagerly loaded view of the same column; it shows a new category only after a
     * reload.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "account_code_category_id", referencedColumnName = "id", updatable = false, insertable = false)
    private MstAccountCodeCategory accountCodeCategory;

    @Column(name = "status")
    private Integer status;

    @Column(name = "version")
    @Type(type = "org.hibernate.type.TextType")
    private String version;
}
