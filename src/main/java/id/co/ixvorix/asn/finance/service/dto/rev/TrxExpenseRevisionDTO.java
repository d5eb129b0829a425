/*
 * Bundles an expense revision request: a free-text note, a list of TrxFinExpenseAssignDTO changes
 * and a list of TrxAttachment records.
 */
package id.co.ixvorix.asn.finance.service.dto.rev;

import id.co.ixvorix.asn.finance.domain.TrxAttachment;
import id.co.ixvorix.asn.finance.service.dto.TrxFinExpenseAssignDTO;

import java.util.List;

public class TrxExpenseRevisionDTO {
    private String note;
    /**
     * Has the same shape as TrxBudgetRevisionDTO, but the changes are typed
     * TrxFinExpenseAssignDTO. Lists are kept by reference and stay null until set.
     */
    private List<TrxFinExpenseAssignDTO> changes;
    private List<TrxAttachment> attachments;

    public String getNote() {
        return note;
    }

    public List<TrxFinExpenseAssignDTO> getChanges() {
        return changes;
    }

    public List<TrxAttachment> getAttachments() {
        return attachments;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setChanges(List<TrxFinExpenseAssignDTO> changes) {
        this.changes = changes;
    }

    public void setAttachments(List<TrxAttachment> attachments) {
        this.attachments = attachments;
    }

    public TrxExpenseRevisionDTO(String note, List<TrxFinExpenseAssignDTO> changes, List<TrxAttachment> attachments) {
        this.note = note;
        this.changes = changes;
        this.attachments = attachments;
    }

    public TrxExpenseRevisionDTO() {
    }
}
