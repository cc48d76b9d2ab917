/*
 * Stands in for the app's backend (the server behind PrefManager.getEndPoint()) in tests and in
 * the start command: an in-process HTTP server on a free local port that answers the routes the
 * app's ApiClient calls, with JSON built from the data file stubs/server/data.json and from what
 * the app has sent it (users' tokens, devices seen).
 *
 * Every call is POST <url()><route> with a JSON body; the answer is the app's Model envelope
 * {"statusCode": 200, "message": "OK", "result": ...}. A route added with userRoute() needs the
 * header "Authorization: Bearer <token>" of a user (HTTP 401 otherwise); a token comes from the
 * route Token/GetToken for a user/password listed in the data file.
 *
 * Adding a route (other areas): write a class with a static register(StubServer) that calls
 * server.route("Area/Name", (request, user) -> result) or server.userRoute(...), and add one line
 * for it in registerRoutes() below.
 */
package ir.evsavia.razavi.stubserver;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** A route's work: the request body and the signed-in user (null if none) -> the result. */
    public interface Handler {
        JsonElement handle(JsonObject request, JsonObject user) throws ApiError;
    }

    /** Thrown by a handler to answer an error: the HTTP code and the envelope's statusCode/message. */
    public static class ApiError extends Exception {
        final int httpCode;
        final int statusCode;

        public ApiError(int httpCode, int statusCode, String message) {
            super(message);
            this.httpCode = httpCode;
            this.statusCode = statusCode;
        }

        public ApiError(int statusCode, String message) {
            this(200, statusCode, message);
        }
    }

    public static final String API_PATH = "/api/";
    private static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> needsUser = new ConcurrentHashMap<>();
    private final Map<String, Handler> rawRoutes = new ConcurrentHashMap<>();
    private final JsonObject data;
    /** Server state that outlives one request, for the routes to keep what the app sent. */
    private final Map<String, Object> state = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpServer httpServer;
    private ExecutorService executor;

    public StubServer() {
        this(loadData());
    }

    public StubServer(JsonObject data) {
        this.data = data;
        registerRoutes();
    }

    private void registerRoutes() {
        CoreRoutes.register(this);
        MediaRoutes.register(this);
        GuideRoutes.register(this);
        CalendarRoutes.register(this);
        AccountRoutes.register(this);
        PrayersRoutes.register(this);
        NazrRoutes.register(this);
        QuestionsRoutes.register(this);
        ReportsRoutes.register(this);
        DiningRoutes.register(this);
        GroupsRoutes.register(this);
        StartRoutes.register(this);
        LeftoversRoutes.register(this);
        LegacyHomeRoutes.register(this);
    }

    public void route(String route, Handler handler) {
        routes.put(route, handler);
        needsUser.put(route, false);
    }

    public void userRoute(String route, Handler handler) {
        routes.put(route, handler);
        needsUser.put(route, true);
    }

    /**
     * A route for services that answer plain JSON (no envelope) to GET or POST, matched by path
     * prefix: the rest of the path, split at '/', is the request's "path" array.
     */
    public void rawRoute(String prefix, Handler handler) {
        rawRoutes.put(prefix, handler);
    }

    /** The handler registered for a route (null if none), for a later area to extend its answer. */
    public Handler handler(String route) {
        return routes.get(route);
    }

    /** The data file's content (stubs/server/data.json). */
    public JsonObject data() {
        return data;
    }

    /** A named piece of server state, created on first use. */
    @SuppressWarnings("unchecked")
    public <T> T state(String name, java.util.function.Supplier<T> create) {
        return (T) state.computeIfAbsent(name, key -> create.get());
    }

    /** Issues a new token for a user of the data file. */
    public String issueToken(JsonObject user) {
        String token = java.util.UUID.randomUUID().toString();
        tokens.put(token, user.get("userId").getAsString());
        return token;
    }

    public JsonObject findUser(String userId) {
        if (userId == null) {
            return null;
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (userId.equals(user.get("userId").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** Forgets every token, as a server restart would (the app must sign in again). */
    public void revokeTokens() {
        tokens.clear();
    }

    public synchronized void start() throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpServer.createContext(API_PATH, this::serve);
        executor = Executors.newCachedThreadPool();
        httpServer.setExecutor(executor);
        httpServer.start();
    }

    public synchronized void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
            executor.shutdownNow();
            httpServer = null;
        }
    }

    /**
     * Points the app's endpoint setting (PrefManager's "ENDPOINT" in its "pref" preferences) at
     * this server. PrefManager keeps the preferences of the first Context it was given, which
     * under Robolectric can be an earlier test's application, so the setting is written through
     * PrefManager's own preferences object.
     */
    public void pointApp(Context context) {
        try {
            Class<?> prefManager = Class.forName("ir.evsavia.razavi.view.calendar.utils.PrefManager");
            prefManager.getMethod("getInstance", Context.class).invoke(null, context);
            Field field = prefManager.getDeclaredField("pref");
            field.setAccessible(true);
            SharedPreferences preferences = (SharedPreferences) field.get(null);
            preferences.edit().putString("ENDPOINT", url()).commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL to store as the app's endpoint, ending in '/'. */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":"
                + httpServer.getAddress().getPort() + API_PATH;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring(API_PATH.length());
        for (Map.Entry<String, Handler> raw : rawRoutes.entrySet()) {
            if (route.equals(raw.getKey()) || route.startsWith(raw.getKey() + "/")) {
                serveRaw(exchange, route.substring(raw.getKey().length()), raw.getValue());
                return;
            }
        }
        JsonObject envelope = new JsonObject();
        int httpCode = 200;
        try {
            Handler handler = routes.get(route);
            if (handler == null) {
                throw new ApiError(404, 404, "no route " + route);
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new ApiError(405, 405, "POST only");
            }
            JsonObject user = userOf(exchange.getRequestHeaders().getFirst("Authorization"));
            if (needsUser.get(route) && user == null) {
                throw new ApiError(401, 401, "کاربر شناخته نشد");
            }
            JsonObject request;
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonElement body = text.trim().isEmpty() ? null : JsonParser.parseString(text);
                request = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, 400, "bad JSON");
            }
            // Query parameters (the Retrofit services send their arguments so) join the body.
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    if (!request.has(name)) {
                        request.addProperty(name, value);
                    }
                }
            }
            JsonElement result = handler.handle(request, user);
            envelope.addProperty("statusCode", 200);
            envelope.addProperty("message", "OK");
            envelope.add("result", result == null ? JsonNull.INSTANCE : result);
        } catch (ApiError error) {
            httpCode = error.httpCode;
            envelope.addProperty("statusCode", error.statusCode);
            envelope.addProperty("message", error.getMessage());
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveRaw(HttpExchange exchange, String rest, Handler handler) throws IOException {
        JsonObject request = new JsonObject();
        com.google.gson.JsonArray path = new com.google.gson.JsonArray();
        for (String part : rest.split("/")) {
            if (!part.isEmpty()) {
                path.add(URLDecoder.decode(part, "UTF-8"));
            }
        }
        request.add("path", path);
        // The body as sent (the routes decode it themselves).
        try (InputStream in = exchange.getRequestBody()) {
            request.addProperty("body", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        int httpCode = 200;
        JsonElement result;
        try {
            result = handler.handle(request, userOf(exchange.getRequestHeaders().getFirst("Authorization")));
        } catch (ApiError error) {
            httpCode = error.httpCode;
            JsonObject message = new JsonObject();
            message.addProperty("msg", error.getMessage());
            result = message;
        }
        // A handler that sets request "contentType" answers its string result as that text (e.g. XML, HTML).
        String contentType = request.has("contentType") ? request.get("contentType").getAsString() : null;
        byte[] bytes = (contentType != null && result != null && result.isJsonPrimitive() ? result.getAsString()
                : GSON.toJson(result == null ? JsonNull.INSTANCE : result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType != null ? contentType : "application/json; charset=utf-8");
        // A handler that sets request "location" sends the browser on to that address (a redirect).
        if (request.has("location")) {
            exchange.getResponseHeaders().set("Location", request.get("location").getAsString());
            httpCode = 302;
        }
        exchange.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return findUser(tokens.get(authorization.substring("Bearer ".length())));
    }

    /** Reads stubs/server/data.json from the project folder (the working directory of mvn). */
    static JsonObject loadData() {
        return loadData("data.json");
    }

    /** Reads a data file of stubs/server from the project folder, or from the class path. */
    static JsonObject loadData(String name) {
        File file = new File("stubs/server/" + name);
        try {
            if (file.isFile()) {
                return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            try (InputStream in = StubServer.class.getResourceAsStream("/" + name)) {
                if (in == null) {
                    throw new IOException("no stubs/server/" + name + " under " + new File("").getAbsolutePath());
                }
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
