/*
 * Bundles a budget revision request: a free-text note, a list of TrxFinBudgetUpdateActualDTO
 * changes and a list of TrxAttachment records.
 */
package id.co.ixvorix.asn.finance.service.dto.rev;

import id.co.ixvorix.asn.finance.domain.TrxAttachment;
import id.co.ixvorix.asn.finance.service.dto.TrxFinBudgetUpdateActualDTO;

import java.util.List;

public class TrxBudgetRevisionDTO {
    private String note;
    /**
     * Stored and returned by reference, never copied. A list left unset, including after the
     * no-argument constructor, is null, so callers must check before iterating.
     */
    private List<TrxFinBudgetUpdateActualDTO> changes;
    private List<TrxAttachment> attachments;

    public String getNote() {
        return note;
    }

    public List<TrxFinBudgetUpdateActualDTO> getChanges() {
        return changes;
    }

    public List<TrxAttachment> getAttachments() {
        return attachments;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setChanges(List<TrxFinBudgetUpdateActualDTO> changes) {
        this.changes = changes;
    }

    public void setAttachments(List<TrxAttachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Arguments follow the order note, changes, attachments and are assigned without any checks.
     */
    public TrxBudgetRevisionDTO(String note, List<TrxFinBudgetUpdateActualDTO> changes, List<TrxAttachment> attachments) {
        this.note = note;
        this.changes = changes;
        this.attachments = attachments;
    }

    public TrxBudgetRevisionDTO() {
    }
}
