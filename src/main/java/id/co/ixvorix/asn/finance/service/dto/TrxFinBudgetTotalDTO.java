/*
 * Serializable holder, with Lombok-generated accessors, equals and constructors, for three budget
 * totals tied to one cost center id.
 */
package id.co.ixvorix.asn.finance.service.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TrxFinBudgetTotalDTO implements Serializable {

    private Integer ccId;
    private Long totalBudget;
    private Long totalActualBudget;
    private Long totalApprovedBudget;
}
