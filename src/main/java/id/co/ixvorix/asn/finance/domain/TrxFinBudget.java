/*
 * Maps a row of finance.trx_fin_budget: a planned amount for one cost centre, account and date
 * period, with status, note, copied code and name text, and an optional actual amount. The cost
 * centre and account are each mapped twice on one column: a writable Integer id and a read-only
 * lazy association. Writes therefore go through ccId and accId, while the association objects are
 * used only for reading. Two instances are equal when their classes and ids match.
 */
package id.co.ixvorix.asn.finance.domain;

import java.time.LocalDate;
import java.util.Objects;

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
@Table(name = "trx_fin_budget", schema = "finance")
public class TrxFinBudget extends AbstractDomain {

    /**
     * The database generates the key on insert, so a new budget keeps a null id until it is
     * flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Long id;

    /**
     * The only writable mapping of cost_center_id; calling setCcId(5) and saving writes 5, while
     * costCenter, which is marked insertable and updatable false, keeps whatever object it held
     * until the entity is reloaded.
     */
    @Column(name = "cost_center_id")
    private Integer ccId;

    /**
     * LAZY loading makes this a proxy that fetches the cost centre on first access, so it needs an
     * open persistence session; setCostCenter alone never changes the stored column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "cost_center_id", referencedColumnName = "id", nullable = false, updatable = false, insertable = false)
    private MstCostCenter costCenter;

    /**
     * Writable mapping of account_id; the account association on the same column is read-only,
     * exactly as with ccId and costCenter.
     */
    @Column(name = "account_id")
    private Integer accId;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "account_id", referencedColumnName = "id", nullable = false, updatable = false, insertable = false)
    private MstAccountCode account;

    @NotNull
    @Column(name = "period", nullable = false)
    private LocalDate period;

    /**
     * Required planned amount; compare with amountActual, which may be null.
     */
    @NotNull
    @Column(name = "amount_plan", nullable = false)
    private Long amountPlan;

    @Column(name = "note")
    @Type(type = "org.hibernate.type.TextType")
    private String note;

    /**
     * A required Short code; the set of allowed values is not defined in this class.
     */
    @NotNull
    @Column(name = "status", nullable = false)
    private Short status;

    /* Additional */
    @Column(name = "cost_center_code")
    @Type(type = "org.hibernate.type.TextType")
    private String costCenterCode;

    /**
     * These text copies are stored independently of the associations, and nothing here keeps them
     * in step with MstCostCenter or MstAccountCode, so whoever saves the row sets them.
     */
    @Column(name = "cost_center_name")
    @Type(type = "org.hibernate.type.TextType")
    private String costCenterName;

    @Column(name = "account_code")
    @Type(type = "org.hibernate.type.TextType")
    private String accountCode;

    @Column(name = "account_name")
    @Type(type = "org.hibernate.type.TextType")
    private String accountName;

    /**
     * Nullable, unlike amountPlan, so a budget can be saved before any actual amount is known.
     */
    @Column(name = "amount_actual")
    private Long amountActual;

    /**
     * Equality rests on the id alone, so two unsaved budgets, both with null ids, compare equal
     * because Objects.equals(null, null) is true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a lazy proxy subclass of TrxFinBudget is not equal to a
        // loaded instance with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        TrxFinBudget that = (TrxFinBudget) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, and the value changes once the database assigns an id, so an
        // instance added to a HashSet before saving may not be found after saving.
        return id != null ? id.hashCode() : 0;
    }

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
     * Returns the field as stored; the annotation does not stop a null being returned before
     * validation has run.
     */
    @NotNull
    public LocalDate getPeriod() {
        return period;
    }

    @NotNull
    public Long getAmountPlan() {
        return amountPlan;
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

    public Long getAmountActual() {
        return amountActual;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCcId(Integer ccId) {
        this.ccId = ccId;
    }

    public void setCostCenter(MstCostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public void setAccId(Integer accId) {
        this.accId = accId;
    }

    public void setAccount(MstAccountCode account) {
        this.account = account;
    }

    /**
     * The parameter annotation does not cause a check in this body, so a null argument is stored.
     */
    public void setPeriod(@NotNull LocalDate period) {
        this.period = period;
    }

    public void setAmountPlan(@NotNull Long amountPlan) {
        this.amountPlan = amountPlan;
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

    public void setAmountActual(Long amountActual) {
        this.amountActual = amountActual;
    }

    public TrxFinBudget() {
    }

    /**
     * costCenter and account are stored as passed, but only ccId and accId reach the database, so
     * the id arguments decide the saved columns.
     */
    public TrxFinBudget(Long id, Integer ccId, MstCostCenter costCenter, Integer accId, MstAccountCode account, @NotNull LocalDate period, @NotNull Long amountPlan, String note, @NotNull Short status, String costCenterCode, String costCenterName, String accountCode, String accountName, Long amountActual) {
        this.id = id;
        this.ccId = ccId;
        this.costCenter = costCenter;
        this.accId = accId;
        this.account = account;
        this.period = period;
        this.amountPlan = amountPlan;
        this.note = note;
        this.status = status;
        this.costCenterCode = costCenterCode;
        this.costCenterName = costCenterName;
        this.accountCode = accountCode;
        this.accountName = accountName;
        this.amountActual = amountActual;
    }
}
