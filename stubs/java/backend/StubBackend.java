/*
 * Stand-in for the app's backend, which can't be had here. It answers at the hosts that the code
 * names (portal.example, app-backend.example, media-host.example), which the hosts file given to
 * the JVM points at 127.0.0.1, over HTTPS on port 443 with the self-signed certificate that the
 * build makes (src/main/aapt.sh):
 * - POST services.php: the flags that the app sends, answered as the app reads them;
 * - GET checkout.php: billing can't be had, so it answers unpaid and records no purchase;
 * - any other GET: the image of that name from images/ beside this file, else 404.
 * The catalogue is catalogue.json beside this file; users, OTPs and purchases live in memory.
 * OTPs are "mailed" by writing them to the log; otpFor and purchase are for a test's own calls.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubBackend {
    private static final Path HOME = Path.of("stubs/java/backend");
    private static HttpsServer server;
    private static JSONObject catalogue;
    private static final Map<String, JSONObject> users = new LinkedHashMap<>();
    private static final Set<String> active = new HashSet<>();
    private static final Map<String, String> otps = new HashMap<>();
    private static final Set<String> purchases = new HashSet<>();
    private static final SecureRandom random = new SecureRandom();

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        catalogue = new JSONObject(Files.readString(HOME.resolve("catalogue.json")));
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/stub.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StubBackend::handle);
        server.start();
    }

    /** The OTP last mailed to this address, for a test's own call. */
    public static synchronized String otpFor(String email) {
        return otps.get(email);
    }

    /** Records a purchase, which billing never does here: for a test's own call. */
    public static synchronized void purchase(String userId, String courseId) {
        purchases.add(userId + "/" + courseId);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        int status = 200;
        try {
            if (path.equals("/services.php")) {
                body = services(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/checkout.php")) {
                type = "text/html";
                body = "<html><body><h3>Checkout</h3><p>Billing can't be had here: unpaid.</p></body></html>"
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                Path image = HOME.resolve("images").resolve(path.substring(path.lastIndexOf('/') + 1));
                type = "image/png";
                body = Files.readAllBytes(image);
            }
        } catch (IOException e) {
            status = 404;
            body = new byte[0];
        } catch (JSONException e) {
            status = 500;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static synchronized JSONObject services(Map<String, String> p) throws JSONException {
        JSONObject answer = new JSONObject().put("success", "0");
        String flag = String.valueOf(p.get("flag"));
        switch (flag) {
            case "signup": {
                if (userByEmail(p.get("email")) != null) {
                    return answer.put("success", "2");
                }
                String id = String.valueOf(users.size() + 1);
                users.put(id, new JSONObject().put("user_id", id).put("name", p.get("name"))
                        .put("phone", p.get("phone")).put("email", p.get("email")).put("password", p.get("password")));
                String otp = String.format("%04d", random.nextInt(10000));
                otps.put(p.get("email"), otp);
                System.out.println("[stub backend] mail to " + p.get("email") + ": your OTP is " + otp);
                return answer.put("success", "1");
            }
            case "verify_otp": {
                JSONObject user = userByEmail(p.get("email"));
                if (user != null && p.get("otp") != null && p.get("otp").equals(otps.get(p.get("email")))) {
                    active.add(user.getString("user_id"));
                    otps.remove(p.get("email"));
                    answer.put("success", "1");
                }
                return answer;
            }
            case "login": {
                JSONObject user = userByEmail(p.get("email"));
                if (user != null && active.contains(user.getString("user_id"))
                        && user.getString("password").equals(p.get("password"))) {
                    answer.put("success", "1").put("data", new JSONArray().put(user));
                }
                return answer;
            }
            case "fetch_home":
                return answer.put("success", "1").put("categories", catalogue.getJSONArray("categories"))
                        .put("courses", catalogue.getJSONArray("courses"));
            case "fetch_courses":
                return found(answer, select("courses", "category_id", p.get("category_id")));
            case "fetch_videos":
                return answer.put("success", "1").put("data", select("videos", "course_id", p.get("course_id")))
                        .put("purchased", purchases.contains(p.get("user_id") + "/" + p.get("course_id")) ? "yes" : "no");
            case "fetch_my_courses": {
                JSONArray mine = new JSONArray();
                JSONArray courses = catalogue.getJSONArray("courses");
                for (int i = 0; i < courses.length(); i++) {
                    JSONObject course = courses.getJSONObject(i);
                    if (purchases.contains(p.get("user_id") + "/" + course.getString("course_id"))) {
                        mine.put(course);
                    }
                }
                return found(answer, mine);
            }
            case "update_user_profile": {
                JSONObject user = users.get(p.get("user_id"));
                if (user != null) {
                    for (String field : new String[]{"name", "phone", "email", "password"}) {
                        user.put(field, p.get(field));
                    }
                    answer.put("success", "1");
                }
                return answer;
            }
            default:
                return answer;
        }
    }

    private static JSONObject userByEmail(String email) throws JSONException {
        for (JSONObject user : users.values()) {
            if (user.getString("email").equals(email)) {
                return user;
            }
        }
        return null;
    }

    private static JSONArray select(String list, String field, String value) throws JSONException {
        JSONArray all = catalogue.getJSONArray(list), chosen = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(field).equals(value)) {
                chosen.put(all.getJSONObject(i));
            }
        }
        return chosen;
    }

    private static JSONObject found(JSONObject answer, JSONArray data) throws JSONException {
        return data.length() == 0 ? answer : answer.put("success", "1").put("data", data);
    }
}
