/*
 * Querydsl path type for MstAccountCodeCategory, with typed paths for code, name, id, status and
 * version plus the audit paths. It has no entity associations, so unlike QMstAccountCode it needs
 * no PathInits, and its constructors call the base class directly.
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
 * QMstAccountCodeCategory is a Querydsl query type for MstAccountCodeCategory
 */
public class QMstAccountCodeCategory extends EntityPathBase<MstAccountCodeCategory> {

    private static final long serialVersionUID = -2126920906L;

    /**
     * Default root, named mstAccountCodeCategory in rendered queries.
     */
    public static final QMstAccountCodeCategory mstAccountCodeCategory = new QMstAccountCodeCategory("mstAccountCodeCategory");

    /**
     * Built on this path, so the inherited audit paths resolve under this root, for example
     * mstAccountCodeCategory.updatedAt.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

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

    public QMstAccountCodeCategory(String variable) {
        super(MstAccountCodeCategory.class, PathMetadataFactory.forVariable(variable));
    }

    public QMstAccountCodeCategory(Path<? extends MstAccountCodeCategory> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * QMstAccountCode calls this with the metadata of its accountCodeCategory property, so
     * predicates render as mstAccountCode.accountCodeCategory.code.
     */
    public QMstAccountCodeCategory(PathMetadata metadata) {
        super(MstAccountCodeCategory.class, metadata);
    }

}
