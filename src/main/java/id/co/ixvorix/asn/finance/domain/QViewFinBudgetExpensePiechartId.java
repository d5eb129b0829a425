/*
 * Exposes query paths for the ViewFinBudgetExpensePiechartId composite key: a numeric period and a
 * string type. Because it is a BeanPath without associations, each constructor only forwards type
 * and metadata, and the paths are usually reached through QViewFinBudgetExpensePiechart's id
 * field.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QViewFinBudgetExpensePiechartId is a Querydsl query type for ViewFinBudgetExpensePiechartId
 */
public class QViewFinBudgetExpensePiechartId extends BeanPath<ViewFinBudgetExpensePiechartId> {

    private static final long serialVersionUID = -542859514L;

    public static final QViewFinBudgetExpensePiechartId viewFinBudgetExpensePiechartId = new QViewFinBudgetExpensePiechartId("viewFinBudgetExpensePiechartId");

    /**
     * Period is a BigDecimal number path here, unlike the LocalDate period of
     * QViewFinBalanceReportId, so it is compared with numeric values, not dates.
     */
    public final NumberPath<java.math.BigDecimal> period = createNumber("period", java.math.BigDecimal.class);

    /**
     * Compared with string operations such as eq or in.
     */
    public final StringPath type = createString("type");

    public QViewFinBudgetExpensePiechartId(String variable) {
        super(ViewFinBudgetExpensePiechartId.class, PathMetadataFactory.forVariable(variable));
    }

    public QViewFinBudgetExpensePiechartId(Path<? extends ViewFinBudgetExpensePiechartId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QViewFinBudgetExpensePiechartId(PathMetadata metadata) {
        // Used when the key is created as the id property of the piechart path, so its expressions
        // render beneath that alias.
        super(ViewFinBudgetExpensePiechartId.class, metadata);
    }

}
