/*
 * Exposes the TrxAttachment entity's columns as typed Querydsl paths, with the created/updated
 * paths taken from the shared _super path. It has no relation paths, so there is no PathInits
 * handling and each constructor passes straight to EntityPathBase.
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

import java.time.LocalDateTime;

/**
 * QTrxAttachment is a Querydsl query type for TrxAttachment
 */
public class QTrxAttachment extends EntityPathBase<TrxAttachment> {

    private static final long serialVersionUID = 84687921L;

    public static final QTrxAttachment trxAttachment = new QTrxAttachment("trxAttachment");

    /**
     * Built before the aliased created/updated fields because Java runs field initializers in
     * declaration order; otherwise those fields would copy null.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<LocalDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath createdBy = _super.createdBy;

    public final StringPath file = createString("file");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * A plain numeric column, not a join, so trxAttachment.idRef.eq(5L) compares the stored number
     * directly without any relation path.
     */
    public final NumberPath<Long> idRef = createNumber("idRef", Long.class);

    public final BooleanPath isDeleted = createBoolean("isDeleted");

    public final StringPath label = createString("label");

    public final StringPath module = createString("module");

    public final StringPath remarks = createString("remarks");

    //inherited
    public final DateTimePath<LocalDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    public QTrxAttachment(String variable) {
        super(TrxAttachment.class, PathMetadataFactory.forVariable(variable));
    }

    public QTrxAttachment(Path<? extends TrxAttachment> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTrxAttachment(PathMetadata metadata) {
        super(TrxAttachment.class, metadata);
    }

}
