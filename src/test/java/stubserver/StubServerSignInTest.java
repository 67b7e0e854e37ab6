/*
 * Exercises StubServer over bare HttpURLConnection, starting it before and stopping it after each
 * test. The test walks register check, SMS send and check, register, login and user/info in the
 * order the server needs them. The call helper builds each request and parses the body as JSON
 * whatever the status, so error codes such as 1001, 1003 and 401 are read from the body.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sign-in against the local stand-in for the app's API server, over plain HTTP. */
public class StubServerSignInTest {

    private static final String PHONE = "13912345678";

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void registersWithSmsCodeThenSignsIn() throws Exception {
        assertEquals(1001, call("POST", "user/register/check?mobile=" + PHONE, null, null).get("code").getAsInt());
        assertEquals(200, call("POST", "sms/send/code", "mobile=" + PHONE + "&type=1", null).get("code").getAsInt());
        String code = StubServer.smsCode(PHONE, 1);
        assertEquals(1003, call("POST", "sms/check?mobile=" + PHONE + "&type=1&code=" + wrong(code), null, null)
                .get("code").getAsInt());
        // sms/check expects the code Base64-encoded, while user/register below gets it as the
        // server gave it.
        String encoded = Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, call("POST", "sms/check?mobile=" + PHONE + "&type=1&code=" + encoded, null, null)
                .get("code").getAsInt());

        JsonObject registered = call("POST", "user/register", "mobile=" + PHONE + "&password=secret1&code=" + code + "&fromcode=", null);
        assertEquals(200, registered.get("code").getAsInt());
        int uid = registered.getAsJsonObject("data").get("uid").getAsInt();
        // Once the phone is registered, the same check answers 1002 instead of 1001.
        assertEquals(1002, call("POST", "user/register/check?mobile=" + PHONE, null, null).get("code").getAsInt());

        JsonObject login = call("POST", "user/login", "mobile=" + PHONE + "&password=secret1", null);
        assertEquals(200, login.get("code").getAsInt());
        String token = login.getAsJsonObject("data").get("auth_token").getAsString();
        assertNotNull(token);

        // The token goes into the Authorization header as it is, with no scheme in front; without
        // it, user/info answers 401.
        JsonObject info = call("GET", "user/info", null, token);
        assertEquals(uid, info.getAsJsonObject("data").get("uid").getAsInt());
        assertEquals(401, call("GET", "user/info", null, null).get("code").getAsInt());

        assertEquals(1005, call("POST", "user/login", "mobile=" + PHONE + "&password=wrong12", null).get("code").getAsInt());
    }

    private static String wrong(String code) {
        // Adds one modulo 10000 and pads to four digits, so the result never equals a four-digit
        // code: 0042 gives 0043 and 9999 gives 0000.
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    private static JsonObject call(String method, String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.apiUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        } else if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        // getInputStream throws for statuses of 400 and up, so for those the body is read from the
        // error stream instead.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
    }
}
