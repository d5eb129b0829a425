package id.co.ixvorix.asn.finance;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.jayway.jsonpath.JsonPath;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.MACSigner;

import id.co.ixvorix.asn.finance.domain.User;
import id.co.ixvorix.asn.finance.repository.UserRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

/**
 * Base of the tests: the whole application on the test database (created by .ci/run) with a
 * temporary storage folder, called through MockMvc with tokens signed like the gateway's.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:postgresql://localhost:5432/finance_test?currentSchema=public")
@AutoConfigureMockMvc
public abstract class IntegrationTest {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected UserRepository userRepository;

    @Value("${jhipster.security.authentication.jwt.base64-secret}")
    private String secret;

    @DynamicPropertySource
    static void storage(DynamicPropertyRegistry registry) throws IOException {
        String location = Files.createTempDirectory("finance-storage").toString();
        registry.add("application.storage.location", () -> location);
    }

    /**
     * A bearer token for the login with the roles, comma separated, as the gateway issues it.
     */
    protected RequestPostProcessor token(String login, String roles) {
        return request -> {
            try {
                JWSObject jws = new JWSObject(new JWSHeader(JWSAlgorithm.HS512), new Payload(Map.of("sub", login, "auth", roles)));
                jws.sign(new MACSigner(Base64.getDecoder().decode(secret)));
                request.addHeader("Authorization", "Bearer " + jws.serialize());
                return request;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
    }

    protected RequestPostProcessor admin() {
        return token("admin", "ROLE_ADMIN,ROLE_USER");
    }

    /**
     * The request with a JSON body, sent as the admin.
     */
    protected ResultActions send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return mockMvc.perform(request.with(admin()).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected static <T> T read(ResultActions result, String path) throws Exception {
        return JsonPath.read(result.andReturn().getResponse().getContentAsString(), path);
    }

    /**
     * A new user, named "First" and the login.
     */
    protected User user(String login) {
        User user = new User();
        user.setLogin(login);
        user.setFirstName("First");
        user.setLastName(login);
        user.setActivated(true);
        return userRepository.save(user);
    }

    protected static String costCenterJson(String code, long owner, int status) {
        return "{\"costCenterIdAsn\":\"" + code + "\",\"costCenterIdFinance\":\"F" + code + "\",\"name\":\"Dept " + code
            + "\",\"ccOwner\":" + owner + ",\"status\":" + status + "}";
    }

    protected int costCenter(String code, long owner) throws Exception {
        return read(send(post("/api/mst-cost-center"), costCenterJson(code, owner, 1)), "$.id");
    }

    /**
     * A new account, in a new category of the same code.
     */
    protected int account(String code) throws Exception {
        int category = read(send(post("/api/mst-acc-code-categories"), "{\"code\":\"" + code + "\",\"name\":\"Category " + code + "\",\"status\":1}"), "$.id");
        return read(send(post("/api/mst-account-codes"), "{\"code\":\"" + code + "\",\"name\":\"Account " + code
            + "\",\"status\":1,\"accountCodeCategoryId\":" + category + "}"), "$.id");
    }

    /**
     * An .xlsx workbook of one sheet with the rows given; numbers become numeric cells, null leaves
     * no cell.
     */
    protected static byte[] workbook(Object[]... rows) throws IOException {
        try (Workbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            var sheet = workbook.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    if (rows[r][c] instanceof Number number) {
                        row.createCell(c).setCellValue(number.doubleValue());
                    } else if (rows[r][c] != null) {
                        row.createCell(c).setCellValue(rows[r][c].toString());
                    }
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /**
     * A suffix that keeps the codes and logins of one test apart from the rows of the others.
     */
    protected static String unique() {
        return Long.toString(System.nanoTime(), 36);
    }
}
