/*
 * Static JPA metamodel of the piechart key. Period is typed as BigDecimal and type as String, so
 * Criteria predicates on them are checked at compile time. The constants repeat the field names.
 */
package id.co.ixvorix.asn.finance.domain;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ViewFinBudgetExpensePiechartId.class) public abstract class ViewFinBudgetExpensePiechartId_ {

	public static volatile SingularAttribute<ViewFinBudgetExpensePiechartId, BigDecimal> period;
	public static volatile SingularAttribute<ViewFinBudgetExpensePiechartId, String> type;

	public static final String PERIOD = "period";
	public static final String TYPE = "type";

}
