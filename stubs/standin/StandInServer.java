package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SDK's servers: one plain HTTP server on 127.0.0.1 (the JDK's httpserver) that
 * tests and the example start. Each area adds its routes in its own class in the package
 * {@code standin.routes}, with a {@code public static void install()} that calls
 * {@link #route}; the start finds and installs every such class. Routes answer from the request
 * and from the area's data file {@code standin/<area>.json} on the class path
 * (src/test/resources). The server keeps the requests it got, for tests to look at.
 */
public final class StandInServer {
    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** One request as received: method, path, the path's '*' segments, parameters, headers, body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final List<String> wildcards = new ArrayList<>();
        /** The query parameters, then the form fields. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /** The parameter's value, or "" when it is missing. */
        public String param(String name) {
            String value = params.get(name);
            return value != null ? value : "";
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** An answer: status and a JSON (or text) body. */
    public static final class Reply {
        public final int status;
        public final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /** 200 with the object as JSON. */
        public static Reply json(Object body) {
            return new Reply(200, GSON.toJson(body));
        }

        /** The servers' envelope {"code", "message", "data"}: code 0 is success. */
        public static Reply envelope(int code, String message, Object data) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("message", message);
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            return json(envelope);
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, JsonObject> DATA = new HashMap<>();
    private static final List<Request> RECEIVED = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the server on a free port, once; answers its base URL ("http://127.0.0.1:port/"). */
    public static String start() {
        return start(0);
    }

    /** Starts the server on the given port (0: a free one), once; answers its base URL. */
    public static synchronized String start(int port) {
        if (server == null) {
            try {
                installRoutes();
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                s.createContext("/", StandInServer::serve);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                server = s;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server cannot start", e);
            }
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The config.json "app" keys that point the SDK's server URLs at this server, for BootManager.start. */
    public static Map<String, Object> configOverrides() {
        String url = start();
        Map<String, Object> overrides = new HashMap<>();
        overrides.put("gsdk_server_url", url);
        overrides.put("bsdk_server_url", url);
        return overrides;
    }

    /**
     * Adds a route: method ("GET", "POST", or "*" for any) and a path whose '*' segments match
     * one segment each (e.g. the segments act, *, activities). A later route for the same key replaces it.
     */
    public static void route(String method, String path, Handler handler) {
        ROUTES.put(method.toUpperCase() + " " + normalize(path), handler);
    }

    /** The data file of an area, standin/<area>.json on the class path, read once. */
    public static synchronized JsonObject data(String area) {
        return DATA.computeIfAbsent(area, a -> {
            InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("standin/" + a + ".json");
            if (in == null) throw new IllegalStateException("no data file standin/" + a + ".json");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        });
    }

    /** The requests received on a path (normalized, e.g. "/gumiho/api/v1/config/get"), oldest first. */
    public static List<Request> received(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : RECEIVED) {
            if (r.path.equals(normalize(path))) list.add(r);
        }
        return list;
    }

    private static void installRoutes() throws Exception {
        String pkg = "standin/routes";
        for (URL url : Collections.list(StandInServer.class.getClassLoader().getResources(pkg))) {
            if (!"file".equals(url.getProtocol())) continue;
            String[] names = new File(url.toURI()).list();
            for (String name : names != null ? names : new String[0]) {
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> routes = Class.forName("standin.routes." + name.substring(0, name.length() - 6), true,
                        StandInServer.class.getClassLoader());
                routes.getMethod("install").invoke(null);
            }
        }
    }

    private static void serve(HttpExchange exchange) {
        try (HttpExchange ex = exchange) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Read from the raw target, as a path like "//act/1" is no authority here.
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            Request request = new Request(ex.getRequestMethod().toUpperCase(), normalize(URLDecoder.decode(target[0], StandardCharsets.UTF_8)), body);
            ex.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            parseForm(target.length > 1 ? target[1] : null, request.query);
            request.params.putAll(request.query);
            String type = request.header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, request.params);
            }
            RECEIVED.add(request);
            Handler handler = find(request);
            Reply reply = handler != null ? handler.handle(request) : new Reply(404, "{\"code\":404,\"message\":\"no route\"}");
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        }
    }

    private static Handler find(Request request) {
        String[] segments = request.path.split("/");
        synchronized (ROUTES) {
            for (Map.Entry<String, Handler> route : ROUTES.entrySet()) {
                String[] key = route.getKey().split(" ", 2);
                String[] pattern = key[1].split("/");
                if (!(key[0].equals("*") || key[0].equals(request.method)) || pattern.length != segments.length) continue;
                List<String> wildcards = new ArrayList<>();
                boolean match = true;
                for (int i = 0; i < pattern.length && match; i++) {
                    if (pattern[i].equals("*")) wildcards.add(segments[i]);
                    else match = pattern[i].equals(segments[i]);
                }
                if (match) {
                    request.wildcards.addAll(wildcards);
                    return route.getValue();
                }
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Paths compare with duplicate and trailing slashes dropped: "//act/1/" is "/act/1". */
    private static String normalize(String path) {
        String p = ("/" + path).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }
}
