/*
 * Stand-in for the SDK's server (a game's server and sign-in service, not rebuilt here): one small
 * HTTP server on loopback with in-memory state, started in-process by the example and the tests.
 * A POST of form fields to the base URL names its operation in "optype" and gets {code, msg, data}
 * back (code 1 = success); area classes register the operations the SDK's tasks send. A GET serves
 * the files the areas publish (pages, downloads).
 */
package sdkserver;

import com.brivivia.sdk.data.remote.ApiConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SdkServer {
    public interface Handler {
        /** Returns the reply's data (a JSONObject, JSONArray or null). */
        Object handle(Map<String, String> form) throws Exception;
    }

    /** A refused request: its code and message go back as they are. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static HttpServer http;
    private static final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    /** Every form received, in order, for the example and the tests to read. */
    public static final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    /** Path (e.g. "/html/privacy.html") to the bytes a GET gets. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private SdkServer() {
    }

    /** Starts the server once per process and gives every area fresh state. */
    public static synchronized void start() throws IOException {
        if (http == null) {
            // The setting btgo.api names the port when given; else a free port, which the
            // setting then points at, so that runs side by side don't clash.
            int port = System.getProperty("btgo.api") == null ? 0
                    : URI.create(ApiConfig.getBaseUrl().replace("/?", "/")).getPort();
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", SdkServer::serve);
            http.start();
            System.setProperty("btgo.api", "http://127.0.0.1:" + http.getAddress().getPort());
        }
        reset();
    }

    public static synchronized void reset() {
        handlers.clear();
        requests.clear();
        files.clear();
        ReportOps.install();
        AccountOps.install();
        PayOps.install();
        CenterOps.install();
        ListsOps.install();
    }

    public static void on(int optype, Handler handler) {
        handlers.put(optype, handler);
    }

    /** The forms received for one operation. */
    public static List<Map<String, String>> received(int optype) {
        List<Map<String, String>> found = new CopyOnWriteArrayList<>();
        for (Map<String, String> form : requests) {
            if (String.valueOf(optype).equals(form.get("optype"))) {
                found.add(form);
            }
        }
        return found;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                byte[] body = files.get(exchange.getRequestURI().getPath());
                send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body);
                return;
            }
            Map<String, String> form = parse(readAll(exchange.getRequestBody()));
            requests.add(form);
            JSONObject reply = new JSONObject();
            Handler handler = handlers.get(Integer.parseInt(form.getOrDefault("optype", "0")));
            try {
                if (handler == null) {
                    throw new Failure(404, "unknown optype " + form.get("optype"));
                }
                reply.put("code", 1).put("msg", "ok").put("data", handler.handle(form));
            } catch (Failure failure) {
                reply.put("code", failure.code).put("msg", failure.getMessage());
            }
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
