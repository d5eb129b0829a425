/*
 * Row of public.jhi_user_authority whose whole identity is the composite key of user id and
 * authority name. The two-argument constructor builds that key, and JPA uses the empty
 * constructor.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Links a user to one of its authorities.
 */
@Entity
@Table(name = "jhi_user_authority", schema = "public")
public class UserAuthority {

	@EmbeddedId
	private UserAuthorityId id;

	public UserAuthority(Long userId, String authority) {
		this.id=new UserAuthorityId(userId, authority);
	}

	public UserAuthority() {

	}

	public UserAuthorityId getId() {
		return id;
	}

	public void setId(UserAuthorityId id) {
		this.id = id;
	}
}
