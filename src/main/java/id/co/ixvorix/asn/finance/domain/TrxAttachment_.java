/*
 * A JPA static metamodel for TrxAttachment. The persistence provider fills the SingularAttribute
 * fields at startup, and Criteria queries use them to name attributes with type checking. The
 * string constants give the same attribute names to APIs that take names. Extending
 * AbstractDomain_ brings in the attributes declared on the base class.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TrxAttachment.class)
public abstract class TrxAttachment_ extends id.co.ixvorix.asn.finance.domain.AbstractDomain_ {

	/**
	 * Static and volatile, these stay null until the provider initialises the metamodel, so using
	 * them before the persistence unit has started yields null.
	 */
	public static volatile SingularAttribute<TrxAttachment, String> file;
	public static volatile SingularAttribute<TrxAttachment, Boolean> isDeleted;
	public static volatile SingularAttribute<TrxAttachment, String> module;
	public static volatile SingularAttribute<TrxAttachment, Long> id;
	public static volatile SingularAttribute<TrxAttachment, String> label;
	public static volatile SingularAttribute<TrxAttachment, Long> idRef;
	public static volatile SingularAttribute<TrxAttachment, String> remarks;

	/**
	 * Each constant must match a field name in TrxAttachment exactly; renaming a field there needs
	 * the matching change here.
	 */
	public static final String FILE = "file";
	public static final String IS_DELETED = "isDeleted";
	public static final String MODULE = "module";
	public static final String ID = "id";
	public static final String LABEL = "label";
	public static final String ID_REF = "idRef";
	public static final String REMARKS = "remarks";

}
