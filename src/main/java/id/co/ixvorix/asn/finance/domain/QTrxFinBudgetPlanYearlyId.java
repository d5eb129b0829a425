/*
 * Describes the TrxFinBudgetPlanYearlyId component as a Querydsl BeanPath rather than an entity
 * path. It holds string paths for the account and cost-center codes and a numeric year path, and
 * is reached through QTrxFinBudgetPlanYearly.ids, rendering as e.g.
 * trxFinBudgetPlanYearly.ids.year.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTrxFinBudgetPlanYearlyId is a Querydsl query type for TrxFinBudgetPlanYearlyId
 */
public class QTrxFinBudgetPlanYearlyId extends BeanPath<TrxFinBudgetPlanYearlyId> {

    private static final long serialVersionUID = -1391999216L;

    /**
     * Standalone root variable. When the component is used through its owning entity, instances
     * are built from that entity's property metadata instead.
     */
    public static final QTrxFinBudgetPlanYearlyId trxFinBudgetPlanYearlyId = new QTrxFinBudgetPlanYearlyId("trxFinBudgetPlanYearlyId");

    public final StringPath accountCode = createString("accountCode");

    public final StringPath costCenterCode = createString("costCenterCode");

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QTrxFinBudgetPlanYearlyId(String variable) {
        super(TrxFinBudgetPlanYearlyId.class, PathMetadataFactory.forVariable(variable));
    }

    public QTrxFinBudgetPlanYearlyId(Path<? extends TrxFinBudgetPlanYearlyId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTrxFinBudgetPlanYearlyId(PathMetadata metadata) {
        super(TrxFinBudgetPlanYearlyId.class, metadata);
    }

}
