/*
 * Checks that the API documentation page, its script and the OpenAPI document are served and fit
 * together. The HTML page sets a baseUrl variable and loads /apidoc/api-docs.js, and that script
 * fetches /v3/api-docs relative to baseUrl. The last request confirms that the generated document
 * holds the per-cost-center report operation.
 */
package id.co.ixvorix.asn.finance.web.rest;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import id.co.ixvorix.asn.finance.IntegrationTest;

import org.junit.jupiter.api.Test;

class ApiDocsTest extends IntegrationTest {

    @Test
    void servesTheApiDocsPageItsScriptAndTheDocument() throws Exception {
        // The page must also embed a configured server address. Inside the JavaScript string the
        // slashes of baseUrl are escaped as "\/".
        mockMvc.perform(get("/apidoc").accept("text/html"))
            .andExpect(status().isOk())
            .andExpect(content().string(containsString("https://localhost:7790")))
            .andExpect(content().string(containsString("var baseUrl = \"http:\\/\\/localhost\";")))
            .andExpect(content().string(containsString("<script src=\"/apidoc/api-docs.js\">")));
        mockMvc.perform(get("/apidoc/api-docs.js"))
            .andExpect(status().isOk())
            .andExpect(content().string(containsString("fetch(baseUrl + '/v3/api-docs')")));
        // The path key keeps the {year} template, and its GET operation is named listBalancePerCC.
        mockMvc.perform(get("/v3/api-docs"))
            .andExpect(jsonPath("$.paths['/api/fin-report/per-cc/{year}'].get.operationId").value("listBalancePerCC"));
    }
}
