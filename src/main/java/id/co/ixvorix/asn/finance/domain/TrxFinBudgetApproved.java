/*
 * Maps a row of finance.trx_fin_budget_approved: an approved amount for one cost centre, account
 * and integer period, with status, note and copied code and name text. Like TrxFinBudget, it maps
 * each foreign key twice: a writable Integer id and a read-only lazy association on the same
 * column. Unlike TrxFinBudget, this class does not override equals or hashCode itself, and it has
 * no actual-amount column.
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
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "trx_fin_budget_approved", schema = "finance")
public class TrxFinBudgetApproved extends AbstractDomain {

    /**
     * The key is generated by the database on insert; leave it null for new rows.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Long id;

    /**
     * Writes cost_center_id; the costCenter association below reads the same column but is never
     * written through.
     */
    @Column(name = "cost_center_id")
    private Integer ccId;

    /**
     * A lazy proxy that needs an open session on first access; changing it does not change the
     * stored cost centre.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "cost_center_id", referencedColumnName = "id", nullable = false, updatable = false, insertable = false)
    private MstCostCenter costCenter;

    /**
     * Writes account_id; the account association on the same column is read-only.
     */
    @Column(name = "account_id")
    private Integer accId;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "account_id", referencedColumnName = "id", nullable = false, updatable = false, insertable = false)
    private MstAccountCode account;

    /**
     * An Integer here, where TrxFinBudget uses a LocalDate, so code moving values between the two
     * must convert them; this class does not define the encoding.
     */
    @NotNull
    @Column(name = "period", nullable = false)
    private Integer period;

    /**
     * Required approved amount, enforced by Bean Validation and by the non-null column.
     */
    @NotNull
    @Column(name = "amount", nullable = false)
    private Long amount;

    @Column(name = "note")
    @Type(type = "org.hibernate.type.TextType")
    private String note;

    /**
     * A required Short code whose allowed values are not defined in this class.
     */
    @NotNull
    @Column(name = "status", nullable = false)
    private Short status;

    /* Additional */
    @Column(name = "cost_center_code")
    @Type(type = "org.hibernate.type.TextType")
    private String costCenterCode;

    /**
     * Set by callers; not derived from the associated MstCostCenter.
     */
    @Column(name = "cost_center_name")
    @Type(type = "org.hibernate.type.TextType")
    private String costCenterName;

    /**
     * Set by callers; not derived from the associated MstAccountCode.
     */
    @Column(name = "account_code")
    @Type(type = "org.hibernate.type.TextType")
    private String accountCode;

    @Column(name = "account_name")
    @Type(type = "org.hibernate.type.TextType")
    private String accountName;

    public Long getId() {
        return id;
    }

    public Integer getCcId() {
        return ccId;
    }

    public MstCostCenter getCostCenter() {
        return costCenter;
    }

    public Integer getAccId() {
        return accId;
    }

    public MstAccountCode getAccount() {
        return account;
    }

    /**
     * Returns the stored value even if it is null, because the annotation only takes effect when
     * validation runs.
     */
    @NotNull
    public Integer getPeriod() {
        return period;
    }

    @NotNull
    public Long getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    @NotNull
    public Short getStatus() {
        return status;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Changes the cost_center_id written on save; getCostCenter still returns the previously
     * loaded object until the entity is reloaded.
     */
    public void setCcId(Integer ccId) {
        this.ccId = ccId;
    }

    /**
     * Has no effect on the stored column, because the mapping is insertable and updatable false;
     * use setCcId to change it.
     */
    public void setCostCenter(MstCostCenter costCenter) {
        this.costCenter = costCenter;
    }

    /**
     * Changes the account_id written on save; the account association only reflects it after a
     * reload.
     */
    public void setAccId(Integer accId) {
        this.accId = accId;
    }

    public void setAccount(MstAccountCode account) {
        this.account = account;
    }

    /**
     * The annotated parameter is not checked in this body, so a null argument is stored and is
     * rejected only when validation runs.
     */
    public void setPeriod(@NotNull Integer period) {
        this.period = period;
    }

    public void setAmount(@NotNull Long amount) {
        this.amount = amount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(@NotNull Short status) {
        this.status = status;
    }

    public void setCostCenterCode(String costCenterCode) {
        this.costCenterCode = costCenterCode;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public TrxFinBudgetApproved() {
    }

    /**
     * The costCenter and account objects are stored as given, but only ccId and accId are
     * persisted, so those id arguments decide the saved foreign keys.
     */
    public TrxFinBudgetApproved(Long id, Integer ccId, MstCostCenter costCenter, Integer accId, MstAccountCode account, @NotNull Integer period, @NotNull Long amount, String note, @NotNull Short status, String costCenterCode, String costCenterName, String accountCode, String accountName) {
        this.id = id;
        this.ccId = ccId;
        this.costCenter = costCenter;
        this.accId = accId;
        this.account = account;
        this.period = period;
        this.amount = amount;
        this.note = note;
        this.status = status;
        this.costCenterCode = costCenterCode;
        this.costCenterName = costCenterName;
        this.accountCode = accountCode;
        this.accountName = accountName;
    }
}
