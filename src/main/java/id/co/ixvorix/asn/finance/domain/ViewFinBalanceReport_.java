/*
 * Static JPA metamodel of ViewFinBalanceReport. The persistence provider fills it once the entity
 * is registered, and until then the volatile attributes are null. The typed attributes let
 * Criteria queries select or sort on the codes, the names and the Long amounts; key parts are
 * reached by navigating id into ViewFinBalanceReportId_. The string constants repeat each field
 * name and must be changed along with any entity rename, because nothing checks them at compile
 * time.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ViewFinBalanceReport.class) public abstract class ViewFinBalanceReport_ {

	public static volatile SingularAttribute<ViewFinBalanceReport, String> costCenterCode;
	public static volatile SingularAttribute<ViewFinBalanceReport, String> accountCode;
	public static volatile SingularAttribute<ViewFinBalanceReport, Long> balance;
	public static volatile SingularAttribute<ViewFinBalanceReport, String> accountName;
	public static volatile SingularAttribute<ViewFinBalanceReport, String> accountCategory;
	public static volatile SingularAttribute<ViewFinBalanceReport, String> costCenterName;
	public static volatile SingularAttribute<ViewFinBalanceReport, String> ccOwner;
	public static volatile SingularAttribute<ViewFinBalanceReport, ViewFinBalanceReportId> id;
	public static volatile SingularAttribute<ViewFinBalanceReport, Long> expense;
	public static volatile SingularAttribute<ViewFinBalanceReport, Long> budget;

	public static final String COST_CENTER_CODE = "costCenterCode";
	public static final String ACCOUNT_CODE = "accountCode";
	public static final String BALANCE = "balance";
	public static final String ACCOUNT_NAME = "accountName";
	public static final String ACCOUNT_CATEGORY = "accountCategory";
	public static final String COST_CENTER_NAME = "costCenterName";
	public static final String CC_OWNER = "ccOwner";
	public static final String ID = "id";
	public static final String EXPENSE = "expense";
	public static final String BUDGET = "budget";

}
