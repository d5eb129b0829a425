/*
 * Composite identity of a balance report row: the period date, the cost center id and the account
 * id. Equality compares all three with null-tolerant Objects.equals, and hashing uses the same
 * three, so keys with equal parts, matching nulls included, are equal. Hibernate.getClass compares
 * unproxied classes, which lets a proxy equal a real instance.
 */
package id.co.ixvorix.asn.finance.domain;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.Hibernate;

@Embeddable
public class ViewFinBalanceReportId implements Serializable {

	private static final long serialVersionUID = -3406623060086137524L;

	/**
	 * LocalDate compares by value, so periods must match to the exact day.
	 */
	@Column(name = "period")
	private LocalDate period;

	@Column(name = "cost_center_id")
	private Integer costCenterId;

	@Column(name = "account_id")
	private Integer accountId;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || Hibernate.getClass(this) != Hibernate.getClass(o))
			return false;
		ViewFinBalanceReportId that = (ViewFinBalanceReportId) o;
		return Objects.equals(accountId, that.accountId) && Objects.equals(period, that.period)
				&& Objects.equals(costCenterId, that.costCenterId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(accountId, period, costCenterId);
	}

	public LocalDate getPeriod() {
		return period;
	}

	public Integer getCostCenterId() {
		return costCenterId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setPeriod(LocalDate period) {
		this.period = period;
	}

	public void setCostCenterId(Integer costCenterId) {
		this.costCenterId = costCenterId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}
}
