/*
 * Serves static files from the classpath folder apidoc under URLs starting /apidoc/, so a request
 * for /apidoc/index.html returns classpath:/apidoc/index.html through Spring MVC resource
 * handling.
 */
package id.co.ixvorix.asn.finance.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class ApiDocStaticConfiguration implements WebMvcConfigurer {

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("/apidoc/**")
            .addResourceLocations("classpath:/apidoc/");
    }

}
