/*
 * Serializable per-cost-center total for a period, with owner, code, name, and plan and actual
 * sums; Lombok @Data adds accessors, equals, hashCode and toString.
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
public class TrxFinBudgetTotalByCCDTO implements Serializable {
  private Integer ccId;
  /**
   * The check applies only where Bean Validation runs on this object.
   */
  @NotNull
  private LocalDate period;
  private String costCenterCode;
  private String costCenterName;
  private String costCenterOwner;
  /**
   * Primitive long, so an unset total reads as 0 rather than null.
   */
  private long totalPlan;
  private long totalActual;
}
