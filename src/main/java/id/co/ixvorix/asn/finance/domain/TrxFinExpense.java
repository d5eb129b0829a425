/*
 * Maps one row of finance.trx_fin_expense: a period, an amount and links to an account and a cost
 * center, plus an optional second account and cost center used when isReassigned is set. Each link
 * is mapped twice on the same column, once as a writable integer id and once as a read-only
 * many-to-one association, so code writes the id and reads the association. The codes and names of
 * the linked rows are also kept as plain text columns beside the ids. revisionCount exists only in
 * JSON and is never stored.
 */
package id.co.ixvorix.asn.finance.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Type;

@Entity
@Getter
@Setter
@ToString(exclude = {"account", "costCenter", "reAccount", "reCostCenter"})
@NoArgsConstructor
@AllArgsConstructor
@Table(name = "trx_fin_expense", schema = "finance")
public class TrxFinExpense extends AbstractDomain {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name="id", nullable = false)
    private Long id;

    @Column(name="account_id")
    private Integer accId;
    // Insertable and updatable are false because accId already owns account_id, so assigning
    // account alone changes nothing in the row; set accId instead.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="account_id", referencedColumnName = "id", nullable = false, updatable = false, insertable = false)
    private MstAccountCode account;

    @Column(name="cost_center_id")
    private Integer ccId;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="cost_center_id", referencedColumnName = "id", nullable = false, updatable = false, insertable = false)
    private MstCostCenter costCenter;

    @NotNull
    @Column(name="is_reassigned", nullable = false)
    private Boolean isReassigned = false;

    @Column(name="re_account_id")
    private Integer reAccId;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="re_account_id", referencedColumnName = "id", updatable = false, insertable = false)
    private MstAccountCode reAccount;

    @Column(name="re_cost_center_id")
    private Integer reCCId;
    // Unlike the other three associations this one is fetched eagerly, so every load of an expense
    // with reCCId set also loads that cost center.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name="re_cost_center_id", referencedColumnName = "id", updatable = false, insertable = false)
    private MstCostCenter reCostCenter;

    @NotNull
    @Column(name="period", nullable = false)
    private LocalDate period;

    @NotNull
    @Column(name="amount", nullable = false)
    private Long amount;

    @Column(name = "note")
    @Type(type = "org.hibernate.type.TextType")
    private String note;

    @NotNull
    @Column(name = "status", nullable = false)
    private Short status;

    // This NotNull is a Bean Validation check only; the column mapping leaves nullable at its
    // default.
    @NotNull
    @Column(name = "account_code")
    @Type(type = "org.hibernate.type.TextType")
    private String accountCode;

    @NotNull
    @Column(name = "account_name")
    @Type(type = "org.hibernate.type.TextType")
    private String accountName;

    @Column(name = "re_account_code")
    @Type(type = "org.hibernate.type.TextType")
    private String reAccountCode;

    @Column(name = "re_account_name")
    @Type(type = "org.hibernate.type.TextType")
    private String reAccountName;

    @NotNull
    @Column(name = "cost_center_code")
    @Type(type = "org.hibernate.type.TextType")
    private String costCenterCode;

    @NotNull
    @Column(name = "cost_center_name")
    @Type(type = "org.hibernate.type.TextType")
    private String costCenterName;

    @Column(name = "re_cost_center_code")
    @Type(type = "org.hibernate.type.TextType")
    private String reCostCenterCode;

    @Column(name = "re_cost_center_name")
    @Type(type = "org.hibernate.type.TextType")
    private String reCostCenterName;

    @NotNull
    @Column(name = "cost_center_code_fin")
    @Type(type = "org.hibernate.type.TextType")
    private String costCenterCodeFin;

    @Column(name = "offset_account_num")
    @Type(type = "org.hibernate.type.TextType")
    private String offsetAccountNum;

    @Column(name = "doc_type")
    @Type(type = "org.hibernate.type.TextType")
    private String docType;

    @Column(name = "post_key")
    @Type(type = "org.hibernate.type.TextType")
    private String postKey;

    @Column(name = "currency")
    @Type(type = "org.hibernate.type.TextType")
    private String currency;

    @Column(name = "segment")
    @Type(type = "org.hibernate.type.TextType")
    private String segment;

    // The name is quoted because desc is a reserved SQL word (the descending sort keyword), and an
    // unquoted column of that name would break the generated statements.
    @Column(name = "\"desc\"")
    @Type(type = "org.hibernate.type.TextType")
    private String desc;

    @Column(name = "trading_partner")
    @Type(type = "org.hibernate.type.TextType")
    private String tradingPartner;

    @Column(name = "transaction_type")
    @Type(type = "org.hibernate.type.TextType")
    private String transactionType;

    @Column(name = "reference_key")
    @Type(type = "org.hibernate.type.TextType")
    private String referenceKey;

    @Column(name = "reference")
    @Type(type = "org.hibernate.type.TextType")
    private String reference;

    @Column(name = "document_number")
    @Type(type = "org.hibernate.type.TextType")
    private String documentNumber;

    @Column(name = "doc_amount")
    private Long docAmount;

    @Column(name = "doc_currency")
    @Type(type = "org.hibernate.type.TextType")
    private String docCurrency;

    // Transient keeps the field out of all SQL. JsonInclude with no arguments writes it even when
    // it is null, and the Lombok onMethod option puts JsonDeserialize on the setter so that
    // Jackson can fill it from incoming JSON.
    @JsonInclude
    @Transient
    @JsonSerialize
    @JsonDeserialize
    @Setter(onMethod=@__(@JsonDeserialize))
    private Long revisionCount;
}
