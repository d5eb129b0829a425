/*
 * Static JPA metamodel for the composite key class, with typed handles for its three parts, set by
 * the provider at startup, and matching name constants for paths through the ids attribute.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TrxFinBudgetPlanYearlyId.class)
public abstract class TrxFinBudgetPlanYearlyId_ {
	public static volatile SingularAttribute<TrxFinBudgetPlanYearlyId, String> costCenterCode;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearlyId, String> accountCode;
	public static volatile SingularAttribute<TrxFinBudgetPlanYearlyId, Integer> year;

	public static final String COST_CENTER_CODE = "costCenterCode";
	public static final String ACCOUNT_CODE = "accountCode";
	public static final String YEAR = "year";

}
