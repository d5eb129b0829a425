/*
 * Makes this service a stateless JWT resource server. Requests under /api need a token that
 * jwtDecoder accepts, and every other path is open. filterChain then turns the checked claims into
 * the principal and its authorities.
 */
package id.co.ixvorix.asn.finance.config;

import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.oauth2.jose.jws.MacAlgorithm;
import org.springframework.security.oauth2.jwt.JwtDecoder;
import org.springframework.security.oauth2.jwt.NimbusJwtDecoder;
import org.springframework.security.oauth2.server.resource.authentication.JwtAuthenticationToken;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.util.Base64Utils;
import org.springframework.util.StringUtils;

import tech.jhipster.config.JHipsterProperties;

/**
 * Users sign in at the gateway, which issues the JWTs that this service validates: HMAC-SHA512
 * with the shared base64 secret, the login in the subject and the roles, comma separated, in the
 * claim "auth".
 */
@Configuration
@EnableGlobalMethodSecurity(securedEnabled = true)
public class SecurityConfiguration {

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
        // CSRF is off and no HTTP session is kept, so each request must carry its own bearer
        // token. The "auth" claim is split on commas with each piece trimmed and empty pieces
        // dropped, so "ROLE_ADMIN, ROLE_USER" gives two authorities, and a token without the claim
        // gets none. The subject becomes the principal name, which
        // SecurityUtils.getCurrentUserLogin returns.
        http
            .csrf().disable()
            .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
            .and()
            .authorizeRequests()
            .antMatchers("/api/**").authenticated()
            .anyRequest().permitAll()
            .and()
            .oauth2ResourceServer()
            .jwt()
            .jwtAuthenticationConverter(jwt -> new JwtAuthenticationToken(jwt,
                Arrays.stream(StringUtils.tokenizeToStringArray(jwt.getClaimAsString("auth"), ",")).map(SimpleGrantedAuthority::new).toList(),
                jwt.getSubject()));
        return http.build();
    }

    @Bean
    public JwtDecoder jwtDecoder(JHipsterProperties jHipsterProperties) {
        // The configured secret is base64, so it is decoded into raw key bytes. An invalid string
        // fails here, when the bean is created at startup.
        byte[] key = Base64Utils.decodeFromString(jHipsterProperties.getSecurity().getAuthentication().getJwt().getBase64Secret());
        // Only HS512 is accepted, so a token signed with any other algorithm is rejected.
        return NimbusJwtDecoder.withSecretKey(new SecretKeySpec(key, "HmacSHA512")).macAlgorithm(MacAlgorithm.HS512).build();
    }
}
