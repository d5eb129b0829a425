/*
 * Static JPA metamodel of UserAuthority, which holds only the composite key attribute; its parts
 * are in UserAuthorityId_.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserAuthority.class) public abstract class UserAuthority_ {

	public static volatile SingularAttribute<UserAuthority, UserAuthorityId> id;

	public static final String ID = "id";

}
