/*
 * Static JPA metamodel of the balance report key. Criteria queries reach accountId, period and
 * costCenterId through ViewFinBalanceReport_.id, for example to filter a period range on a
 * LocalDate-typed path.
 */
package id.co.ixvorix.asn.finance.domain;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ViewFinBalanceReportId.class) public abstract class ViewFinBalanceReportId_ {

	public static volatile SingularAttribute<ViewFinBalanceReportId, Integer> accountId;
	public static volatile SingularAttribute<ViewFinBalanceReportId, LocalDate> period;
	public static volatile SingularAttribute<ViewFinBalanceReportId, Integer> costCenterId;

	public static final String ACCOUNT_ID = "accountId";
	public static final String PERIOD = "period";
	public static final String COST_CENTER_ID = "costCenterId";

}
