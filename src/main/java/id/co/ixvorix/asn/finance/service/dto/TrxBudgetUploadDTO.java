/*
 * Holds an upload payload made of a note and two lists of attachment entities, data and
 * attachments, with Lombok-generated getters, setters and constructors.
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
public class TrxBudgetUploadDTO {
    private String note;
    private List<TrxAttachment> data;
    private List<TrxAttachment> attachments;
}
