/*
 * Combines one TrxRevision with its TrxRevisionRef list, its TrxAttachment list, a list of state
 * maps and a list of change strings. Every field is set by reference through the setters or the
 * five-argument constructor. Nothing here links or checks the parts against each other.
 */
package id.co.ixvorix.asn.finance.service.dto.rev;

import id.co.ixvorix.asn.finance.domain.TrxAttachment;
import id.co.ixvorix.asn.finance.domain.TrxRevision;
import id.co.ixvorix.asn.finance.domain.TrxRevisionRef;

import java.util.HashMap;
import java.util.List;

public class TrxRevisionDTO {
    private List<TrxAttachment> attachments;
    /**
     * Holds a single TrxRevision object. getRevisions and setRevisions read and replace this one
     * value.
     */
    private TrxRevision revisions;
    private List<TrxRevisionRef> revRefs;


    /**
     * Each state is a HashMap with String keys and untyped Object values, so readers must cast
     * entries. The declared type is HashMap, so a different Map implementation cannot be assigned.
     */
    private List<HashMap<String,Object>> states;
    private List<String> changes;

    public List<TrxAttachment> getAttachments() {
        return attachments;
    }

    public TrxRevision getRevisions() {
        return revisions;
    }

    public List<TrxRevisionRef> getRevRefs() {
        return revRefs;
    }

    public List<HashMap<String, Object>> getStates() {
        return states;
    }

    public List<String> getChanges() {
        return changes;
    }

    public void setAttachments(List<TrxAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setRevisions(TrxRevision revisions) {
        this.revisions = revisions;
    }

    public void setRevRefs(List<TrxRevisionRef> revRefs) {
        this.revRefs = revRefs;
    }

    public void setStates(List<HashMap<String, Object>> states) {
        this.states = states;
    }

    public void setChanges(List<String> changes) {
        this.changes = changes;
    }

    public TrxRevisionDTO(){}

    /**
     * Argument order is attachments, revisions, revRefs, states, changes, and each is stored
     * without copying.
     */
    public TrxRevisionDTO(List<TrxAttachment> attachments, TrxRevision revisions, List<TrxRevisionRef> revRefs, List<HashMap<String, Object>> states, List<String> changes) {
        this.attachments = attachments;
        this.revisions = revisions;
        this.revRefs = revRefs;
        this.states = states;
        this.changes = changes;
    }
}
