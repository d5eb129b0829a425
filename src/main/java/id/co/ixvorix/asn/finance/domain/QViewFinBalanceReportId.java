/*
 * Exposes query paths for the ViewFinBalanceReportId composite key. Its three parts are an Integer
 * account id, an Integer cost-centre id and a LocalDate period. As a BeanPath without
 * associations, it only forwards type and metadata to the superclass from each constructor.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QViewFinBalanceReportId is a Querydsl query type for ViewFinBalanceReportId
 */
public class QViewFinBalanceReportId extends BeanPath<ViewFinBalanceReportId> {

    private static final long serialVersionUID = -1184478927L;

    public static final QViewFinBalanceReportId viewFinBalanceReportId = new QViewFinBalanceReportId("viewFinBalanceReportId");

    /**
     * Integer, not Long, so comparisons must use Integer values or expressions.
     */
    public final NumberPath<Integer> accountId = createNumber("accountId", Integer.class);

    public final NumberPath<Integer> costCenterId = createNumber("costCenterId", Integer.class);

    /**
     * DatePath typed on LocalDate supports before, after and between against LocalDate values, for
     * example period.between(start, end) for a range of reporting dates.
     */
    public final DatePath<java.time.LocalDate> period = createDate("period", java.time.LocalDate.class);

    public QViewFinBalanceReportId(String variable) {
        super(ViewFinBalanceReportId.class, PathMetadataFactory.forVariable(variable));
    }

    public QViewFinBalanceReportId(Path<? extends ViewFinBalanceReportId> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this key is built as a property of QViewFinBalanceReport, so its paths render
     * beneath that entity's alias.
     */
    public QViewFinBalanceReportId(PathMetadata metadata) {
        super(ViewFinBalanceReportId.class, metadata);
    }

}
