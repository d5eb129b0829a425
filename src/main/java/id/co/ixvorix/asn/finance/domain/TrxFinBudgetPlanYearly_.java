/*
 * Static JPA metamodel for TrxFinBudgetPlanYearly, with typed handles for Criteria queries that
 * the provider sets when the persistence unit starts, plus String constants naming the same
 * attributes. The monthly amounts are twelve separate Long attributes rather than a collection, so
 * a query over several months must name each one, summing month1 through month12 individually for
 * a yearly total.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TrxFinBudgetPlanYearly.class)
public abstract class TrxFinBudgetPlanYearly_ extends AbstractDomain_ {

	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month1;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month2;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month3;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month4;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, String> accountName;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month5;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month6;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month7;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month8;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month9;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month10;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Integer> accountId;
	/**
	 * Members are not in month order here (month12 precedes month11); position carries no meaning,
	 * and lookups go by name.
	 */
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month12;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Integer> costCenterId;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> month11;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> actualFinance;
	/**
	 * ids is the embedded key, so its parts are reached as a nested path such as
	 * root.get(ids).get(TrxFinBudgetPlanYearlyId_.year), while id is a separate sequence-filled
	 * column rather than the primary key.
	 */
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, TrxFinBudgetPlanYearlyId> ids;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, String> costCenterName;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearly, Long> id;

	public static final String MONTH1 = "month1";
	public static final String MONTH2 = "month2";
	public static final String MONTH3 = "month3";
	public static final String MONTH4 = "month4";
	public static final String ACCOUNT_NAME = "accountName";
	public static final String MONTH5 = "month5";
	public static final String MONTH6 = "month6";
	public static final String MONTH7 = "month7";
	public static final String MONTH8 = "month8";
	public static final String MONTH9 = "month9";
	public static final String MONTH10 = "month10";
	public static final String ACCOUNT_ID = "accountId";
	public static final String MONTH12 = "month12";
	public static final String COST_CENTER_ID = "costCenterId";
	public static final String MONTH11 = "month11";
	public static final String ACTUAL_FINANCE = "actualFinance";
	public static final String IDS = "ids";
	public static final String COST_CENTER_NAME = "costCenterName";
	public static final String ID = "id";
}
