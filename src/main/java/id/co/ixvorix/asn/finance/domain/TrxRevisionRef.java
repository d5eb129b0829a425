/*
 * Persistent row of finance.trx_revision_refs that ties a revision to a referenced id and an
 * optional text embedded id; its setters return this so calls can be chained. The rev_id column is
 * mapped twice. revId is the writable copy. revision is a lazy, read-only view of the same column,
 * since insertable and updatable are false. Setting only revision therefore does not change the
 * stored revision; revId must be set for that. JaVers leaves the class out of object diffs.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;
import org.javers.core.metamodel.annotation.DiffIgnore;

@Table(name = "trx_revision_refs", schema = "finance")
@Entity
@DiffIgnore
public class TrxRevisionRef {

	/**
	 * Filled by the database identity column when the row is inserted, so it is null on a new
	 * instance before persist.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", nullable = false)
	private Long id;

	@Column(name = "rev_id")
	private Long revId;

	@Column(name = "ref_id")
	private Long refId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "rev_id", updatable = false, insertable = false)
	private TrxRevision revision;

	/**
	 * Mapped through Hibernate's TextType as unbounded text.
	 */
	@Column(name = "embedded_id")
	@Type(type = "org.hibernate.type.TextType")
	private String embeddedId;

	public Long getId() {
		return id;
	}

	public Long getRevId() {
		return revId;
	}

	public Long getRefId() {
		return refId;
	}

	public TrxRevision getRevision() {
		return revision;
	}

	public String getEmbeddedId() {
		return embeddedId;
	}

	public TrxRevisionRef setId(Long id) {
		this.id = id;
		return this;
	}

	public TrxRevisionRef setRevId(Long revId) {
		this.revId = revId;
		return this;
	}

	public TrxRevisionRef setRefId(Long refId) {
		this.refId = refId;
		return this;
	}

	public TrxRevisionRef setRevision(TrxRevision revision) {
		this.revision = revision;
		return this;
	}

	public TrxRevisionRef setEmbeddedId(String embeddedId) {
		this.embeddedId = embeddedId;
		return this;
	}

	public TrxRevisionRef() {
	}

	public TrxRevisionRef(Long id, Long revId, Long refId, TrxRevision revision, String embeddedId) {
		this.id = id;
		this.revId = revId;
		this.refId = refId;
		this.revision = revision;
		this.embeddedId = embeddedId;
	}

}
