/*
 * Serializable pair of a record id and an actual amount, with Lombok-generated accessors and
 * constructors.
 */
package id.co.ixvorix.asn.finance.service.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TrxFinBudgetUpdateActualDTO implements Serializable {
    private Long id;
    private Integer amountActual;
}
