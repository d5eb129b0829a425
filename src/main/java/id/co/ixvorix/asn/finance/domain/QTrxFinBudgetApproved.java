/*
 * Models TrxFinBudgetApproved as typed Querydsl paths. These cover scalar columns for amount,
 * period and status, copies of the account and cost-center code and name columns, and navigable
 * account and costCenter relations. Construction always ends in the three-argument constructor,
 * which creates each relation path only if the PathInits spec names it. The created/updated paths
 * are taken from _super, which must be built first.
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
 * QTrxFinBudgetApproved is a Querydsl query type for TrxFinBudgetApproved
 */
public class QTrxFinBudgetApproved extends EntityPathBase<TrxFinBudgetApproved> {

    private static final long serialVersionUID = 1715765049L;

    /**
     * Two-level spec for the root instance, so trxFinBudgetApproved.account and
     * trxFinBudgetApproved.costCenter are non-null and each receives the next level of the spec
     * for its own relations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTrxFinBudgetApproved trxFinBudgetApproved = new QTrxFinBudgetApproved("trxFinBudgetApproved");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> accId = createNumber("accId", Integer.class);

    public final QMstAccountCode account;

    public final StringPath accountCode = createString("accountCode");

    public final StringPath accountName = createString("accountName");

    public final NumberPath<Long> amount = createNumber("amount", Long.class);

    public final NumberPath<Integer> ccId = createNumber("ccId", Integer.class);

    public final QMstCostCenter costCenter;

    public final StringPath costCenterCode = createString("costCenterCode");

    public final StringPath costCenterName = createString("costCenterName");

    //inherited
    public final DateTimePath<LocalDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath createdBy = _super.createdBy;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath note = createString("note");

    /**
     * Integer rather than LocalDate, so period filters here use plain numbers, e.g.
     * trxFinBudgetApproved.period.eq(7). What the number means is set by the entity, not by this
     * path.
     */
    public final NumberPath<Integer> period = createNumber("period", Integer.class);

    public final NumberPath<Short> status = createNumber("status", Short.class);

    //inherited
    public final DateTimePath<LocalDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    public QTrxFinBudgetApproved(String variable) {
        this(TrxFinBudgetApproved.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTrxFinBudgetApproved(Path<? extends TrxFinBudgetApproved> path) {
        // Copies type and metadata from an existing path. PathInits.getFor gives a root variable
        // the full INITS, while other positions may get less, so relation fields can end up null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTrxFinBudgetApproved(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTrxFinBudgetApproved(PathMetadata metadata, PathInits inits) {
        this(TrxFinBudgetApproved.class, metadata, inits);
    }

    public QTrxFinBudgetApproved(Class<? extends TrxFinBudgetApproved> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.account = inits.isInitialized("account") ? new QMstAccountCode(forProperty("account"), inits.get("account")) : null;
        // Each relation path is built on forProperty, so its columns render under this path, e.g.
        // trxFinBudgetApproved.costCenter.name.
        this.costCenter = inits.isInitialized("costCenter") ? new QMstCostCenter(forProperty("costCenter"), inits.get("costCenter")) : null;
    }

}
