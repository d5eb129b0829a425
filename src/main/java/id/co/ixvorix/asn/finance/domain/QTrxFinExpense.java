/*
 * Lays out TrxFinExpense as typed Querydsl paths. These cover amounts and currencies, document and
 * posting fields, a period date, status, and two sets of account and cost-center references, one
 * plain and one prefixed re. Each set has scalar id, code and name columns plus a navigable
 * relation path. Every constructor ends in the three-argument one, which builds the four relation
 * paths only when the PathInits spec names them and passes each its nested spec. The
 * created/updated paths are aliases of _super.
 */
package id.co.ixvorix.asn.finance.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * QTrxFinExpense is a Querydsl query type for TrxFinExpense
 */
public class QTrxFinExpense extends EntityPathBase<TrxFinExpense> {

    private static final long serialVersionUID = 1465394395L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTrxFinExpense trxFinExpense = new QTrxFinExpense("trxFinExpense");

    /**
     * Declared before the aliases below. Java runs field initializers in order, so moving it after
     * createdAt would make those aliases null.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> accId = createNumber("accId", Integer.class);

    public final QMstAccountCode account;

    public final StringPath accountCode = createString("accountCode");

    public final StringPath accountName = createString("accountName");

    /**
     * amount pairs with currency, and docAmount with docCurrency, as separate columns; these paths
     * do no conversion between them.
     */
    public final NumberPath<Long> amount = createNumber("amount", Long.class);

    public final NumberPath<Integer> ccId = createNumber("ccId", Integer.class);

    public final QMstCostCenter costCenter;

    public final StringPath costCenterCode = createString("costCenterCode");

    public final StringPath costCenterCodeFin = createString("costCenterCodeFin");

    public final StringPath costCenterName = createString("costCenterName");

    //inherited
    public final DateTimePath<LocalDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath createdBy = _super.createdBy;

    public final StringPath currency = createString("currency");

    public final StringPath desc = createString("desc");

    public final NumberPath<Long> docAmount = createNumber("docAmount", Long.class);

    public final StringPath docCurrency = createString("docCurrency");

    public final StringPath docType = createString("docType");

    public final StringPath documentNumber = createString("documentNumber");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * A BooleanPath, e.g. trxFinExpense.isReassigned.isTrue() selects rows where the flag is set.
     * Rows whose flag is SQL null match neither isTrue() nor isFalse().
     */
    public final BooleanPath isReassigned = createBoolean("isReassigned");

    public final StringPath note = createString("note");

    public final StringPath offsetAccountNum = createString("offsetAccountNum");

    public final DatePath<LocalDate> period = createDate("period", LocalDate.class);

    public final StringPath postKey = createString("postKey");

    public final NumberPath<Integer> reAccId = createNumber("reAccId", Integer.class);

    /**
     * Second account relation beside account. Because it is built on its own property name,
     * trxFinExpense.reAccount and trxFinExpense.account are different paths, so one query can join
     * both.
     */
    public final QMstAccountCode reAccount;

    public final StringPath reAccountCode = createString("reAccountCode");

    public final StringPath reAccountName = createString("reAccountName");

    /**
     * Spelled reCCId with two capitals, unlike ccId, and the path string uses the same spelling,
     * so queries must name it as written.
     */
    public final NumberPath<Integer> reCCId = createNumber("reCCId", Integer.class);

    public final QMstCostCenter reCostCenter;

    public final StringPath reCostCenterCode = createString("reCostCenterCode");

    public final StringPath reCostCenterName = createString("reCostCenterName");

    public final StringPath reference = createString("reference");

    public final StringPath referenceKey = createString("referenceKey");

    public final StringPath segment = createString("segment");

    public final NumberPath<Short> status = createNumber("status", Short.class);

    public final StringPath tradingPartner = createString("tradingPartner");

    public final StringPath transactionType = createString("transactionType");

    //inherited
    public final DateTimePath<LocalDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    public QTrxFinExpense(String variable) {
        this(TrxFinExpense.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTrxFinExpense(Path<? extends TrxFinExpense> path) {
        // PathInits.getFor gives a root variable the full INITS. For other metadata the spec may
        // be smaller, which leaves some of the four relation fields null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTrxFinExpense(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTrxFinExpense(PathMetadata metadata, PathInits inits) {
        this(TrxFinExpense.class, metadata, inits);
    }

    public QTrxFinExpense(Class<? extends TrxFinExpense> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.account = inits.isInitialized("account") ? new QMstAccountCode(forProperty("account"), inits.get("account")) : null;
        this.costCenter = inits.isInitialized("costCenter") ? new QMstCostCenter(forProperty("costCenter"), inits.get("costCenter")) : null;
        this.reAccount = inits.isInitialized("reAccount") ? new QMstAccountCode(forProperty("reAccount"), inits.get("reAccount")) : null;
        // The four assignments are independent, so under a spec naming only account, that path is
        // built while costCenter, reAccount and reCostCenter stay null.
        this.reCostCenter = inits.isInitialized("reCostCenter") ? new QMstCostCenter(forProperty("reCostCenter"), inits.get("reCostCenter")) : null;
    }

}
