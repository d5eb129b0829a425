/*
 * Read-only mapping of finance.view_fin_budget_expense_piechart, holding one decimal value per key
 * of period and type. @Immutable stops Hibernate from writing changes back.
 */
package id.co.ixvorix.asn.finance.domain;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

@Immutable
@Entity
@Table(name = "view_fin_budget_expense_piechart", schema = "finance")
public class ViewFinBudgetExpensePiechart {

	@EmbeddedId
	private ViewFinBudgetExpensePiechartId id;

	/**
	 * Quoted so that the database matches the mixed-case column name exactly instead of folding
	 * its case.
	 */
	@Column(name = "\"Value\"")
	private BigDecimal value;

	public ViewFinBudgetExpensePiechartId getId() {
		return id;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setId(ViewFinBudgetExpensePiechartId id) {
		this.id = id;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
