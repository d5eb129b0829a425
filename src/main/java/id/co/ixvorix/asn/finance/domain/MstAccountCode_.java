/*
 * Static metamodel of MstAccountCode for typed Criteria queries, extending AbstractDomain_ for the
 * inherited attributes. The JPA provider assigns the attribute fields when it starts, so they are
 * null before that, and the constants hold the same names as plain strings.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MstAccountCode.class)
public abstract class MstAccountCode_ extends AbstractDomain_ {

	public static volatile SingularAttribute<MstAccountCode, String> code;
	public static volatile SingularAttribute<MstAccountCode, String> name;
	/**
	 * The category is exposed both as an association for joins and as the raw
	 * accountCodeCategoryId integer.
	 */
	public static volatile SingularAttribute<MstAccountCode, MstAccountCodeCategory> accountCodeCategory;
	public static volatile SingularAttribute<MstAccountCode, Integer> id;
	public static volatile SingularAttribute<MstAccountCode, Integer> accountCodeCategoryId;
	public static volatile SingularAttribute<MstAccountCode, String> version;
	public static volatile SingularAttribute<MstAccountCode, Integer> status;

	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String ACCOUNT_CODE_CATEGORY = "accountCodeCategory";
	public static final String ID = "id";
	public static final String ACCOUNT_CODE_CATEGORY_ID = "accountCodeCategoryId";
	public static final String VERSION = "version";
	public static final String STATUS = "status";

}
