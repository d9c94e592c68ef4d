// Stand-in for the servers the app's SDKs talk to (upgrade, statistics, push statistics), on this machine's
// loopback. It keeps every body POSTed to a path and answers a GET of that path with them as a JSON array.
// GET /upgrade/check?appkey=..&versionCode=.. answers from the newest release POSTed to /upgrade/release for
// that appkey: {"update":true,...release} when its versionCode is higher, else {"update":false}.
// POST /oneid/v1/info answers the OneId config of the one device it serves: a device id and yanId derived from
// the app id (mid), or HTTP 400 when the mid, the encrypted data or the signature is missing.
// POST /uc/<action> goes to the sign-in server (SignInServer); the codes it sends are read with GET /uc/sms.
// POST /feedback/<action> goes to the feedback server (FeedbackServer).
// start() sets the system property standin.server, the setting the SDK stand-ins read.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    private final Map<String, List<String>> posted = new ConcurrentHashMap<>();
    private final SignInServer signIn = new SignInServer();
    private final FeedbackServer feedback = new FeedbackServer();
    private final HttpServer server;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        System.setProperty("standin.server", s.url());
        System.setProperty("oneid.base.url", s.url());
        return s;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public List<String> posted(String path) {
        return posted.getOrDefault(path, new ArrayList<>());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (path.startsWith("/feedback/")) {
                    reply(exchange, feedback.handle(path.substring(10), new JSONObject(body.isEmpty() ? "{}" : body), url()).toString());
                    return;
                }
                if (path.startsWith("/uc/")) {
                    answer = signIn.handle(path.substring(4), new JSONObject(body.isEmpty() ? "{}" : body),
                            sms -> posted.computeIfAbsent("/uc/sms", k -> new ArrayList<>()).add(sms)).toString();
                    reply(exchange, answer);
                    return;
                }
                posted.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
                answer = path.equals("/oneid/v1/info") ? oneId(new JSONObject(body)) : "{\"code\":0}";
                if (answer == null) {
                    exchange.sendResponseHeaders(400, -1);
                    exchange.close();
                    return;
                }
            } else if (path.startsWith("/feedback/file/")) {
                byte[] file = feedback.files.get(Integer.parseInt(path.substring(15)));
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            } else if (path.equals("/upgrade/check")) {
                answer = upgrade(query(exchange.getRequestURI().getRawQuery())).toString();
            } else {
                answer = new JSONArray(posted(path)).toString();
            }
        } catch (JSONException | RuntimeException e) {
            answer = "{\"code\":400,\"message\":\"" + e.getMessage() + "\"}";
        }
        reply(exchange, answer);
    }

    private static void reply(HttpExchange exchange, String answer) throws IOException {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject upgrade(Map<String, String> query) throws JSONException {
        JSONObject newest = null;
        for (String body : posted("/upgrade/release")) {
            JSONObject release = new JSONObject(body);
            if (release.optString("appkey").equals(query.get("appkey"))) {
                newest = release;
            }
        }
        int current = Integer.parseInt(query.getOrDefault("versionCode", "0"));
        if (newest == null || newest.optInt("versionCode") <= current) {
            return new JSONObject().put("update", false);
        }
        return new JSONObject(newest.toString()).put("update", true);
    }

    private static String oneId(JSONObject request) throws JSONException {
        String mid = request.optString("mid");
        String data = request.optString("data");
        if (mid.isEmpty() || data.isEmpty() || request.optString("sign").isEmpty()) return null;
        String id = UUID.nameUUIDFromBytes(mid.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return new JSONObject().put("code", 200).put("message", "success").put("data",
                new JSONObject().put("deviceId", id).put("passId", 0).put("yanId", "y" + id.substring(0, 16))).toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                result.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }
}
