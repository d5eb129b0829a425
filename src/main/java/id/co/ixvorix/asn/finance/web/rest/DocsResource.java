/*
 * Renders the api-docs view and gives it an API URL and a base URL chosen from the active Spring
 * profiles. By default the base URL is the origin of the incoming request and the API URL is a
 * fixed local address.
 */
package id.co.ixvorix.asn.finance.web.rest;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

@Controller
public class DocsResource {

    private final Environment environment;

    public DocsResource(Environment environment) {
        this.environment = environment;
    }

    @GetMapping(value = "/apidoc", produces = "text/html")
    public String docIndex(Model model, HttpServletRequest request) {

        List<String> profiles = Arrays.asList(environment.getActiveProfiles());

        // replacePath(null) drops the path and keeps only scheme, host and port, so a request for
        // /apidoc yields just the server's origin.
        String baseUrl = ServletUriComponentsBuilder.fromRequestUri(request).replacePath(null).build().toUriString();
        String apiUrl = "https://localhost:7790";

        // devmis is tested first, so it wins if both devmis and prod are active; with neither,
        // both defaults stand.
        if (profiles.contains("devmis")) {
            apiUrl = "https://dev.example";
            baseUrl = "https://dev.example";
        } else if (profiles.contains("prod")) {
            apiUrl = "https://prod.example/services/app";
            baseUrl = "https://prod.example/services/app";
        }

        model
                .addAttribute("apiUrl", apiUrl)
                .addAttribute("baseUrl", baseUrl);

        // Because this is a @Controller, the string names a view template rather than being
        // written out as the response body.
        return "api-docs";
    }
}
