/*
 * Supplies typed and string handles for the persistent attributes of TrxFinExpense, for JPA
 * Criteria queries and for any place an attribute name is passed as text. The JPA provider fills
 * the static SingularAttribute fields when the persistence unit starts, and they are null before
 * that, so they may be read only once the entity manager factory exists. The string constants need
 * no such start-up and hold Java field names, not column names.
 */
package id.co.ixvorix.asn.finance.domain;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * StaticMetamodel binds this class to TrxFinExpense; extending AbstractDomain_ supplies the
 * handles for attributes inherited from AbstractDomain, so those are not repeated here.
 */
@StaticMetamodel(TrxFinExpense.class)
public abstract class TrxFinExpense_ extends AbstractDomain_ {

    /**
     * Volatile makes the values that the provider writes at start-up visible to every thread that
     * reads them later.
     */
    public static volatile SingularAttribute<TrxFinExpense, String> costCenterCode;
    public static volatile SingularAttribute<TrxFinExpense, String> offsetAccountNum;
    public static volatile SingularAttribute<TrxFinExpense, String> note;
    public static volatile SingularAttribute<TrxFinExpense, String> accountName;
    public static volatile SingularAttribute<TrxFinExpense, String> documentNumber;
    public static volatile SingularAttribute<TrxFinExpense, String> reference;
    public static volatile SingularAttribute<TrxFinExpense, String> reAccountName;
    public static volatile SingularAttribute<TrxFinExpense, String> segment;
    /**
     * The second type argument must match the field type in TrxFinExpense, Boolean here for
     * isReassigned; otherwise Criteria expressions built from it carry the wrong Java type.
     */
    public static volatile SingularAttribute<TrxFinExpense, Boolean> isReassigned;
    /**
     * An association attribute carries the target entity type, so a Criteria join on reCostCenter
     * yields a path over MstCostCenter fields.
     */
    public static volatile SingularAttribute<TrxFinExpense, MstCostCenter> reCostCenter;
    public static volatile SingularAttribute<TrxFinExpense, String> currency;
    public static volatile SingularAttribute<TrxFinExpense, Long> id;
    public static volatile SingularAttribute<TrxFinExpense, String> referenceKey;
    public static volatile SingularAttribute<TrxFinExpense, String> reCostCenterName;
    public static volatile SingularAttribute<TrxFinExpense, LocalDate> period;
    public static volatile SingularAttribute<TrxFinExpense, Long> amount;
    public static volatile SingularAttribute<TrxFinExpense, String> accountCode;
    public static volatile SingularAttribute<TrxFinExpense, String> docCurrency;
    public static volatile SingularAttribute<TrxFinExpense, MstCostCenter> costCenter;
    public static volatile SingularAttribute<TrxFinExpense, MstAccountCode> reAccount;
    public static volatile SingularAttribute<TrxFinExpense, String> docType;
    /**
     * reAccId and reAccount describe the same re_account_id column, so a query can filter on the
     * raw id without a join or go through the joined entity.
     */
    public static volatile SingularAttribute<TrxFinExpense, Integer> reAccId;
    public static volatile SingularAttribute<TrxFinExpense, String> transactionType;
    public static volatile SingularAttribute<TrxFinExpense, String> postKey;
    public static volatile SingularAttribute<TrxFinExpense, String> costCenterCodeFin;
    public static volatile SingularAttribute<TrxFinExpense, String> tradingPartner;
    public static volatile SingularAttribute<TrxFinExpense, Integer> ccId;
    public static volatile SingularAttribute<TrxFinExpense, Long> docAmount;
    public static volatile SingularAttribute<TrxFinExpense, String> reAccountCode;
    public static volatile SingularAttribute<TrxFinExpense, Integer> accId;
    public static volatile SingularAttribute<TrxFinExpense, Integer> reCCId;
    public static volatile SingularAttribute<TrxFinExpense, String> costCenterName;
    public static volatile SingularAttribute<TrxFinExpense, MstAccountCode> account;
    public static volatile SingularAttribute<TrxFinExpense, String> reCostCenterCode;
    /**
     * No handle exists for revisionCount, because a Transient field is not part of the metamodel.
     */
    public static volatile SingularAttribute<TrxFinExpense, Short> status;
    /**
     * desc names the Java field; the quoting of the SQL column comes from the entity mapping, not
     * from here.
     */
    public static volatile SingularAttribute<TrxFinExpense, String> desc;

    /**
     * Each constant equals the Java field name, so COST_CENTER_CODE is costCenterCode rather than
     * cost_center_code; renaming a field in TrxFinExpense means changing both its attribute and
     * its constant here.
     */
    public static final String COST_CENTER_CODE = "costCenterCode";
    public static final String OFFSET_ACCOUNT_NUM = "offsetAccountNum";
    public static final String NOTE = "note";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String DOCUMENT_NUMBER = "documentNumber";
    public static final String REFERENCE = "reference";
    public static final String RE_ACCOUNT_NAME = "reAccountName";
    public static final String SEGMENT = "segment";
    public static final String IS_REASSIGNED = "isReassigned";
    public static final String RE_COST_CENTER = "reCostCenter";
    public static final String CURRENCY = "currency";
    public static final String ID = "id";
    public static final String REFERENCE_KEY = "referenceKey";
    public static final String RE_COST_CENTER_NAME = "reCostCenterName";
    public static final String PERIOD = "period";
    public static final String AMOUNT = "amount";
    public static final String ACCOUNT_CODE = "accountCode";
    public static final String DOC_CURRENCY = "docCurrency";
    public static final String COST_CENTER = "costCenter";
    public static final String RE_ACCOUNT = "reAccount";
    public static final String DOC_TYPE = "docType";
    /**
     * RE_ACC_ID names the integer field reAccId, while RE_ACCOUNT names the association, so using
     * one compares a column and using the other needs a join.
     */
    public static final String RE_ACC_ID = "reAccId";
    public static final String TRANSACTION_TYPE = "transactionType";
    public static final String POST_KEY = "postKey";
    public static final String COST_CENTER_CODE_FIN = "costCenterCodeFin";
    public static final String TRADING_PARTNER = "tradingPartner";
    public static final String CC_ID = "ccId";
    public static final String DOC_AMOUNT = "docAmount";
    public static final String RE_ACCOUNT_CODE = "reAccountCode";
    public static final String ACC_ID = "accId";
    public static final String RE_CC_ID = "reCCId";
    public static final String COST_CENTER_NAME = "costCenterName";
    public static final String ACCOUNT = "account";
    public static final String RE_COST_CENTER_CODE = "reCostCenterCode";
    public static final String STATUS = "status";
    public static final String DESC = "desc";
}
