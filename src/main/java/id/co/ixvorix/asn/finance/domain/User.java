/*
 * Maps public.jhi_user: account fields, an employee id, and the roles linked through the
 * jhi_user_authority join table. UserService finds a row by the login taken from the token.
 */
package id.co.ixvorix.asn.finance.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A user account. Users sign in at the gateway; this service reads them by the login of the token.
 */
@Entity
@Getter
@Setter
@Table(name = "jhi_user", schema = "public")
public class User {

    /**
     * The database generates the id on insert; IntegrationTest.user reads it from what save
     * returns.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Long id;

    /**
     * At most 50 characters and unique, so a lookup by login matches at most one row.
     */
    @Column(name = "login", length = 50, nullable = false, unique = true)
    private String login;

    @Column(name = "first_name")
    private String firstName;

    @Column(name = "last_name")
    private String lastName;

    @Column(name = "email")
    private String email;

    /**
     * A primitive, so it is never null, and a new user starts inactive until set.
     */
    @Column(name = "activated", nullable = false)
    private boolean activated = false;

    @Column(name = "activation_key")
    private String activationKey;

    @Column(name = "reset_key")
    private String resetKey;

    @Column(name = "created_date")
    private Instant createdDate;

    /**
     * A plain id column, not a relation, so no employee row is loaded with the user.
     */
    @Column(name = "id_employee")
    private Long idEmployee;

    @JsonIgnore
    @ManyToMany
    @JoinTable(
        name = "jhi_user_authority",
        schema = "public",
        joinColumns = { @JoinColumn(name = "user_id", referencedColumnName = "id") },
        inverseJoinColumns = { @JoinColumn(name = "authority_name", referencedColumnName = "name") }
    )
    private Set<Authority> authorities = new HashSet<>();
}
