/*
 * Base mapping shared by entities that carries four audit columns: who created and last changed a
 * row, and when. Spring Data's AuditingEntityListener fills them on save using the auditor bean.
 * The entity's own PrePersist and PreUpdate callbacks also set both timestamps from the local
 * clock, and because JPA runs listener callbacks before the entity's own, the clock values are the
 * ones stored.
 */
package id.co.ixvorix.asn.finance.domain;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

import org.javers.core.metamodel.annotation.DiffIgnore;
import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@MappedSuperclass
@EntityListeners(AuditingEntityListener.class)
public abstract class AbstractDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * DiffIgnore keeps these audit fields out of Javers diffs; updatable false means JPA writes
     * created_by only on insert, so later changes to the field are not saved.
     */
    @DiffIgnore
    @CreatedBy
    @Column(name = "created_by", updatable = false, columnDefinition = "text")
    private String createdBy;

    @DiffIgnore
    @CreatedDate
    @Column(name = "created_at", updatable = false)
    private LocalDateTime createdAt;

    @DiffIgnore
    @LastModifiedBy
    @Column(name = "updated_by", columnDefinition = "text")
    private String updatedBy;

    @DiffIgnore
    @LastModifiedDate
    @Column(name = "updated_at")
    private LocalDateTime updatedAt;

    public String getCreatedBy() {
        return createdBy;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public LocalDateTime getUpdatedAt() {
        return updatedAt;
    }

    /**
     * These fluent setters return AbstractDomain, so chaining a subclass method after one of them
     * needs a cast.
     */
    public AbstractDomain createdBy(String createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public AbstractDomain createdAt(LocalDateTime createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public AbstractDomain updatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
        return this;
    }

    public AbstractDomain updatedAt(LocalDateTime updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    /**
     * Runs on every update; created_at stays untouched because its column is not updatable.
     */
    @PreUpdate
    public void updateTimestamp() {
        updatedAt = LocalDateTime.now();
    }

    @PrePersist
    void createdAtTimeStamp() {
        createdAt = LocalDateTime.now();
        updatedAt = LocalDateTime.now();
    }

    @Override
    public String toString() {
        return "AbstractDomain{" +
            "createdBy='" + createdBy + '\'' +
            ", createdAt=" + createdAt +
            ", updatedBy='" + updatedBy + '\'' +
            ", updatedAt=" + updatedAt +
            '}';
    }
}
