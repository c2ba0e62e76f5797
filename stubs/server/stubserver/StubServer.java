package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own back ends (every *.example host the code names). One server listens
 * on the ports those URLs name (8099, 80, 443 with TLS); stubs/hosts, handed to the JVM as
 * jdk.net.hosts.file (or written by the server where that names another file, see address()),
 * maps the hosts to this machine. Each part's endpoints live in a class of
 * this package whose name ends in "Routes" and that has a static {@code register()}; its
 * catalogue data is the part's section of stubs/catalogue.json (system property
 * stub.catalogue replaces the file).
 */
public final class StubServer {

    /** Answers one request: a String, byte[] or Streamed is sent as is, anything else as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A body of a known length, sent as it is read: a large file is never held whole. */
    public static final class Streamed {
        final long length;
        final InputStream in;

        public Streamed(long length, InputStream in) {
            this.length = length;
            this.in = in;
        }
    }

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String host, String path, Map<String, String> query,
                Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or the form / query fields as a JSON object. */
        public JsonObject json() {
            String text = text().trim();
            if (text.startsWith("{")) {
                return new JsonParser().parse(text).getAsJsonObject();
            }
            JsonObject fields = new JsonObject();
            for (Map.Entry<String, String> e : parse(text).entrySet()) {
                fields.addProperty(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, String> e : query.entrySet()) {
                fields.addProperty(e.getKey(), e.getValue());
            }
            return fields;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    public static final Gson GSON = new Gson();
    static final int[] HTTP_PORTS = {8099, 80, 10081, 8008};
    static final int HTTPS_PORT = 443;

    // Kept in the system properties: Robolectric may load this class in more than one class
    // loader, and all of them must share the one running server and what it received.
    @SuppressWarnings("unchecked")
    static Map<String, Handler> routes() {
        return (Map<String, Handler>) shared("stubserver.routes");
    }

    @SuppressWarnings("unchecked")
    static Map<String, List<String>> received() {
        return (Map<String, List<String>>) shared("stubserver.received");
    }

    static synchronized Object shared(String key) {
        Object value = System.getProperties().get(key);
        if (value == null) {
            value = new ConcurrentHashMap<>();
            System.getProperties().put(key, value);
        }
        return value;
    }

    /** Starts the server once per JVM, with every *Routes class of this package registered. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get("stubserver.started") != null) {
                return;
            }
            try {
                registerRoutes();
                String address = address();
                for (int port : HTTP_PORTS) {
                    HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 64);
                    serve(server);
                }
                HttpsServer https = HttpsServer.create(new InetSocketAddress(address, HTTPS_PORT), 64);
                SSLContext tls = tls();
                initTlsGroups(tls);
                https.setHttpsConfigurator(new HttpsConfigurator(tls));
                serve(https);
            } catch (Exception e) {
                throw new IllegalStateException("stub server could not start", e);
            }
            System.getProperties().put("stubserver.started", Boolean.TRUE);
        }
    }

    /**
     * The loopback address the server listens on. Where jdk.net.hosts.file names another file
     * than stubs/hosts, the server writes stubs/hosts there with its own address, one of
     * 127.0.0.0/8 that stands for this checkout: runs from several checkouts at once then do not
     * meet on the same ports.
     */
    static String address() throws Exception {
        File template = new File("stubs/hosts");
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts == null || new File(hosts).getCanonicalFile().equals(template.getCanonicalFile())) {
            return "127.0.0.1";
        }
        int hash = new File(".").getCanonicalPath().hashCode();
        String address = "127." + (hash >>> 16 & 0xff) + "." + (hash >>> 8 & 0xff) + "." + (1 + (hash & 0xff) % 254);
        String text = new String(Files.readAllBytes(template.toPath()), StandardCharsets.UTF_8);
        Files.write(Paths.get(hosts), text.replace("127.0.0.1 ", address + " ").getBytes(StandardCharsets.UTF_8));
        return address;
    }

    static void registerRoutes() throws Exception {
        File dir = new File(StubServer.class.getResource("StubServer.class").toURI()).getParentFile();
        String[] names = dir.list();
        if (names == null) {
            names = new String[0];
        }
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith("Routes.class")) {
                Class<?> routes = Class.forName("stubserver." + name.substring(0, name.length() - 6));
                routes.getMethod("register").invoke(null);
            }
        }
    }

    /**
     * The JDK's TLS server reads its EC groups once, from the first security provider. Robolectric
     * puts Conscrypt first, which refuses some groups, and the failed read breaks every later TLS
     * exchange of the JVM; so they are read here with Conscrypt set aside for a moment.
     */
    static void initTlsGroups(SSLContext tls) {
        Provider[] providers = Security.getProviders();
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getName().equals("Conscrypt")) {
                Security.removeProvider("Conscrypt");
                try {
                    tls.createSSLEngine();
                } finally {
                    Security.insertProviderAt(providers[i], i + 1);
                }
                return;
            }
        }
        tls.createSSLEngine();
    }

    static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File("stubs/server/stub-key.p12"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static void serve(HttpServer server) {
        server.createContext("/", StubServer::dispatch);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * A route is a path ("/5gmobile-ws/api/client/menu/newList"); one ending in "*" matches every
     * path with that prefix. The same path on any host and port reaches the same handler.
     */
    public static void route(String path, Handler handler) {
        if (routes().putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("two parts serve " + path);
        }
    }

    static void dispatch(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = read(exchange.getRequestBody());
            Request request = new Request(exchange.getRequestMethod(),
                    exchange.getRequestHeaders().getFirst("Host"), path,
                    parse(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(), body);
            if (Boolean.getBoolean("stub.requests")) {
                // the start's --requests: each request as it comes, the body of a POST on one line
                String query = exchange.getRequestURI().getRawQuery();
                System.out.println("<<< " + request.method + " " + request.host + path + (query == null ? "" : "?" + query)
                        + (body.length == 0 ? "" : "\n" + (request.text().indexOf('\uFFFD') >= 0 ? body.length + " bytes"
                        : request.text().replaceAll("\\p{Cntrl}+", " "))));
            }
            received().computeIfAbsent(path, k -> new CopyOnWriteArrayList<>())
                    .add(request.text().isEmpty() ? String.valueOf(exchange.getRequestURI().getRawQuery()) : request.text());
            Handler handler = find(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no stub for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer = handler.handle(request);
            if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else if (answer instanceof Streamed) {
                Streamed streamed = (Streamed) answer;
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, streamed.length == 0 ? -1 : streamed.length);
                try (OutputStream out = exchange.getResponseBody(); InputStream in = streamed.in) {
                    byte[] buffer = new byte[65536];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (answer instanceof String) {
                send(exchange, 200, "text/html;charset=UTF-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                String json = answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer);
                send(exchange, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                exchange.close();
            }
        }
    }

    static Handler find(String path) {
        Handler exact = routes().get(path);
        if (exact != null) {
            return exact;
        }
        String best = null;
        for (String key : routes().keySet()) {
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes().get(best);
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            try {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
                // a malformed field is left out
            }
        }
        return fields;
    }

    /** The part's section of the catalogue (stubs/catalogue.json, or the file stub.catalogue names). */
    public static JsonObject catalogue(String section) {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(
                System.getProperty("stub.catalogue", "stubs/catalogue.json")), StandardCharsets.UTF_8)) {
            JsonElement part = new JsonParser().parse(in).getAsJsonObject().get(section);
            return part == null ? new JsonObject() : part.getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("catalogue unreadable", e);
        }
    }

    /** The bodies (or query strings) of the requests made to a path so far, oldest first. */
    public static List<String> requests(String path) {
        List<String> bodies = received().get(path);
        return bodies == null ? Collections.<String>emptyList() : new ArrayList<>(bodies);
    }

    /** {"resultCode":0,"resultMsg":"success","data":data}, the envelope of the 5gmobile-ws back end. */
    public static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 0);
        answer.addProperty("resultMsg", "success");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return answer;
    }

    private StubServer() {
    }
}
