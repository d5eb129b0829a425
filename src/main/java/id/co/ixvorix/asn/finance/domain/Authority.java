package id.co.ixvorix.asn.finance.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A role that users hold, such as ROLE_ADMIN. The name is the key.
 */
@Entity
@Getter
@Setter
@Table(name = "jhi_authority", schema = "public")
public class Authority {

    @Id
    @Column(name = "name", length = 50, nullable = false)
    private String name;
}
