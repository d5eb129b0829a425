/*
 * Querydsl path type for MstAccountCode, used to write typed predicates such as
 * mstAccountCode.code.eq(value). Audit paths are aliased from a QAbstractDomain built on this same
 * path. The category association becomes a nested QMstAccountCodeCategory when the PathInits
 * passed in ask for it. Every constructor ends in the three-argument one.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QMstAccountCode is a Querydsl query type for MstAccountCode
 */
public class QMstAccountCode extends EntityPathBase<MstAccountCode> {

    private static final long serialVersionUID = -1630782952L;

    /**
     * DIRECT2 initializes nested entity paths two levels deep from a root, so
     * mstAccountCode.accountCodeCategory is ready on the default instance.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QMstAccountCode mstAccountCode = new QMstAccountCode("mstAccountCode");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * Null when the inits skip it, so navigating through it would then throw NullPointerException.
     */
    public final QMstAccountCodeCategory accountCodeCategory;

    public final NumberPath<Integer> accountCodeCategoryId = createNumber("accountCodeCategoryId", Integer.class);

    public final StringPath code = createString("code");

    //inherited
    public final DateTimePath<LocalDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath createdBy = _super.createdBy;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath name = createString("name");

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    //inherited
    public final DateTimePath<LocalDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    public final StringPath version = createString("version");

    public QMstAccountCode(String variable) {
        this(MstAccountCode.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMstAccountCode(Path<? extends MstAccountCode> path) {
        // PathInits.getFor chooses inits by the depth of the path, starting from INITS for a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMstAccountCode(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMstAccountCode(PathMetadata metadata, PathInits inits) {
        this(MstAccountCode.class, metadata, inits);
    }

    public QMstAccountCode(Class<? extends MstAccountCode> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Runs after the field initializers, so _super and the inherited paths already exist here.
        this.accountCodeCategory = inits.isInitialized("accountCodeCategory") ? new QMstAccountCodeCategory(forProperty("accountCodeCategory")) : null;
    }

}
