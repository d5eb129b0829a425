/*
 * Maps finance.mst_account_code_category, one row per category with code, name, status and version
 * text. MstAccountCode points to a row here through its account_code_category_id.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Type;
import org.javers.core.metamodel.annotation.DiffIgnore;

/**
 * Account code category record. JaVers ignores the whole entity, and the audit columns come from
 * AbstractDomain.
 */
@Entity
@DiffIgnore
@Getter
@Setter
@Table(name = "mst_account_code_category", schema = "finance")
public class MstAccountCodeCategory extends AbstractDomain {

    /**
     * The database assigns the id on insert, so a new entity has a null id until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;

    /**
     * TextType maps the column as unbounded text rather than a length-limited varchar.
     */
    @Column(name = "code")
    @Type(type = "org.hibernate.type.TextType")
    private String code;

    @Column(name = "name")
    @Type(type = "org.hibernate.type.TextType")
    private String name;

    @Column(name = "status")
    private Integer status;

    @Column(name = "version")
    @Type(type = "org.hibernate.type.TextType")
    private String version;
}
