/*
 * Serializable row of budget figures keyed by cost center and account ids, with their codes and
 * names; Lombok @Data adds accessors, equals, hashCode and toString.
 */
package id.co.ixvorix.asn.finance.service.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TrxFinBudgetTotalByACDTO implements Serializable {
  private Integer ccId;
  private Integer accId;
  private String costCenterCode;
  private String costCenterName;
  private String accountCode;
  private String accountName;
  private Long lastExpense;
  private Long lastBudget;
  private Long lastPlan;
  /**
   * An Integer, unlike the Long totals above, so it can be null and only holds values up to about
   * 2.1 billion.
   */
  private Integer currentBudget;
}
