/*
 * Composite key of a piechart row: a decimal period and a text type. equals and hashCode both
 * cover the two fields, and classes are compared through Hibernate.getClass so that proxies are
 * handled.
 */
package id.co.ixvorix.asn.finance.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.Hibernate;
import org.hibernate.annotations.Type;

@Embeddable
public class ViewFinBudgetExpensePiechartId implements Serializable {

	private static final long serialVersionUID = 7463538974283404840L;

	@Column(name = "period")
	private BigDecimal period;

	/**
	 * Quoted to keep the mixed-case column name exact.
	 */
	@Column(name = "\"Type\"")
	@Type(type = "org.hibernate.type.TextType")
	private String type;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || Hibernate.getClass(this) != Hibernate.getClass(o))
			return false;
		ViewFinBudgetExpensePiechartId that = (ViewFinBudgetExpensePiechartId) o;
		// BigDecimal equality counts scale, so periods 1 and 1.0 are different keys.
		return Objects.equals(period, that.period) && Objects.equals(type, that.type);
	}

	@Override
	public int hashCode() {
		return Objects.hash(period, type);
	}

	public BigDecimal getPeriod() {
		return period;
	}

	public String getType() {
		return type;
	}

	public void setPeriod(BigDecimal period) {
		this.period = period;
	}

	public void setType(String type) {
		this.type = type;
	}
}
