/*
 * Serializable per-sub-account total for a period, keyed by cost center and account ids, with
 * names, codes, owner, and plan and actual sums.
 */
package id.co.ixvorix.asn.finance.service.dto;

import java.io.Serializable;
import java.time.LocalDate;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TrxFinBudgetTotalBySubACDTO implements Serializable {
  private Integer ccId;
  private Integer accountId;
  private String costCenterOwner;
  private String subAccountName;
  /**
   * The check applies only where Bean Validation runs on this object.
   */
  @NotNull
  private LocalDate period;
  private String costCenterCode;
  private String costCenterName;
  private String accountCode;
  private String accountName;
  /**
   * Primitive longs, so unset plan and actual totals read as 0 and never as null.
   */
  private long totalPlan;
  private long totalActual;
}
