/*
 * Stands in for the app's school server (stubs/server, see the README): a small working replacement
 * of the server behind API/ApiService, on com.sun.net.httpserver + Gson with an in-memory Store
 * seeded from stubs/server/seed.json. It speaks JSON only and uses no app classes.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The server: {@code new SchoolServer().start()} listens on 127.0.0.1 with a free port;
 * {@link #baseUrl()} ("http://127.0.0.1:PORT/") is what the app gets as its server domain.
 * Requests are handled one at a time on one thread, so handlers may read and write the store freely.
 */
public final class SchoolServer {

    /** Default seed file, relative to the working directory (the project root under Maven). */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /**
     * Every area's endpoints. Each area adds its one line here: {@code XxxEndpoints::register,}.
     */
    private static final List<Consumer<SchoolServer>> AREAS = Arrays.asList(
            CalendarEndpoints::register,
            ReservationEndpoints::register,
            ProfileEndpoints::register,
            BusEndpoints::register,
            HealthEndpoints::register,
            FoodEndpoints::register,
            DocumentEndpoints::register,
            ReserveEndpoints::register,
            DiaryEndpoints::register,
            NoticeEndpoints::register,
            AlbumEndpoints::register,
            GettingInEndpoints::register,
            GuardianEndpoints::register,
            TeacherEndpoints::register,
            DirectorEndpoints::register,
            CoreEndpoints::register
    );

    /** A handler answers one request; see {@link Reply} for what it may return. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    /**
     * Seeds from the system property {@code schoolserver.seed}, else the environment variable
     * {@code SCHOOLSERVER_SEED}, else {@link #DEFAULT_SEED}.
     */
    public SchoolServer() {
        this(Paths.get(seedPath()));
    }

    public SchoolServer(Path seedFile) {
        this.store = Store.load(seedFile);
        for (Consumer<SchoolServer> area : AREAS) {
            area.accept(this);
        }
    }

    private static String seedPath() {
        String p = System.getProperty("schoolserver.seed");
        if (p == null || p.isEmpty()) p = System.getenv("SCHOOLSERVER_SEED");
        return (p == null || p.isEmpty()) ? DEFAULT_SEED : p;
    }

    public Store store() {
        return store;
    }

    // ------------------------------------------------------------------ routes

    /** Registers a POST endpoint; the path is written as in ApiService, with or without a leading slash. */
    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    /**
     * Registers a handler. A path segment written {@code {name}} matches any segment and is read
     * with {@link Request#pathParam(String)}. Registering the same method and path twice fails.
     */
    public void route(String method, String path, Handler handler) {
        String key = method.toUpperCase() + " " + normalize(path);
        if (routes.containsKey(key)) {
            throw new IllegalStateException("endpoint registered twice: " + key);
        }
        routes.put(key, handler);
    }

    static String normalize(String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.replaceAll("/+", "/");
    }

    // ------------------------------------------------------------------ life cycle

    public synchronized SchoolServer start() {
        if (http != null) return this;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the server socket", e);
        }
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        if (http == null) throw new IllegalStateException("not started");
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", ending with a slash as Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
        executor = null;
    }

    // ------------------------------------------------------------------ dispatch

    private volatile boolean serving;
    private volatile long lastServed;

    /** True while a request is being answered or was answered in the last 100 ms (tests wait on it). */
    public boolean busy() {
        return serving || System.currentTimeMillis() - lastServed < 100;
    }

    private void serve(HttpExchange ex) throws IOException {
        serving = true;
        try {
            answer(ex);
        } finally {
            lastServed = System.currentTimeMillis();
            serving = false;
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = normalize(ex.getRequestURI().getPath());
            String method = ex.getRequestMethod().toUpperCase();
            Map<String, String> pathParams = new LinkedHashMap<>();
            Handler handler = find(method, path, pathParams);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (handler == null) {
                System.err.println("[school-server] no endpoint for " + method + " /" + path);
                reply = Reply.error(404, "NOT_FOUND", "no endpoint " + method + " /" + path);
            } else {
                Request request = new Request(this, ex, method, path, pathParams, body);
                reply = toReply(handler.handle(request));
            }
        } catch (ApiError e) {
            reply = e.reply();
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "SERVER_ERROR", String.valueOf(e));
        }
        byte[] out = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Handler find(String method, String path, Map<String, String> pathParams) {
        Handler exact = routes.get(method + " " + path);
        if (exact != null) return exact;
        String[] segs = path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            int sp = key.indexOf(' ');
            if (!key.substring(0, sp).equals(method)) continue;
            String[] pat = key.substring(sp + 1).split("/");
            if (pat.length != segs.length) continue;
            Map<String, String> found = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{") && pat[i].endsWith("}")) {
                    found.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                } else {
                    ok = pat[i].equals(segs[i]);
                }
            }
            if (ok) {
                pathParams.putAll(found);
                return e.getValue();
            }
        }
        return null;
    }

    private static Reply toReply(Object result) {
        if (result instanceof Reply) return (Reply) result;
        if (result == null) return Reply.ok();
        if (result instanceof JsonElement) return Reply.json(result);
        if (result instanceof String) {
            return new Reply(200, "text/plain; charset=UTF-8", ((String) result).getBytes(StandardCharsets.UTF_8));
        }
        return Reply.json(result);
    }

    /** The registered endpoints ("METHOD path"), e.g. for a test that lists what is served. */
    public List<String> endpoints() {
        return new ArrayList<>(routes.keySet());
    }
}
