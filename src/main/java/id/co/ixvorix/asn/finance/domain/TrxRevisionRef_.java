/*
 * Static JPA metamodel of TrxRevisionRef, filled by the persistence provider at startup. Its typed
 * attributes let Criteria queries filter on these fields, and revision, as a single-valued
 * attribute, lets them join to TrxRevision. Each constant repeats a field name exactly.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TrxRevisionRef.class) public abstract class TrxRevisionRef_ {

	public static volatile SingularAttribute<TrxRevisionRef, Long> revId;
	public static volatile SingularAttribute<TrxRevisionRef, Long> id;
	public static volatile SingularAttribute<TrxRevisionRef, Long> refId;
	public static volatile SingularAttribute<TrxRevisionRef, TrxRevision> revision;
	public static volatile SingularAttribute<TrxRevisionRef, String> embeddedId;

	public static final String REV_ID = "revId";
	public static final String ID = "id";
	public static final String REF_ID = "refId";
	public static final String REVISION = "revision";
	public static final String EMBEDDED_ID = "embeddedId";

}
