/*
 * Composite primary key of a user-authority row: a user id and a text authority name, both
 * non-null through column and bean-validation rules. Two keys are equal only when both parts
 * match, and hashing uses the same two parts.
 */
package id.co.ixvorix.asn.finance.domain;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

import org.hibernate.Hibernate;
import org.hibernate.annotations.Type;

@Embeddable
public class UserAuthorityId implements Serializable {

	private static final long serialVersionUID = 5738261082120233449L;

	@Column(name = "user_id", nullable = false)
	@NotNull
	private Long userId;

	@Column(name = "authority_name", nullable = false)
	@NotNull
	@Type(type = "org.hibernate.type.TextType")
	private String authorityName;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Hibernate.getClass unwraps proxies, so a proxied key can equal a plain instance; any
		// other class never equals.
		if (o == null || Hibernate.getClass(this) != Hibernate.getClass(o))
			return false;
		UserAuthorityId that = (UserAuthorityId) o;
		return Objects.equals(authorityName, that.authorityName) && Objects.equals(userId, that.userId);
	}

	@Override
	public int hashCode() {
		// Built from the same fields as equals, so equal keys hash alike in sets, maps and the
		// persistence context.
		return Objects.hash(authorityName, userId);
	}

	public @NotNull Long getUserId() {
		return userId;
	}

	public @NotNull String getAuthorityName() {
		return authorityName;
	}

	public void setUserId(@NotNull Long userId) {
		this.userId = userId;
	}

	public void setAuthorityName(@NotNull String authorityName) {
		this.authorityName = authorityName;
	}

	public UserAuthorityId(@NotNull Long userId, @NotNull String authorityName) {
		this.userId = userId;
		this.authorityName = authorityName;
	}

	public UserAuthorityId() {
	}
}
