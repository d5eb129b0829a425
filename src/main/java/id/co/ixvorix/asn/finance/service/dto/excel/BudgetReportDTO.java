/*
 * Carries one row of budget report data: ids, codes and names for the cc and ac sides, a month and
 * year period, and three amounts named actual, plan and approved. It is a plain serializable
 * holder with no logic. Values go in through the twelve-argument constructor or the setters and
 * come out through the getters. Every field is a wrapper type, so any of them may be null, and
 * nothing checks the periods or amounts.
 */
package id.co.ixvorix.asn.finance.service.dto.excel;

import java.io.Serializable;

public class BudgetReportDTO implements Serializable {

    private Integer ccId;

    private Integer acId;

    private String ccCode;

    /**
     * A separate code kept beside ccCode; the two fields are set independently and nothing keeps
     * them in step.
     */
    private String ccCodeFin;

    private String ccName;

    private String acCode;

    private String acName;

    /**
     * Not range-checked; any Integer the caller sets, including null or 13, is kept as given.
     */
    private Integer monthPeriod;

    private Integer yearPeriod;

    /**
     * The three amounts are Long, so whole numbers only, and a caller that sums them must handle
     * null entries itself.
     */
    private Long amountActual;

    private Long amountPlan;

    private Long amountApproved;

    public Integer getCcId() {
        return ccId;
    }

    public Integer getAcId() {
        return acId;
    }

    public String getCcCode() {
        return ccCode;
    }

    public String getCcCodeFin() {
        return ccCodeFin;
    }

    public String getCcName() {
        return ccName;
    }

    public String getAcCode() {
        return acCode;
    }

    public String getAcName() {
        return acName;
    }

    public Integer getMonthPeriod() {
        return monthPeriod;
    }

    public Integer getYearPeriod() {
        return yearPeriod;
    }

    public Long getAmountActual() {
        return amountActual;
    }

    public Long getAmountPlan() {
        return amountPlan;
    }

    public Long getAmountApproved() {
        return amountApproved;
    }

    public void setCcId(Integer ccId) {
        this.ccId = ccId;
    }

    public void setAcId(Integer acId) {
        this.acId = acId;
    }

    public void setCcCode(String ccCode) {
        this.ccCode = ccCode;
    }

    public void setCcCodeFin(String ccCodeFin) {
        this.ccCodeFin = ccCodeFin;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public void setAcCode(String acCode) {
        this.acCode = acCode;
    }

    public void setAcName(String acName) {
        this.acName = acName;
    }

    public void setMonthPeriod(Integer monthPeriod) {
        this.monthPeriod = monthPeriod;
    }

    public void setYearPeriod(Integer yearPeriod) {
        this.yearPeriod = yearPeriod;
    }

    public void setAmountActual(Long amountActual) {
        this.amountActual = amountActual;
    }

    public void setAmountPlan(Long amountPlan) {
        this.amountPlan = amountPlan;
    }

    public void setAmountApproved(Long amountApproved) {
        this.amountApproved = amountApproved;
    }

    /**
     * Leaves every field null until a setter is called.
     */
    public BudgetReportDTO() {
    }

    /**
     * Parameters follow field declaration order. Neighbouring parameters share types, so swapped
     * arguments still compile, for example yearPeriod passed where monthPeriod belongs.
     */
    public BudgetReportDTO(Integer ccId, Integer acId, String ccCode, String ccCodeFin, String ccName, String acCode, String acName, Integer monthPeriod, Integer yearPeriod, Long amountActual, Long amountPlan, Long amountApproved) {
        this.ccId = ccId;
        this.acId = acId;
        this.ccCode = ccCode;
        this.ccCodeFin = ccCodeFin;
        this.ccName = ccName;
        this.acCode = acCode;
        this.acName = acName;
        this.monthPeriod = monthPeriod;
        this.yearPeriod = yearPeriod;
        this.amountActual = amountActual;
        this.amountPlan = amountPlan;
        this.amountApproved = amountApproved;
    }
}
