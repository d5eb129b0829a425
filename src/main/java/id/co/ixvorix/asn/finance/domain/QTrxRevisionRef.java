/*
 * Exposes typed query paths for the TrxRevisionRef entity, so Querydsl queries can refer to its
 * string and Long properties and to its revision association without spelling property names as
 * strings. Every constructor ends in the three-argument one, which passes the metadata to
 * EntityPathBase and then decides from the PathInits whether to build the nested revision path.
 * When the inits leave revision out, that field stays null, and navigating through it throws a
 * NullPointerException.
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
 * QTrxRevisionRef is a Querydsl query type for TrxRevisionRef
 */
public class QTrxRevisionRef extends EntityPathBase<TrxRevisionRef> {

    private static final long serialVersionUID = -416795286L;

    /**
     * DIRECT2 asks Querydsl to initialise direct association paths two levels deep, so the default
     * instance gets a non-null revision whose own direct paths are built as well.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance whose alias is the variable name "trxRevisionRef"; a query that
     * joins this entity twice needs a second instance created with a different variable name.
     */
    public static final QTrxRevisionRef trxRevisionRef = new QTrxRevisionRef("trxRevisionRef");

    public final StringPath embeddedId = createString("embeddedId");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> refId = createNumber("refId", Long.class);

    public final NumberPath<Long> revId = createNumber("revId", Long.class);

    public final QTrxRevision revision;

    public QTrxRevisionRef(String variable) {
        this(TrxRevisionRef.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTrxRevisionRef(Path<? extends TrxRevisionRef> path) {
        // The inits are derived from INITS relative to the given path's metadata, so the depth
        // limit counts from this path rather than from a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTrxRevisionRef(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTrxRevisionRef(PathMetadata metadata, PathInits inits) {
        this(TrxRevisionRef.class, metadata, inits);
    }

    public QTrxRevisionRef(Class<? extends TrxRevisionRef> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty("revision") makes the QTrxRevision a child of this path, so its expressions
        // render as this alias followed by revision.
        this.revision = inits.isInitialized("revision") ? new QTrxRevision(forProperty("revision")) : null;
    }

}
