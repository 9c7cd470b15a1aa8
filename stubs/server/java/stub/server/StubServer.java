package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's servers (the real ones can't be had here): one small HTTP server on this machine, state in
 * memory. Each API keeps its routes in a class of its own (ApiV4: the REST API v4.0 of the newer screens).
 * Started by the tests and by the start command; the app is pointed at it by the settings README names.
 */
public final class StubServer {

    /** An error reply: HTTP status and the body {code, message}. */
    public static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** What a handler gets of a request. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Matcher match;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public final String baseUrl;

        Req(String method, String path, Matcher match, Map<String, String> query, Map<String, List<String>> headers,
            byte[] body, String baseUrl) {
            this.method = method;
            this.path = path;
            this.match = match;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.baseUrl = baseUrl;
        }

        public String group(int i) {
            return URLDecoder.decode(match.group(i), StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public JsonElement jsonElement() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        /** The file parts of a multipart/form-data body. */
        public List<byte[]> parts() {
            List<byte[]> parts = new ArrayList<>();
            String type = header("Content-Type");
            if (type == null || !type.contains("boundary=")) {
                return parts;
            }
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String piece : all.split(Pattern.quote(boundary))) {
                int start = piece.indexOf("\r\n\r\n");
                if (start < 0 || piece.startsWith("--")) {
                    continue;
                }
                String content = piece.substring(start + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                parts.add(content.getBytes(StandardCharsets.ISO_8859_1));
            }
            return parts;
        }
    }

    /** A route's work: returns the reply's data, or throws ApiError. */
    public interface Handler {
        Object handle(Req req);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;
        final boolean raw;

        Route(String method, Pattern pattern, Handler handler, boolean raw) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            this.raw = raw;
        }
    }

    /** A reply that is sent as it is, outside the {data, message} envelope. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

    private static StubServer running;

    private final HttpServer http;
    private volatile List<Route> routes = new ArrayList<>();
    private List<Route> building;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    public volatile ApiV4 v4;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        reset();
        http.start();
    }

    /** Every API starts again with nothing stored (the tests begin each test so). */
    public synchronized void reset() {
        building = new ArrayList<>();
        files.clear();
        v4 = new ApiV4(this);
        v4.register();
        new ApiV3(this).register();
        new GoogleWeb(this).register();
        route("GET", "/files/(.+)", req -> {
            byte[] data = files.get(req.group(1));
            if (data == null) {
                throw new ApiError(404, "404", "file not found");
            }
            return new Raw(200, "application/octet-stream", data);
        });
        routes = building;
        building = null;
    }

    /** Starts the server once for this JVM (port 0: any free port) and returns it. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            running = new StubServer(port);
        }
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void route(String method, String regex, Handler handler) {
        building.add(new Route(method, Pattern.compile(regex), handler, false));
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    public synchronized String storeFile(String baseUrl, byte[] data) {
        return storeFile(baseUrl, "", data);
    }

    /** Keeps an uploaded file in a folder of the served files (such as "user/7/") and returns the address it is served at. */
    public synchronized String storeFile(String baseUrl, String folder, byte[] data) {
        String name = folder + "f" + (files.size() + 1) + ".jpg";
        files.put(name, data);
        return baseUrl + "files/" + name;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = new LinkedHashMap<>();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && m.matches()) {
                    Req req = new Req(ex.getRequestMethod(), path, m, query, ex.getRequestHeaders(), body, baseUrl);
                    Object data;
                    try {
                        data = r.handler.handle(req);
                    } catch (ApiError e) {
                        JsonObject err = new JsonObject();
                        err.addProperty("code", e.code);
                        err.addProperty("message", e.getMessage());
                        send(ex, e.status, "application/json", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    if (data instanceof Raw) {
                        Raw raw = (Raw) data;
                        send(ex, raw.status, raw.contentType, raw.body);
                        return;
                    }
                    JsonObject envelope = new JsonObject();
                    envelope.add("data", GSON.toJsonTree(data));
                    envelope.addProperty("message", "OK");
                    send(ex, 200, "application/json", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            JsonObject err = new JsonObject();
            err.addProperty("code", "404");
            err.addProperty("message", "no such path: " + ex.getRequestMethod() + " " + path);
            send(ex, 404, "application/json", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", "500");
            err.addProperty("message", String.valueOf(e));
            send(ex, 500, "application/json", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? ";charset=UTF-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: `java stub.server.StubServer [port]`. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server listening on " + s.url());
        Thread.currentThread().join();
    }
}
