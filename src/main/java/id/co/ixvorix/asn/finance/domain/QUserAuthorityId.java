/*
 * Exposes query paths for the UserAuthorityId composite key, made of an authority name string and
 * a Long user id. It extends BeanPath rather than EntityPathBase and has no associations, so it
 * needs no PathInits, and each constructor simply hands type and metadata to the superclass.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QUserAuthorityId is a Querydsl query type for UserAuthorityId
 */
public class QUserAuthorityId extends BeanPath<UserAuthorityId> {

    private static final long serialVersionUID = -1036954713L;

    /**
     * Default instance aliased "userAuthorityId"; create another with its own variable name when
     * two aliases are needed in one query.
     */
    public static final QUserAuthorityId userAuthorityId = new QUserAuthorityId("userAuthorityId");

    public final StringPath authorityName = createString("authorityName");

    public final NumberPath<Long> userId = createNumber("userId", Long.class);

    public QUserAuthorityId(String variable) {
        super(UserAuthorityId.class, PathMetadataFactory.forVariable(variable));
    }

    public QUserAuthorityId(Path<? extends UserAuthorityId> path) {
        // Reuses the given path's type and metadata, so the new object stands for the same
        // expression node with typed property access.
        super(path.getType(), path.getMetadata());
    }

    public QUserAuthorityId(PathMetadata metadata) {
        super(UserAuthorityId.class, metadata);
    }

}
