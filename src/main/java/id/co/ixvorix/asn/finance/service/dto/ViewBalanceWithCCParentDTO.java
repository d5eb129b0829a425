/*
 * Serializable row of figures per cost center and period, with its parent cost center, owner,
 * budget, expense, balance and a count.
 */
package id.co.ixvorix.asn.finance.service.dto;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ViewBalanceWithCCParentDTO implements Serializable {

    private Integer ccId;
    private LocalDate period;
    /**
     * Holds a cost center id, the same type as ccId.
     */
    private Integer ccParent;
    private String costCenterCode;
    private String costCenterName;
    private String ccOwner;
    private Long budget;
    private Long expense;
    private Long balance;
    private Long revCount;

}
