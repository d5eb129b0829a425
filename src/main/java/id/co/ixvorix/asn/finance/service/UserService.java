/*
 * Looks up the current user by the login SecurityUtils takes from the token, inside read-only
 * transactions. Each method gives an empty Optional or null when nobody is signed in.
 */
package id.co.ixvorix.asn.finance.service;

import id.co.ixvorix.asn.finance.domain.User;
import id.co.ixvorix.asn.finance.repository.UserRepository;
import id.co.ixvorix.asn.finance.security.SecurityUtils;

import java.util.Optional;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads the user behind the current login.
 */
@Service
@Transactional(readOnly = true)
public class UserService {

    /**
     * All lookups go through this repository, by login.
     */
    private final UserRepository userRepository;

    public UserService(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * flatMap also makes a login with no matching row come back empty.
     */
    public Optional<User> getUserWithAuthorities() {
        return SecurityUtils.getCurrentUserLogin().flatMap(userRepository::findOneWithAuthoritiesByLogin);
    }

    /**
     * Null when nobody is signed in.
     */
    public User getUser() {
        // If getByLogin yields null, map turns that into empty, so the result is null as well.
        return SecurityUtils.getCurrentUserLogin().map(userRepository::getByLogin).orElse(null);
    }

    public Long getCurrentUserId() {
        // Follows the same pattern as getUser: null when signed out or when the repository gives
        // null.
        return SecurityUtils.getCurrentUserLogin().map(userRepository::getUserId).orElse(null);
    }

    public String getCurrentUserFullName() {
        // The name comes from a repository query on the login, not from a loaded User.
        return SecurityUtils.getCurrentUserLogin().map(userRepository::getFullName).orElse(null);
    }
}
