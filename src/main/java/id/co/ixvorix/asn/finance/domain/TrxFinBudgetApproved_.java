/*
 * Static JPA metamodel for TrxFinBudgetApproved, giving type-checked attribute handles for
 * Criteria queries. The JPA provider fills the volatile SingularAttribute fields when the
 * persistence unit starts, so they are null if read before then. The String constants hold the
 * same attribute names for APIs that take names instead of typed handles. Attributes declared in
 * AbstractDomain_ are inherited rather than repeated here.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TrxFinBudgetApproved.class)
public abstract class TrxFinBudgetApproved_ extends AbstractDomain_ {
	public static volatile SingularAttribute<TrxFinBudgetApproved, String> costCenterCode;
	public static volatile SingularAttribute<TrxFinBudgetApproved, String> note;
	/**
	 * period is an Integer here, whereas the TrxFinBudget metamodel types its period as LocalDate,
	 * so a period predicate cannot be reused between the two unchanged.
	 */
	public static volatile SingularAttribute<TrxFinBudgetApproved, Integer> period;
	public static volatile SingularAttribute<TrxFinBudgetApproved, Long> amount;
	public static volatile SingularAttribute<TrxFinBudgetApproved, String> accountCode;
	public static volatile SingularAttribute<TrxFinBudgetApproved, String> accountName;
	public static volatile SingularAttribute<TrxFinBudgetApproved, MstCostCenter> costCenter;
	public static volatile SingularAttribute<TrxFinBudgetApproved, Integer> ccId;
	public static volatile SingularAttribute<TrxFinBudgetApproved, Integer> accId;
	public static volatile SingularAttribute<TrxFinBudgetApproved, String> costCenterName;
	public static volatile SingularAttribute<TrxFinBudgetApproved, Long> id;
	public static volatile SingularAttribute<TrxFinBudgetApproved, MstAccountCode> account;
	public static volatile SingularAttribute<TrxFinBudgetApproved, Short> status;

	/**
	 * Each constant must match its entity field name exactly; renaming a field without updating
	 * the string breaks name-based lookups only at run time.
	 */
	public static final String COST_CENTER_CODE = "costCenterCode";
	public static final String NOTE = "note";
	public static final String PERIOD = "period";
	public static final String AMOUNT = "amount";
	public static final String ACCOUNT_CODE = "accountCode";
	public static final String ACCOUNT_NAME = "accountName";
	public static final String COST_CENTER = "costCenter";
	public static final String CC_ID = "ccId";
	public static final String ACC_ID = "accId";
	public static final String COST_CENTER_NAME = "costCenterName";
	public static final String ID = "id";
	public static final String ACCOUNT = "account";
	public static final String STATUS = "status";

}
