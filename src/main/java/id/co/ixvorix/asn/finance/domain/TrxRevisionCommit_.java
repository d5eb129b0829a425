/*
 * JPA static metamodel for TrxRevisionCommit. The persistence provider fills the volatile
 * attributes at startup so that typed Criteria queries can name majorId, minorId, revId and id.
 * The constants spell the same field names for string-based lookups and must follow any rename.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TrxRevisionCommit.class) public abstract class TrxRevisionCommit_ {

	public static volatile SingularAttribute<TrxRevisionCommit, Long> majorId;
	public static volatile SingularAttribute<TrxRevisionCommit, Integer> minorId;
	public static volatile SingularAttribute<TrxRevisionCommit, Long> revId;
	public static volatile SingularAttribute<TrxRevisionCommit, Long> id;

	public static final String MAJOR_ID = "majorId";
	public static final String MINOR_ID = "minorId";
	public static final String REV_ID = "revId";
	public static final String ID = "id";

}
