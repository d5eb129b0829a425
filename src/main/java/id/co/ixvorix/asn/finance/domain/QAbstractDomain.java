/*
 * Querydsl path type for the audit fields of AbstractDomain, offering typed date and string paths
 * for predicates. The constructor that takes an existing path keeps that path's type and metadata,
 * which is how subclass query types reuse these paths under their own root.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QAbstractDomain is a Querydsl query type for AbstractDomain
 */
public class QAbstractDomain extends EntityPathBase<AbstractDomain> {

    private static final long serialVersionUID = -1610440622L;

    /**
     * Default root whose variable name is abstractDomain in rendered queries.
     */
    public static final QAbstractDomain abstractDomain = new QAbstractDomain("abstractDomain");

    public final DateTimePath<LocalDateTime> createdAt = createDateTime("createdAt", LocalDateTime.class);

    public final StringPath createdBy = createString("createdBy");

    public final DateTimePath<LocalDateTime> updatedAt = createDateTime("updatedAt", LocalDateTime.class);

    public final StringPath updatedBy = createString("updatedBy");

    public QAbstractDomain(String variable) {
        super(AbstractDomain.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Subclasses pass themselves here as _super, so createdAt renders as, for instance,
     * mstAccountCode.createdAt.
     */
    public QAbstractDomain(Path<? extends AbstractDomain> path) {
        super(path.getType(), path.getMetadata());
    }

    public QAbstractDomain(PathMetadata metadata) {
        super(AbstractDomain.class, metadata);
    }

}
