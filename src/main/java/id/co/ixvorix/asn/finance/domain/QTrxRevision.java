/*
 * Maps the TrxRevision entity to typed Querydsl paths for its file, module, note and status
 * columns and its numeric id, with the created/updated paths aliased from _super. It has no
 * relations, so it skips PathInits and each constructor passes straight to EntityPathBase.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QTrxRevision is a Querydsl query type for TrxRevision
 */
public class QTrxRevision extends EntityPathBase<TrxRevision> {

    private static final long serialVersionUID = -857536919L;

    public static final QTrxRevision trxRevision = new QTrxRevision("trxRevision");

    /**
     * Initialised before the alias fields, which copy its paths; declaring it later would leave
     * them null.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<LocalDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath createdBy = _super.createdBy;

    public final StringPath file = createString("file");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath module = createString("module");

    public final StringPath note = createString("note");

    /**
     * Integer here, whereas the budget and expense statuses are Short, so comparison values must
     * match each path's type.
     */
    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    //inherited
    public final DateTimePath<LocalDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    public QTrxRevision(String variable) {
        super(TrxRevision.class, PathMetadataFactory.forVariable(variable));
    }

    public QTrxRevision(Path<? extends TrxRevision> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTrxRevision(PathMetadata metadata) {
        super(TrxRevision.class, metadata);
    }

}
