/*
 * Static JPA metamodel of UserAuthorityId. Criteria queries reach authorityName and userId by
 * navigating the id attribute of UserAuthority_.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserAuthorityId.class) public abstract class UserAuthorityId_ {

	public static volatile SingularAttribute<UserAuthorityId, String> authorityName;
	public static volatile SingularAttribute<UserAuthorityId, Long> userId;

	public static final String AUTHORITY_NAME = "authorityName";
	public static final String USER_ID = "userId";

}
