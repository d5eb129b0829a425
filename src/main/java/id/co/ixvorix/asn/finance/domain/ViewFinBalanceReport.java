/*
 * Read-only mapping of the finance.view_fin_balance_report view. Each row gives, for one period,
 * cost center and account, the display codes and names together with budget, expense and balance
 * as whole numbers. @Immutable makes Hibernate skip dirty checking and never write loaded rows
 * back, so the setters change only the object in memory. The row's identity is the three-part key
 * in ViewFinBalanceReportId, and no other column takes part in it.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Type;

@Immutable
@Entity
@Table(name = "view_fin_balance_report", schema = "finance")
public class ViewFinBalanceReport {

	/**
	 * Two rows with the same period, cost center and account resolve to one entity instance within
	 * a session.
	 */
	@EmbeddedId
	private ViewFinBalanceReportId id;

	@Column(name = "cost_center_code")
	@Type(type = "org.hibernate.type.TextType")
	private String costCenterCode;

	@Column(name = "cost_center_name")
	@Type(type = "org.hibernate.type.TextType")
	private String costCenterName;

	@Column(name = "cc_owner")
	@Type(type = "org.hibernate.type.TextType")
	private String ccOwner;

	@Column(name = "account_code")
	@Type(type = "org.hibernate.type.TextType")
	private String accountCode;

	@Column(name = "account_name")
	@Type(type = "org.hibernate.type.TextType")
	private String accountName;

	@Column(name = "account_category")
	@Type(type = "org.hibernate.type.TextType")
	private String accountCategory;

	/**
	 * The amounts are Long, so a null from the view arrives as null rather than zero, and
	 * arithmetic must allow for it.
	 */
	@Column(name = "budget")
	private Long budget;

	@Column(name = "expense")
	private Long expense;

	@Column(name = "balance")
	private Long balance;

	public ViewFinBalanceReportId getId() {
		return id;
	}

	public String getCostCenterCode() {
		return costCenterCode;
	}

	public String getCostCenterName() {
		return costCenterName;
	}

	public String getCcOwner() {
		return ccOwner;
	}

	public String getAccountCode() {
		return accountCode;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getAccountCategory() {
		return accountCategory;
	}

	public Long getBudget() {
		return budget;
	}

	public Long getExpense() {
		return expense;
	}

	public Long getBalance() {
		return balance;
	}

	public void setId(ViewFinBalanceReportId id) {
		this.id = id;
	}

	public void setCostCenterCode(String costCenterCode) {
		this.costCenterCode = costCenterCode;
	}

	public void setCostCenterName(String costCenterName) {
		this.costCenterName = costCenterName;
	}

	public void setCcOwner(String ccOwner) {
		this.ccOwner = ccOwner;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountCategory(String accountCategory) {
		this.accountCategory = accountCategory;
	}

	public void setBudget(Long budget) {
		this.budget = budget;
	}

	public void setExpense(Long expense) {
		this.expense = expense;
	}

	public void setBalance(Long balance) {
		this.balance = balance;
	}
}
