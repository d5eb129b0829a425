/*
 * Static JPA metamodel of TrxRevision, with typed attributes for note, file, module, id and the
 * Integer status. Because it extends AbstractDomain_, that parent's static attributes can also be
 * reached through this class. The constants must match the entity's field names.
 */
package id.co.ixvorix.asn.finance.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TrxRevision.class) public abstract class TrxRevision_ extends id.co.ixvorix.asn.finance.domain.AbstractDomain_ {

	public static volatile SingularAttribute<TrxRevision, String> note;
	public static volatile SingularAttribute<TrxRevision, String> file;
	public static volatile SingularAttribute<TrxRevision, String> module;
	public static volatile SingularAttribute<TrxRevision, Long> id;
	public static volatile SingularAttribute<TrxRevision, Integer> status;

	public static final String NOTE = "note";
	public static final String FILE = "file";
	public static final String MODULE = "module";
	public static final String ID = "id";
	public static final String STATUS = "status";

}
