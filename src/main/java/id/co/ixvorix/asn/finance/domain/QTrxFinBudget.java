/*
 * Provides typed Querydsl paths for TrxFinBudget: raw id, code and name columns plus navigable
 * account and cost-center relations. All constructors end in the three-argument one, which builds
 * the account and costCenter paths only when the PathInits spec includes them and hands each its
 * own part of that spec. The static trxFinBudget root uses the two-level spec, so
 * trxFinBudget.costCenter.name is available and renders with that full dotted name.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * QTrxFinBudget is a Querydsl query type for TrxFinBudget
 */
public class QTrxFinBudget extends EntityPathBase<TrxFinBudget> {

    private static final long serialVersionUID = -1842858398L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTrxFinBudget trxFinBudget = new QTrxFinBudget("trxFinBudget");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * Scalar id column beside the account relation path. Comparing accId needs no join, while the
     * columns of account are reached through the relation.
     */
    public final NumberPath<Integer> accId = createNumber("accId", Integer.class);

    public final QMstAccountCode account;

    public final StringPath accountCode = createString("accountCode");

    public final StringPath accountName = createString("accountName");

    /**
     * Long paths, so arithmetic such as amountPlan.subtract(amountActual) yields a Long-typed
     * expression.
     */
    public final NumberPath<Long> amountActual = createNumber("amountActual", Long.class);

    public final NumberPath<Long> amountPlan = createNumber("amountPlan", Long.class);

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
     * A LocalDate path, unlike the Integer period in TrxFinBudgetApproved, so comparisons here
     * take LocalDate values.
     */
    public final DatePath<LocalDate> period = createDate("period", LocalDate.class);

    public final NumberPath<Short> status = createNumber("status", Short.class);

    //inherited
    public final DateTimePath<LocalDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    public QTrxFinBudget(String variable) {
        this(TrxFinBudget.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTrxFinBudget(Path<? extends TrxFinBudget> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTrxFinBudget(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTrxFinBudget(PathMetadata metadata, PathInits inits) {
        this(TrxFinBudget.class, metadata, inits);
    }

    public QTrxFinBudget(Class<? extends TrxFinBudget> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("account") passes down the spec for the next level. When the spec excludes
        // account, the field stays null and dereferencing it throws NullPointerException.
        this.account = inits.isInitialized("account") ? new QMstAccountCode(forProperty("account"), inits.get("account")) : null;
        this.costCenter = inits.isInitialized("costCenter") ? new QMstCostCenter(forProperty("costCenter"), inits.get("costCenter")) : null;
    }

}
