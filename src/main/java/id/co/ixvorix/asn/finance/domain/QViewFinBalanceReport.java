/*
 * Exposes query paths for the ViewFinBalanceReport entity: account and cost-centre strings, Long
 * balance, budget and expense figures, and a composite id reached through QViewFinBalanceReportId.
 * The constructors all end in the three-argument one, which builds the id path only when the
 * PathInits mark "id" as initialised. Queries filter on the id's parts by navigating through the
 * id field of an initialised instance.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QViewFinBalanceReport is a Querydsl query type for ViewFinBalanceReport
 */
public class QViewFinBalanceReport extends EntityPathBase<ViewFinBalanceReport> {

    private static final long serialVersionUID = 1656866166L;

    /**
     * With DIRECT2, the default instance and any instance derived from it with these inits build
     * the id path eagerly, so viewFinBalanceReport.id.period can be used directly.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias "viewFinBalanceReport", shared by every query that uses it.
     */
    public static final QViewFinBalanceReport viewFinBalanceReport = new QViewFinBalanceReport("viewFinBalanceReport");

    public final StringPath accountCategory = createString("accountCategory");

    public final StringPath accountCode = createString("accountCode");

    public final StringPath accountName = createString("accountName");

    /**
     * Long number paths, so arithmetic such as budget.subtract(expense) and comparisons against
     * Long values stay typed.
     */
    public final NumberPath<Long> balance = createNumber("balance", Long.class);

    public final NumberPath<Long> budget = createNumber("budget", Long.class);

    public final StringPath ccOwner = createString("ccOwner");

    public final StringPath costCenterCode = createString("costCenterCode");

    public final StringPath costCenterName = createString("costCenterName");

    public final NumberPath<Long> expense = createNumber("expense", Long.class);

    /**
     * Null whenever the inits passed to the constructor do not include "id"; callers building
     * custom inits must include it before navigating into the key.
     */
    public final QViewFinBalanceReportId id;

    public QViewFinBalanceReport(String variable) {
        this(ViewFinBalanceReport.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QViewFinBalanceReport(Path<? extends ViewFinBalanceReport> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QViewFinBalanceReport(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QViewFinBalanceReport(PathMetadata metadata, PathInits inits) {
        this(ViewFinBalanceReport.class, metadata, inits);
    }

    public QViewFinBalanceReport(Class<? extends ViewFinBalanceReport> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty("id") makes the key's paths children of this entity path.
        this.id = inits.isInitialized("id") ? new QViewFinBalanceReportId(forProperty("id")) : null;
    }

}
