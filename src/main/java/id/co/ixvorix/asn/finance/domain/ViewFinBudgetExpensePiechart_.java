/*
 * Static JPA metamodel of the piechart view entity. Queries filter by period or type by navigating
 * id into ViewFinBudgetExpensePiechartId_, and value gives the BigDecimal amount.
 */
package id.co.ixvorix.asn.finance.domain;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ViewFinBudgetExpensePiechart.class) public abstract class ViewFinBudgetExpensePiechart_ {

	public static volatile SingularAttribute<ViewFinBudgetExpensePiechart, ViewFinBudgetExpensePiechartId> id;
	public static volatile SingularAttribute<ViewFinBudgetExpensePiechart, BigDecimal> value;

	public static final String ID = "id";
	public static final String VALUE = "value";

}
