/*
 * Querydsl path type for User: its fields become typed expressions such as
 * QUser.user.login.eq(login), which a query can combine into predicates and sort orders. The three
 * constructors build a root under a chosen alias or wrap existing path metadata.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.Instant;

/**
 * QUser is a Querydsl query type for User
 */
public class QUser extends EntityPathBase<User> {

    private static final long serialVersionUID = 1017212412L;

    /**
     * Shared default instance; "user" becomes the alias in the generated queries.
     */
    public static final QUser user = new QUser("user");

    /**
     * Each path name must equal a User field name. A mismatch shows up only when a query using
     * that path runs.
     */
    public final BooleanPath activated = createBoolean("activated");

    public final StringPath activationKey = createString("activationKey");

    /**
     * Typed over Instant, so the path supports before and after comparisons.
     */
    public final DateTimePath<Instant> createdDate = createDateTime("createdDate", Instant.class);

    public final StringPath email = createString("email");

    public final StringPath firstName = createString("firstName");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> idEmployee = createNumber("idEmployee", Long.class);

    public final StringPath lastName = createString("lastName");

    public final StringPath login = createString("login");

    public final StringPath resetKey = createString("resetKey");

    /**
     * A root with its own alias, for a query that refers to two users at once.
     */
    public QUser(String variable) {
        super(User.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the type and metadata of an existing path, for example a user reached through another
     * entity.
     */
    public QUser(Path<? extends User> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Builds from ready-made metadata, the form Querydsl uses for a path that is a property of
     * another path.
     */
    public QUser(PathMetadata metadata) {
        super(User.class, metadata);
    }

}
