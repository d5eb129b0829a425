/*
 * Composite primary key for the yearly budget plan, identifying a row by account code, cost center
 * code and year. JPA embeds it in the owning entity through the ids field, and Hibernate matches
 * keys in its persistence context with equals and hashCode, so both use exactly these three
 * fields.
 */
package id.co.ixvorix.asn.finance.domain;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

import org.hibernate.Hibernate;
import org.hibernate.annotations.Type;

@Embeddable
public class TrxFinBudgetPlanYearlyId implements Serializable {
	/**
	 * JPA requires composite key classes to be Serializable, and a fixed value keeps serialized
	 * keys readable after the class is recompiled.
	 */
	private static final long serialVersionUID = 51159610042546789L;

	@NotNull
	@Column(name = "account_code", nullable = false)
	@Type(type = "org.hibernate.type.TextType")
	private String accountCode;

	@NotNull
	@Column(name = "cost_center_code", nullable = false)
	@Type(type = "org.hibernate.type.TextType")
	private String costCenterCode;

	@NotNull
	@Column(name = "year", nullable = false)
	private Integer year;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Hibernate.getClass resolves a lazy proxy to its entity class, so a proxy and a plain
		// instance with equal fields compare equal where a plain getClass check would fail.
		if (o == null || Hibernate.getClass(this) != Hibernate.getClass(o))
			return false;
		TrxFinBudgetPlanYearlyId entity = (TrxFinBudgetPlanYearlyId) o;
		return Objects.equals(this.costCenterCode, entity.costCenterCode)
				&& Objects.equals(this.accountCode, entity.accountCode) && Objects.equals(this.year, entity.year);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares; changing a field after the key is
		// stored in a hash set or map leaves it in the wrong bucket.
		return Objects.hash(costCenterCode, accountCode, year);
	}

	public @NotNull String getAccountCode() {
		return accountCode;
	}

	public @NotNull String getCostCenterCode() {
		return costCenterCode;
	}

	public @NotNull Integer getYear() {
		return year;
	}

	public void setAccountCode(@NotNull String accountCode) {
		this.accountCode = accountCode;
	}

	public void setCostCenterCode(@NotNull String costCenterCode) {
		this.costCenterCode = costCenterCode;
	}

	public void setYear(@NotNull Integer year) {
		this.year = year;
	}

	@Override
	public String toString() {
		return "TrxFinBudgetPlanYearlyId(accountCode=" + this.getAccountCode() + ", costCenterCode="
				+ this.getCostCenterCode() + ", year=" + this.getYear() + ")";
	}

	/**
	 * JPA needs this no-argument constructor to build the key when loading rows; all three fields
	 * stay null until set.
	 */
	public TrxFinBudgetPlanYearlyId() {
	}

	public TrxFinBudgetPlanYearlyId(@NotNull String accountCode, @NotNull String costCenterCode,
			@NotNull Integer year) {
		super();
		this.accountCode = accountCode;
		this.costCenterCode = costCenterCode;
		this.year = year;
	}
}
