/*
 * Exposes query paths for the ViewFinBudgetExpensePiechart entity: a BigDecimal value and a
 * composite id reached through QViewFinBudgetExpensePiechartId. All constructors end in the
 * three-argument one, which creates the id path only when the PathInits include "id", and
 * otherwise leaves it null. With the DIRECT2 default, the shared instance can filter on id.period
 * and id.type straight away.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QViewFinBudgetExpensePiechart is a Querydsl query type for ViewFinBudgetExpensePiechart
 */
public class QViewFinBudgetExpensePiechart extends EntityPathBase<ViewFinBudgetExpensePiechart> {

    private static final long serialVersionUID = 1054182539L;

    /**
     * Initialises direct association paths two levels deep for the default instance and for paths
     * derived from it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QViewFinBudgetExpensePiechart viewFinBudgetExpensePiechart = new QViewFinBudgetExpensePiechart("viewFinBudgetExpensePiechart");

    /**
     * Null unless the constructor's inits include "id".
     */
    public final QViewFinBudgetExpensePiechartId id;

    /**
     * BigDecimal keeps the value exact in sums and comparisons, with no floating-point rounding.
     */
    public final NumberPath<java.math.BigDecimal> value = createNumber("value", java.math.BigDecimal.class);

    public QViewFinBudgetExpensePiechart(String variable) {
        this(ViewFinBudgetExpensePiechart.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QViewFinBudgetExpensePiechart(Path<? extends ViewFinBudgetExpensePiechart> path) {
        // The inits come from INITS relative to the given path's metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QViewFinBudgetExpensePiechart(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QViewFinBudgetExpensePiechart(PathMetadata metadata, PathInits inits) {
        this(ViewFinBudgetExpensePiechart.class, metadata, inits);
    }

    public QViewFinBudgetExpensePiechart(Class<? extends ViewFinBudgetExpensePiechart> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QViewFinBudgetExpensePiechartId(forProperty("id")) : null;
    }

}
