/*
 * Serializable carrier for assigning an expense to an account and a cost center, each given by id,
 * code and name.
 */
package id.co.ixvorix.asn.finance.service.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TrxFinExpenseAssignDTO implements Serializable {
    private Long id;
    @NotNull
    private Boolean reassigned = false;
    private Integer acId;
    private Integer ccId;
    private String acCode;
    private String acName;
    private String ccCode;
    private String ccName;

}
