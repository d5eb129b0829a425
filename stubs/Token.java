/*
 * Stand-in for the sign-in gateway, which is not part of this project. Users sign in there and it
 * issues the JWTs that this service validates. This command only prints such a token, signed with
 * HMAC-SHA512 and the secret of src/main/resources/config/application.yml, for a login and its
 * roles:
 *
 *   java stubs/Token.java admin ROLE_ADMIN,ROLE_USER
 *
 * The token holds the login as its subject, the roles in the claim "auth" and expires in a day.
 */
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Token {

    static final String SECRET = "rg/bhV2q6vK7cwExiTWM0UaKbB/dMefrbA4eX//XZu70V7gv5sYIvMUCqxz/aSana5sfHJs+ahB62gKf8jjwjg==";

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java stubs/Token.java LOGIN [ROLE,ROLE...]");
            System.exit(2);
        }
        String roles = args.length > 1 ? args[1] : "";
        long exp = System.currentTimeMillis() / 1000 + 86400;
        String header = "{\"alg\":\"HS512\"}";
        String payload = "{\"sub\":\"" + args[0] + "\",\"auth\":\"" + roles + "\",\"exp\":" + exp + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = b64.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(SECRET), "HmacSHA512"));
        System.out.println(unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8))));
    }
}
