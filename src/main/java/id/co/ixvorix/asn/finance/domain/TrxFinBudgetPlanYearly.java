package id.co.ixvorix.asn.finance.domain;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Generated;
import org.hibernate.annotations.GenerationTime;
import org.hibernate.annotations.Type;

@Entity
@Table(schema = "finance", name = "trx_fin_budget_plan_yearly")
public class TrxFinBudgetPlanYearly extends AbstractDomain {

	@Id
	@EmbeddedId
	private TrxFinBudgetPlanYearlyId ids;

	@Column(name = "account_id")
	private Integer accountId;

	@Type(type = "org.hibernate.type.TextType")
	@Column(name = "account_name")
	private String accountName;

	@Column(name = "cost_center_id")
	private Integer costCenterId;

	@Type(type = "org.hibernate.type.TextType")
	@Column(name = "cost_center_name")
	private String costCenterName;

	@Column(name = "month_1")
	private Long month1;

	@Column(name = "month_2")
	private Long month2;

	@Column(name = "month_3")
	private Long month3;

	@Column(name = "month_4")
	private Long month4;

	@Column(name = "month_5")
	private Long month5;

	@Column(name = "month_6")
	private Long month6;

	@Column(name = "month_7")
	private Long month7;

	@Column(name = "month_8")
	private Long month8;

	@Column(name = "month_9")
	private Long month9;

	@Column(name = "month_10")
	private Long month10;

	@Column(name = "month_11")
	private Long month11;

	@Column(name = "month_12")
	private Long month12;

	@Column(name = "actual_finance")
	private Long actualFinance;

	@Generated(GenerationTime.INSERT)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "finance.trx_fin_budget_plan_yearly_id_seq")
	@SequenceGenerator(name = "finance.trx_fin_budget_plan_yearly_id_seq", sequenceName = "finance.trx_fin_budget_plan_yearly_id_seq", allocationSize = 1)
	@Column(name = "id", nullable = false, columnDefinition = "serial", updatable = false, insertable = false)
	private Long id;

	public TrxFinBudgetPlanYearly() {

	}

	public TrxFinBudgetPlanYearly(TrxFinBudgetPlanYearly res) {
		ids = res.getIds();
		accountId = res.getAccountId();
		accountName = res.getAccountName();
		costCenterId = res.getCostCenterId();
		costCenterName = res.getCostCenterName();
		month1 = res.getMonth1();
		month2 = res.getMonth2();
		month3 = res.getMonth3();
		month4 = res.getMonth4();
		month5 = res.getMonth5();
		month6 = res.getMonth6();
		month7 = res.getMonth7();
		month8 = res.getMonth8();
		month9 = res.getMonth9();
		month10 = res.getMonth10();
		month11 = res.getMonth11();
		month12 = res.getMonth12();
		actualFinance = res.getActualFinance();
		id = res.getId();
		createdAt(res.getCreatedAt());
		updatedAt(res.getUpdatedAt());
		createdBy(res.getCreatedBy());
		updatedBy(res.getUpdatedBy());
	}

	public TrxFinBudgetPlanYearlyId getIds() {
		return ids;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public String getAccountName() {
		return accountName;
	}

	public Integer getCostCenterId() {
		return costCenterId;
	}

	public String getCostCenterName() {
		return costCenterName;
	}

	public Long getMonth1() {
		return month1;
	}

	public Long getMonth2() {
		return month2;
	}

	public Long getMonth3() {
		return month3;
	}

	public Long getMonth4() {
		return month4;
	}

	public Long getMonth5() {
		return month5;
	}

	public Long getMonth6() {
		return month6;
	}

	public Long getMonth7() {
		return month7;
	}

	public Long getMonth8() {
		return month8;
	}

	public Long getMonth9() {
		return month9;
	}

	public Long getMonth10() {
		return month10;
	}

	public Long getMonth11() {
		return month11;
	}

	public Long getMonth12() {
		return month12;
	}

	public Long getActualFinance() {
		return actualFinance;
	}

	public Long getId() {
		return id;
	}

	public TrxFinBudgetPlanYearly setIds(TrxFinBudgetPlanYearlyId ids) {
		this.ids = ids;
		return this;
	}

	public TrxFinBudgetPlanYearly setAccountId(Integer accountId) {
		this.accountId = accountId;
		return this;
	}

	public TrxFinBudgetPlanYearly setAccountName(String accountName) {
		this.accountName = accountName;
		return this;
	}

	public TrxFinBudgetPlanYearly setCostCenterId(Integer costCenterId) {
		this.costCenterId = costCenterId;
		return this;
	}

	public TrxFinBudgetPlanYearly setCostCenterName(String costCenterName) {
		this.costCenterName = costCenterName;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth1(Long month1) {
		this.month1 = month1;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth2(Long month2) {
		this.month2 = month2;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth3(Long month3) {
		this.month3 = month3;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth4(Long month4) {
		this.month4 = month4;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth5(Long month5) {
		this.month5 = month5;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth6(Long month6) {
		this.month6 = month6;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth7(Long month7) {
		this.month7 = month7;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth8(Long month8) {
		this.month8 = month8;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth9(Long month9) {
		this.month9 = month9;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth10(Long month10) {
		this.month10 = month10;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth11(Long month11) {
		this.month11 = month11;
		return this;
	}

	public TrxFinBudgetPlanYearly setMonth12(Long month12) {
		this.month12 = month12;
		return this;
	}

	public TrxFinBudgetPlanYearly setActualFinance(Long actualFinance) {
		this.actualFinance = actualFinance;
		return this;
	}

	public TrxFinBudgetPlanYearly setId(Long id) {
		this.id = id;
		return this;
	}

	@Override
	public String toString() {
		return "TrxFinBudgetPlanYearly(ids=" + this.getIds() + ", accountId=" + this.getAccountId() + ", accountName="
				+ this.getAccountName() + ", costCenterId=" + this.getCostCenterId() + ", costCenterName="
				+ this.getCostCenterName() + ", month1=" + this.getMonth1() + ", month2=" + this.getMonth2()
				+ ", month3=" + this.getMonth3() + ", month4=" + this.getMonth4() + ", month5=" + this.getMonth5()
				+ ", month6=" + this.getMonth6() + ", month7=" + this.getMonth7() + ", month8=" + this.getMonth8()
				+ ", month9=" + this.getMonth9() + ", month10=" + this.getMonth10() + ", month11=" + this.getMonth11()
				+ ", month12=" + this.getMonth12() + ", actualFinance=" + this.getActualFinance() + ", id="
				+ this.getId() + ")";
	}

	public TrxFinBudgetPlanYearly(TrxFinBudgetPlanYearlyId ids, Integer accountId, String accountName,
			Integer costCenterId, String costCenterName, Long month1, Long month2, Long month3, Long month4,
			Long month5, Long month6, Long month7, Long month8, Long month9, Long month10, Long month11, Long month12,
			Long actualFinance, Long id) {
		super();
		this.ids = ids;
		this.accountId = accountId;
		this.accountName = accountName;
		this.costCenterId = costCenterId;
		this.costCenterName = costCenterName;
		this.month1 = month1;
		this.month2 = month2;
		this.month3 = month3;
		this.month4 = month4;
		this.month5 = month5;
		this.month6 = month6;
		this.month7 = month7;
		this.month8 = month8;
		this.month9 = month9;
		this.month10 = month10;
		this.month11 = month11;
		this.month12 = month12;
		this.actualFinance = actualFinance;
		this.id = id;
	}

}
