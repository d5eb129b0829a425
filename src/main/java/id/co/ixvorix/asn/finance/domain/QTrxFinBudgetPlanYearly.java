/*
 * Gives typed Querydsl paths for TrxFinBudgetPlanYearly. These cover one Long path per month, an
 * actual figure, account and cost-center ids and names, a scalar id, and an embedded ids component
 * holding account code, cost-center code and year. The three-argument constructor, which every
 * other constructor reaches, creates ids only when the PathInits spec includes it. The
 * created/updated paths are aliases of _super, which therefore has to be initialised first.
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
 * QTrxFinBudgetPlanYearly is a Querydsl query type for TrxFinBudgetPlanYearly
 */
public class QTrxFinBudgetPlanYearly extends EntityPathBase<TrxFinBudgetPlanYearly> {

    private static final long serialVersionUID = -703123691L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTrxFinBudgetPlanYearly trxFinBudgetPlanYearly = new QTrxFinBudgetPlanYearly("trxFinBudgetPlanYearly");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> accountId = createNumber("accountId", Integer.class);

    public final StringPath accountName = createString("accountName");

    public final NumberPath<Long> actualFinance = createNumber("actualFinance", Long.class);

    public final NumberPath<Integer> costCenterId = createNumber("costCenterId", Integer.class);

    public final StringPath costCenterName = createString("costCenterName");

    //inherited
    public final DateTimePath<LocalDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath createdBy = _super.createdBy;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * Separate from id: id is one numeric column, while ids is a component whose paths are reached
     * as trxFinBudgetPlanYearly.ids.year, ids.accountCode and ids.costCenterCode.
     */
    public final QTrxFinBudgetPlanYearlyId ids;

    /**
     * Twelve Long month columns declared in name order, so month10 to month12 sit between month1
     * and month2. Declaration order has no effect on queries. A yearly total is built by chaining,
     * e.g. month1.add(month2) and so on through month12.
     */
    public final NumberPath<Long> month1 = createNumber("month1", Long.class);

    public final NumberPath<Long> month10 = createNumber("month10", Long.class);

    public final NumberPath<Long> month11 = createNumber("month11", Long.class);

    public final NumberPath<Long> month12 = createNumber("month12", Long.class);

    public final NumberPath<Long> month2 = createNumber("month2", Long.class);

    public final NumberPath<Long> month3 = createNumber("month3", Long.class);

    public final NumberPath<Long> month4 = createNumber("month4", Long.class);

    public final NumberPath<Long> month5 = createNumber("month5", Long.class);

    public final NumberPath<Long> month6 = createNumber("month6", Long.class);

    public final NumberPath<Long> month7 = createNumber("month7", Long.class);

    public final NumberPath<Long> month8 = createNumber("month8", Long.class);

    public final NumberPath<Long> month9 = createNumber("month9", Long.class);

    //inherited
    public final DateTimePath<LocalDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    public QTrxFinBudgetPlanYearly(String variable) {
        this(TrxFinBudgetPlanYearly.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTrxFinBudgetPlanYearly(Path<? extends TrxFinBudgetPlanYearly> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTrxFinBudgetPlanYearly(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTrxFinBudgetPlanYearly(PathMetadata metadata, PathInits inits) {
        this(TrxFinBudgetPlanYearly.class, metadata, inits);
    }

    public QTrxFinBudgetPlanYearly(Class<? extends TrxFinBudgetPlanYearly> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QTrxFinBudgetPlanYearlyId takes only the property metadata because it has no relations
        // of its own. When the spec omits ids, the field is null and ids.year throws
        // NullPointerException.
        this.ids = inits.isInitialized("ids") ? new QTrxFinBudgetPlanYearlyId(forProperty("ids")) : null;
    }

}
