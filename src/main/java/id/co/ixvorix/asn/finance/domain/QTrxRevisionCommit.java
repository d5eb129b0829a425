/*
 * Gives TrxRevisionCommit typed Querydsl paths for four numeric columns. Unlike the other paths
 * here it has no _super, so it has no created/updated paths.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QTrxRevisionCommit is a Querydsl query type for TrxRevisionCommit
 */
public class QTrxRevisionCommit extends EntityPathBase<TrxRevisionCommit> {

    private static final long serialVersionUID = -417797888L;

    public static final QTrxRevisionCommit trxRevisionCommit = new QTrxRevisionCommit("trxRevisionCommit");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> majorId = createNumber("majorId", Long.class);

    /**
     * Integer, while id, majorId and revId are Long, so values compared with minorId must be
     * Integer.
     */
    public final NumberPath<Integer> minorId = createNumber("minorId", Integer.class);

    /**
     * A plain NumberPath, not a relation to QTrxRevision, so linking the two takes an explicit
     * condition such as revId.eq(trxRevision.id).
     */
    public final NumberPath<Long> revId = createNumber("revId", Long.class);

    public QTrxRevisionCommit(String variable) {
        super(TrxRevisionCommit.class, PathMetadataFactory.forVariable(variable));
    }

    public QTrxRevisionCommit(Path<? extends TrxRevisionCommit> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTrxRevisionCommit(PathMetadata metadata) {
        super(TrxRevisionCommit.class, metadata);
    }

}
