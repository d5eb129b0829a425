/*
 * Maps a cost center row in the finance schema, holding two text identifiers, a name, a status, a
 * parent id and an owner. The owner column cc_owner is mapped twice: ccOwner is the writable
 * integer, while user is a read-only eager join to User on the same column. Javers skips the whole
 * class through DiffIgnore, and the audit fields come from AbstractDomain.
 */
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

import org.hibernate.annotations.Type;
import org.javers.core.metamodel.annotation.DiffIgnore;

@Entity
@DiffIgnore
@Table(name = "mst_cost_center", schema = "finance")
public class MstCostCenter extends AbstractDomain {

    /**
     * Filled by the database identity column on insert, so it is null on a new unsaved instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;

    @Column(name = "cost_center_id_asn")
    @Type(type = "org.hibernate.type.TextType")
    private String costCenterIdAsn;

    @Column(name = "cost_center_id_finance")
    @Type(type = "org.hibernate.type.TextType")
    private String costCenterIdFinance;

    @Column(name = "name")
    private String name;

    /**
     * The only mapping that writes cc_owner; change the owner here, not through setUser.
     */
    @Column(name = "cc_owner")
    private Integer ccOwner;

    /**
     * Not insertable or updatable, so this reflects the owner only after a load or refresh, and
     * every load of a cost center also fetches its user.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "cc_owner", referencedColumnName = "id", updatable = false, insertable = false)
    private User user;

    @Column(name = "status")
    private Integer status;

    /**
     * Stored as a plain id with no association, so finding the parent needs a separate lookup.
     */
    @Column(name = "parent_cc_id")
    private Integer parentCcId;


    public Integer getId() {
        return id;
    }

    public String getCostCenterIdAsn() {
        return costCenterIdAsn;
    }

    public String getCostCenterIdFinance() {
        return costCenterIdFinance;
    }

    public String getName() {
        return name;
    }

    public Integer getCcOwner() {
        return ccOwner;
    }

    public User getUser() {
        return user;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getParentCcId() {
        return parentCcId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCostCenterIdAsn(String costCenterIdAsn) {
        this.costCenterIdAsn = costCenterIdAsn;
    }

    public void setCostCenterIdFinance(String costCenterIdFinance) {
        this.costCenterIdFinance = costCenterIdFinance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCcOwner(Integer ccOwner) {
        this.ccOwner = ccOwner;
    }

    /**
     * Does not change cc_owner in the database; keep ccOwner consistent with it.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setParentCcId(Integer parentCcId) {
        this.parentCcId = parentCcId;
    }

    /**
     * Leaves out user and the audit fields.
     */
    @Override
    public String toString() {
        return "MstCostCenter(" +
            "id=" + getId() +
            ", costCenterIdAsn=" + getCostCenterIdAsn() +
            ", costCenterIdFinance=" + getCostCenterIdFinance() +
            ", name=" + getName() +
            ", ccOwner=" + getCcOwner() +
            ", status=" + getStatus() +
            ", parentCcId=" + getParentCcId() +
            ")";
    }


    public MstCostCenter() {

    }

    /**
     * Takes both ccOwner and user, but only ccOwner is persisted.
     */
    public MstCostCenter(Integer id, String costCenterIdAsn, String costCenterIdFinance, String name, Integer ccOwner, User user, Integer status, Integer parentCcId) {
        this.id = id;
        this.costCenterIdAsn = costCenterIdAsn;
        this.costCenterIdFinance = costCenterIdFinance;
        this.name = name;
        this.ccOwner = ccOwner;
        this.user = user;
        this.status = status;
        this.parentCcId = parentCcId;
    }
}
