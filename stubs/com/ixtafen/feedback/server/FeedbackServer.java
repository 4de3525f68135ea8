// Stand-in for the maker's feedback server (cdn.feedback-service.example and
// api.feedback-service.example): a local JDK HTTP server. It serves the reason list it is given
// for its app, gives a token for the right app id and secret (and refuses any other), and keeps
// the fields of each feedback posted with one of its tokens. A test switch makes the feedback
// endpoint fail. The app reaches it when the system property "feedback.server" holds its URL.
package com.ixtafen.feedback.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedbackServer {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** The fields of each feedback received (a file field holds its file names), oldest first. */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    /** Test switch: while set, posting a feedback gets a server error. */
    public volatile boolean failing;

    private final String appId;
    private final String appSecret;
    private final String reasons;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    public FeedbackServer(String appId, String appSecret, String reasons) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.reasons = reasons;
    }

    /** Starts on a free local port and returns the server's base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/apps/", this::reasons);
        server.createContext("/v2/auth", this::auth);
        server.createContext("/v2/feedback", this::feedback);
        server.start();
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void reasons(HttpExchange exchange) throws IOException {
        boolean ours = exchange.getRequestURI().getPath().equals("/apps/" + appId + "/feedback.json");
        reply(exchange, ours ? 200 : 404, ours ? reasons : "");
    }

    private void auth(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject(read(exchange));
            if (appId.equals(body.optString("app_id")) && appSecret.equals(body.optString("app_secret"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                reply(exchange, 200, "{\"data\":{\"access_token\":\"" + token + "\"}}");
                return;
            }
        } catch (JSONException ignored) {
            // an unreadable body is refused as wrong credentials are
        }
        error(exchange, 401, "wrong app id or secret");
    }

    private void feedback(HttpExchange exchange) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
            error(exchange, 401, "not authorized");
            return;
        }
        if (failing) {
            error(exchange, 500, "server error");
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        Map<String, String> fields = new TreeMap<>();
        // ISO-8859-1 keeps every byte as one char, so text fields are decoded as UTF-8 afterwards
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) continue;
            Matcher file = FILE_NAME.matcher(part.substring(0, split));
            String value = file.find() ? file.group(1) : new String(part.substring(split + 4, part.length() - 2)
                    .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            fields.merge(name.group(1), value, (a, b) -> a + "," + b);
        }
        received.add(fields);
        reply(exchange, 200, "{\"data\":{\"id\":" + received.size() + "}}");
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        reply(exchange, status, "{\"error\":{\"status\":" + status + ",\"message\":\"" + message + "\"}}");
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
