/*
 * JPA static metamodel of AppSetting: the provider fills the attribute fields at startup for typed
 * Criteria queries, while the string constants name the same attributes for use without them.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AppSetting.class)
public abstract class AppSetting_ {

	public static volatile SingularAttribute<AppSetting, String> parameter;
	public static volatile SingularAttribute<AppSetting, String> values;
	public static volatile SingularAttribute<AppSetting, String> remarks;

	public static final String PARAMETER = "parameter";
	public static final String VALUES = "values";
	public static final String REMARKS = "remarks";

}
