/*
 * Static metamodel of MstCostCenter for typed Criteria queries, with the audit attributes coming
 * from AbstractDomain_. The provider assigns the attribute fields at startup, and the constants
 * give the same attribute names as strings.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MstCostCenter.class)
public abstract class MstCostCenter_ extends AbstractDomain_ {

	public static volatile SingularAttribute<MstCostCenter, String> costCenterIdFinance;
	public static volatile SingularAttribute<MstCostCenter, Integer> parentCcId;
	public static volatile SingularAttribute<MstCostCenter, String> name;
	/**
	 * ccOwner and user map the same cc_owner column: filter on ccOwner by id, or join through user
	 * to reach the owner's fields.
	 */
	public static volatile SingularAttribute<MstCostCenter, Integer> ccOwner;
	public static volatile SingularAttribute<MstCostCenter, Integer> id;
	public static volatile SingularAttribute<MstCostCenter, String> costCenterIdAsn;
	public static volatile SingularAttribute<MstCostCenter, User> user;
	public static volatile SingularAttribute<MstCostCenter, Integer> status;

	public static final String COST_CENTER_ID_FINANCE = "costCenterIdFinance";
	public static final String PARENT_CC_ID = "parentCcId";
	public static final String NAME = "name";
	public static final String CC_OWNER = "ccOwner";
	public static final String ID = "id";
	public static final String COST_CENTER_ID_ASN = "costCenterIdAsn";
	public static final String USER = "user";
	public static final String STATUS = "status";

}
