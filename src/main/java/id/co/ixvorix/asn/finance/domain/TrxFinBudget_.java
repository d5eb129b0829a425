/*
 * Static JPA metamodel for TrxFinBudget, giving typed attribute handles for Criteria queries and
 * name constants for string-based APIs. The provider fills the volatile fields at startup, so they
 * are null if read before the persistence unit is ready.
 */
package id.co.ixvorix.asn.finance.domain;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TrxFinBudget.class)
public abstract class TrxFinBudget_ extends AbstractDomain_ {
	public static volatile SingularAttribute<TrxFinBudget, String> costCenterCode;
	public static volatile SingularAttribute<TrxFinBudget, String> note;
	/**
	 * period is a LocalDate here, unlike the Integer period in the approved-budget metamodel, so
	 * range filters use date comparisons such as cb.between.
	 */
	public static volatile SingularAttribute<TrxFinBudget, LocalDate> period;
	public static volatile SingularAttribute<TrxFinBudget, String> accountCode;
	public static volatile SingularAttribute<TrxFinBudget, String> accountName;
	public static volatile SingularAttribute<TrxFinBudget, MstCostCenter> costCenter;
	/**
	 * Plan and actual amounts are separate Long attributes, so a variance query subtracts them,
	 * for example cb.diff(root.get(amountActual), root.get(amountPlan)); with plan 500 and actual
	 * 650 that yields 150.
	 */
	public static volatile SingularAttribute<TrxFinBudget, Long> amountPlan;
	public static volatile SingularAttribute<TrxFinBudget, Long> amountActual;
	public static volatile SingularAttribute<TrxFinBudget, Integer> ccId;
	public static volatile SingularAttribute<TrxFinBudget, Integer> accId;
	public static volatile SingularAttribute<TrxFinBudget, String> costCenterName;
	public static volatile SingularAttribute<TrxFinBudget, Long> id;
	public static volatile SingularAttribute<TrxFinBudget, MstAccountCode> account;
	public static volatile SingularAttribute<TrxFinBudget, Short> status;

	public static final String COST_CENTER_CODE = "costCenterCode";
	public static final String NOTE = "note";
	public static final String PERIOD = "period";
	public static final String ACCOUNT_CODE = "accountCode";
	public static final String ACCOUNT_NAME = "accountName";
	public static final String COST_CENTER = "costCenter";
	public static final String AMOUNT_PLAN = "amountPlan";
	public static final String AMOUNT_ACTUAL = "amountActual";
	public static final String CC_ID = "ccId";
	public static final String ACC_ID = "accId";
	public static final String COST_CENTER_NAME = "costCenterName";
	public static final String ID = "id";
	public static final String ACCOUNT = "account";
	public static final String STATUS = "status";

}
