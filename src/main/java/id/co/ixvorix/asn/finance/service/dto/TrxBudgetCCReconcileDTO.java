/*
 * Carries a reconcile request for one cost center: its id, a status code, a note and attachment
 * entities, with Lombok-generated getters, setters and constructors.
 */
package id.co.ixvorix.asn.finance.service.dto;

import id.co.ixvorix.asn.finance.domain.TrxAttachment;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class TrxBudgetCCReconcileDTO {
    private Integer ccId;
    private Integer status;
    private String note;
    private List<TrxAttachment> attachments;
}
