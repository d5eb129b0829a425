/*
 * Holds the JPA static metamodel attributes for the four audit fields every AbstractDomain
 * subclass inherits, plus their names as string constants for criteria queries.
 */
package id.co.ixvorix.asn.finance.domain;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for the audit attributes that every AbstractDomain entity inherits.
 */
@StaticMetamodel(AbstractDomain.class)
public abstract class AbstractDomain_ {

	/**
	 * The persistence provider assigns these when it builds the metamodel; they stay null before
	 * that.
	 */
	public static volatile SingularAttribute<AbstractDomain, String> createdBy;
	public static volatile SingularAttribute<AbstractDomain, LocalDateTime> createdAt;
	public static volatile SingularAttribute<AbstractDomain, String> updatedBy;
	public static volatile SingularAttribute<AbstractDomain, LocalDateTime> updatedAt;

	/**
	 * Each constant spells the matching attribute name, for places that take a property name as
	 * text.
	 */
	public static final String CREATED_BY = "createdBy";
	public static final String CREATED_AT = "createdAt";
	public static final String UPDATED_BY = "updatedBy";
	public static final String UPDATED_AT = "updatedAt";

}
