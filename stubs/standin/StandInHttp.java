// Stand-in SDKs' way to their servers: the base address is the system property standin.server (see
// StandInServer). Without it nothing is sent and null comes back.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class StandInHttp {
    private StandInHttp() {
    }

    public static String post(String path, String json) throws IOException {
        return request(path, json);
    }

    public static String get(String path) throws IOException {
        return request(path, null);
    }

    private static String request(String path, String body) throws IOException {
        String base = System.getProperty("standin.server");
        if (base == null) {
            return null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
