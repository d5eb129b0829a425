/*
 * Turns the MstCostCenter entity into typed Querydsl paths, so queries can name its columns and
 * its user relation without strings. Every constructor ends in the three-argument one. That
 * constructor builds the user path only when the PathInits spec asks for it. The created/updated
 * paths are taken from _super, which is built first.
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
 * QMstCostCenter is a Querydsl query type for MstCostCenter
 */
public class QMstCostCenter extends EntityPathBase<MstCostCenter> {

    private static final long serialVersionUID = -2059195804L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root named "mstCostCenter", so its paths render with that prefix, e.g.
     * mstCostCenter.name. A query that joins two cost centers needs a second instance with another
     * variable name.
     */
    public static final QMstCostCenter mstCostCenter = new QMstCostCenter("mstCostCenter");

    /**
     * Must stay above the aliased fields below. Java runs field initializers in declaration order,
     * and createdAt and the other aliases read _super's paths, so they would copy null if _super
     * came after them.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> ccOwner = createNumber("ccOwner", Integer.class);

    public final StringPath costCenterIdAsn = createString("costCenterIdAsn");

    public final StringPath costCenterIdFinance = createString("costCenterIdFinance");

    //inherited
    public final DateTimePath<LocalDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath createdBy = _super.createdBy;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath name = createString("name");

    public final NumberPath<Integer> parentCcId = createNumber("parentCcId", Integer.class);

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    //inherited
    public final DateTimePath<LocalDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    public final QUser user;

    public QMstCostCenter(String variable) {
        this(MstCostCenter.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMstCostCenter(Path<? extends MstCostCenter> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMstCostCenter(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMstCostCenter(PathMetadata metadata, PathInits inits) {
        this(MstCostCenter.class, metadata, inits);
    }

    public QMstCostCenter(Class<? extends MstCostCenter> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Stays null when the spec leaves user out, and dereferencing it then throws
        // NullPointerException. Unlike the nested paths in the budget types, QUser is given no
        // part of inits here.
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user")) : null;
    }

}
