// A small working replacement of the app's backend (own code, written from the app's callers):
// the REST paths under /api/v2 and the GraphQL operations posted to the base URL. It keeps its
// data in memory, seeded from stubs/server/seed.json, and issues OAuth tokens to the registered
// clients. The start command and the tests run it on 127.0.0.1 and point the app at it through the
// app's "quasavel.server" setting.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class StubServer {
    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }
    }

    /** A response: HTTP status and JSON body. */
    public static final class Reply {
        final int status;
        final String body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body.toString();
        }
    }

    /**
     * One area of the backend (account, search, listings, ...): answers the REST paths and GraphQL
     * operations it knows, or null to leave them to the next area.
     */
    public interface Area {
        Reply rest(String path, Request request) throws JSONException;

        JSONObject graphql(String operation, JSONObject variables, Request request) throws JSONException;
    }

    private final HttpServer server;
    private final JSONObject seed;
    /** The areas, asked in turn after the server's own paths. */
    private final List<Area> areas = new ArrayList<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> devices = Collections.synchronizedSet(new LinkedHashSet<>());

    private StubServer(JSONObject seed, int port) throws IOException {
        this.seed = seed;
        // The areas, one line each.
        areas.add(new CompoundsArea(this));
        areas.add(new ListingArea(this));
        areas.add(new AccountArea(this));
        areas.add(new SearchArea(this));
        areas.add(new ActivitiesArea(this));
        areas.add(new ValuationArea(this));
        areas.add(new MyListingsArea(this));
        areas.add(new PaymentArea(this));
        areas.add(new AddListingArea(this));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed data file. */
    public static StubServer start(String seedFile) throws IOException, JSONException {
        return start(seedFile, 0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0: a free one) with the seed data file. */
    public static StubServer start(String seedFile, int port) throws IOException, JSONException {
        return new StubServer(new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)), port);
    }

    /** The area of this type, for the tests and the other areas. */
    public <T extends Area> T area(Class<T> type) {
        for (Area area : areas) if (type.isInstance(area)) return type.cast(area);
        return null;
    }

    /** The seed data, shared by the areas. */
    public JSONObject seed() {
        return seed;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public Set<String> devices() {
        synchronized (devices) {
            return new LinkedHashSet<>(devices);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            requests.add(request);
            reply = route(request);
        } catch (Exception e) {
            reply = error(500, "server_error", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query, headers,
                body.toString(StandardCharsets.UTF_8));
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) return form;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    public static Reply error(int status, String code, String message) {
        return new Reply(status, new JSONObject(Map.of("error", code, "error_description", message)));
    }

    private Reply route(Request request) throws JSONException {
        String path = request.path.replaceAll("/+$", "");
        String type = request.header("Content-Type");
        // A multipart post to the base URL (a photo upload) goes to the areas like a REST path.
        if (path.isEmpty() && request.method.equals("POST") && (type == null || !type.startsWith("multipart/"))) return graphql(request);
        if (path.equals("/api/v2/oauth/token")) return token(request);
        switch (path) {
            case "/api/v2/settings": return reference("settings", request);
            case "/api/v2/location": return reference("location", request);
            case "/api/v2/property_type": return reference("property_type", request);
            case "/api/v2/section": return reference("section", request);
            case "/api/v2/price_filter": return reference("price_filter", request);
            case "/api/v2/estimates/rules": return reference("estimates_rules", request);
            case "/api/v2/announcement": return new Reply(200, seed.getJSONObject("announcement"));
            case "/api/v2/notifications/device/register": return device(request, true);
            case "/api/v2/notifications/device/unregister": return device(request, false);
            default:
                for (Area area : areas) {
                    Reply reply = area.rest(path, request);
                    if (reply != null) return reply;
                }
                return error(404, "not_found", "No such resource: " + request.method + " " + request.path);
        }
    }

    /** The client's credentials: in the query, a form body or a JSON body. */
    static Map<String, String> credentials(Request request) throws JSONException {
        Map<String, String> form = new HashMap<>(request.query);
        String body = request.body.trim();
        if (body.startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                form.put(key, json.optString(key));
            }
        } else {
            form.putAll(parseForm(body));
        }
        return form;
    }

    private Reply token(Request request) throws JSONException {
        Map<String, String> form = credentials(request);
        String clientId = form.get("client_id");
        String secret = form.get("client_secret");
        JSONArray clients = seed.getJSONArray("clients");
        boolean known = false;
        for (int i = 0; i < clients.length(); i++) {
            JSONObject client = clients.getJSONObject(i);
            if (client.getString("id").equals(clientId) && client.getString("secret").equals(secret)) known = true;
        }
        if (!known) return error(401, "invalid_client", "Unknown client");
        String grant = form.getOrDefault("grant_type", "client_credentials");
        if (!grant.equals("client_credentials")) {
            // The user grants (password, refresh_token) belong to the account area.
            for (Area area : areas) if (area instanceof AccountArea) return area.rest("/api/v2/oauth/token", request);
            return error(400, "unsupported_grant_type", grant);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, clientId);
        JSONObject reply = new JSONObject();
        reply.put("access_token", token);
        reply.put("token_type", "Bearer");
        reply.put("expires_in", 3600);
        return new Reply(200, reply);
    }

    /** Reference data of one kind, in the language the request asks for (Arabic or English). */
    private Reply reference(String name, Request request) throws JSONException {
        JSONObject kind = seed.getJSONObject("reference").getJSONObject(name);
        String language = request.header("Accept-Language");
        language = language != null && language.toLowerCase().startsWith("ar") ? "ar" : "en";
        return new Reply(200, kind.has(language) ? kind.get(language) : kind);
    }

    private Reply device(Request request, boolean register) throws JSONException {
        String token = new JSONObject(request.body.isEmpty() ? "{}" : request.body).optString("fcm_token", "");
        if (token.isEmpty()) return error(422, "invalid_request", "fcm_token is required");
        if (register) devices.add(token); else devices.remove(token);
        return new Reply(200, new JSONObject(Map.of("success", true)));
    }

    private Reply graphql(Request request) throws JSONException {
        JSONObject body = new JSONObject(request.body);
        String operation = body.optString("operationName", "");
        // Without an operationName a GraphQL server runs the document's one operation, named in its text.
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("^\\s*(?:query|mutation)\\s+(\\w+)").matcher(body.optString("query"));
        if (operation.isEmpty() && named.find()) operation = named.group(1);
        JSONObject data = new JSONObject();
        switch (operation) {
            case "getUserNPSTypeData":
                data.put("getNpsData", seed.has("nps") ? seed.get("nps") : JSONObject.NULL);
                break;
            case "mortgageURL": {
                JSONObject result = new JSONObject();
                result.put("__typename", "MortgageURL");
                result.put("statusCode", 200);
                result.put("statusMessage", "OK");
                result.put("data", seed.getString("mortgageUrl"));
                data.put("mortgageURL", result);
                break;
            }
            default: {
                JSONObject variables = body.optJSONObject("variables");
                // GraphQL servers also take the variables as a JSON text, as the map search sends them.
                if (variables == null && !body.optString("variables").isEmpty()) variables = new JSONObject(body.getString("variables"));
                if (variables == null) variables = new JSONObject();
                for (Area area : areas) {
                    JSONObject answer = area.graphql(operation, variables, request);
                    if (answer != null) return new Reply(200, new JSONObject().put("data", answer));
                }
                JSONObject error = new JSONObject(Map.of("message", "Unknown operation " + operation));
                return new Reply(200, new JSONObject().put("data", JSONObject.NULL).put("errors", new JSONArray().put(error)));
            }
        }
        return new Reply(200, new JSONObject().put("data", data));
    }
}
