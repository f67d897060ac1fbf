// Stand-in for the account part of the app's backend (own code, written from the app's callers):
// users seeded from seed.json "accounts", sign-up (createUser), log-in with e-mail and password
// (generateAccessToken and /api/v2/oauth/token with grant types password and refresh_token),
// the user fetch (/api/v2/user), reset password, deleteUserAccount and createFeedback. Passwords
// and tokens are checked for real; other areas ask userFor(request) who is calling.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountArea implements StubServer.Area {
    private static final int EXPIRES_IN = 3600;

    private final StubServer server;
    /** The users by e-mail (lower case). */
    private final Map<String, JSONObject> users = Collections.synchronizedMap(new HashMap<>());
    /** Access token -> e-mail of its user, or "" for a client token. */
    private final Map<String, String> accessTokens = Collections.synchronizedMap(new HashMap<>());
    /** Refresh token -> e-mail of its user. */
    private final Map<String, String> refreshTokens = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> resetRequests = Collections.synchronizedSet(new HashSet<>());
    private final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<>());
    private int nextId = 1000;

    public AccountArea(StubServer server) {
        this.server = server;
        try {
            JSONArray accounts = server.seed().getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject user = new JSONObject(accounts.getJSONObject(i).toString());
                users.put(user.getString("email").toLowerCase(), user);
                nextId = Math.max(nextId, user.getInt("id") + 1);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("seed.json accounts", e);
        }
    }

    /** The user whose bearer token the request carries, or null (no token, a client token, unknown). */
    public JSONObject userFor(StubServer.Request request) {
        String auth = request.header("Authorization");
        if (auth == null) return null;
        // The photo upload sends the token without the "Bearer " prefix.
        String email = accessTokens.get(auth.toLowerCase().startsWith("bearer ") ? auth.substring(7).trim() : auth.trim());
        return email == null || email.isEmpty() ? null : users.get(email);
    }

    /** The user stored under this e-mail, or null. */
    public JSONObject user(String email) {
        return users.get(email.toLowerCase());
    }

    /** The feedback messages received, oldest first. */
    public List<JSONObject> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    private boolean knownClient(String id, String secret) throws JSONException {
        JSONArray clients = server.seed().getJSONArray("clients");
        for (int i = 0; i < clients.length(); i++) {
            JSONObject client = clients.getJSONObject(i);
            if (client.getString("id").equals(id) && client.getString("secret").equals(secret)) return true;
        }
        return false;
    }

    /** Issues an access token (and for a user a refresh token); returns {access, refresh}. */
    private String[] issue(String email) {
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, email);
        String refresh = email.isEmpty() ? "" : UUID.randomUUID().toString();
        if (!email.isEmpty()) refreshTokens.put(refresh, email);
        return new String[]{access, refresh};
    }

    // ---- REST ----

    @Override
    public StubServer.Reply rest(String path, StubServer.Request request) throws JSONException {
        if (path.equals("/api/v2/oauth/token")) return restToken(request);
        if (path.equals("/api/v2/user") && request.method.equals("GET")) {
            JSONObject user = userFor(request);
            if (user == null) return StubServer.error(401, "invalid_token", "No user for this token");
            return new StubServer.Reply(200, restUser(user));
        }
        return null;
    }

    /** The password and refresh_token grants (the server answers client_credentials itself). */
    private StubServer.Reply restToken(StubServer.Request request) throws JSONException {
        Map<String, String> form = StubServer.credentials(request);
        String email;
        String grant = form.getOrDefault("grant_type", "");
        if (grant.equals("password")) {
            JSONObject user = users.get(form.getOrDefault("username", "").toLowerCase());
            if (user == null || !user.getString("password").equals(form.get("password"))) {
                return StubServer.error(400, "invalid_grant", "Invalid username and password combination");
            }
            email = user.getString("email").toLowerCase();
        } else if (grant.equals("refresh_token")) {
            email = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (email == null || !users.containsKey(email)) return StubServer.error(400, "invalid_grant", "Invalid refresh token");
        } else {
            return StubServer.error(400, "unsupported_grant_type", grant);
        }
        String[] tokens = issue(email);
        JSONObject reply = new JSONObject();
        reply.put("access_token", tokens[0]);
        reply.put("refresh_token", tokens[1]);
        reply.put("token_type", "Bearer");
        reply.put("expires_in", EXPIRES_IN);
        return new StubServer.Reply(200, reply);
    }

    private static JSONObject restUser(JSONObject user) throws JSONException {
        JSONObject out = new JSONObject();
        out.put("id", user.getInt("id"));
        out.put("full_name", user.getString("full_name"));
        out.put("email", user.getString("email"));
        out.put("phone_number", user.getString("phone_number"));
        out.put("country_code", user.getString("country_code"));
        out.put("image", user.optString("image", ""));
        out.put("type", user.optInt("type", 1));
        out.put("active", user.optBoolean("active", true));
        out.put("has_whatsapp", user.optBoolean("has_whatsapp", false));
        out.put("created_at", user.optString("created_at", ""));
        return out;
    }

    // ---- GraphQL ----

    private static final Pattern GRANT = Pattern.compile("grantType\\s*:\\s*\"(\\w+)\"");

    /**
     * The app's auth calls post the raw query with the variables as a JSON string and no operation
     * name, so the operation is told by its root field.
     */
    @Override
    public JSONObject graphql(String operation, JSONObject variables, StubServer.Request request) throws JSONException {
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        String query = body.optString("query", "");
        Object raw = body.opt("variables");
        JSONObject vars = raw instanceof JSONObject ? (JSONObject) raw
                : raw instanceof String && ((String) raw).trim().startsWith("{") ? new JSONObject((String) raw) : variables;
        JSONObject data = new JSONObject();
        if (query.contains("generateAccessToken")) {
            Matcher grant = GRANT.matcher(query);
            data.put("generateAccessToken", generateAccessToken(grant.find() ? grant.group(1) : "", vars));
        } else if (query.contains("createUser")) {
            data.put("createUser", createUser(vars, request));
        } else if (query.contains("resetPassword")) {
            data.put("resetPassword", resetPassword(vars, request));
        } else if (query.contains("deleteUserAccount")) {
            data.put("deleteUserAccount", deleteUserAccount(request));
        } else if (query.contains("createFeedback")) {
            data.put("createFeedback", createFeedback(vars, request));
        } else {
            return null;
        }
        return data;
    }

    private static JSONObject status(int code, String message) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("statusCode", code);
        reply.put("statusMessage", message);
        return reply;
    }

    private JSONObject generateAccessToken(String grant, JSONObject vars) throws JSONException {
        if (!knownClient(vars.optString("clientId"), vars.optString("clientSecret"))) {
            return status(401, "invalid_client").put("data", JSONObject.NULL);
        }
        String email;
        switch (grant) {
            case "client_credentials":
                email = "";
                break;
            case "password": {
                JSONObject user = users.get(vars.optString("username").toLowerCase());
                if (user == null || !user.getString("password").equals(vars.optString("password"))) {
                    return status(400, "Invalid username and password combination").put("data", JSONObject.NULL);
                }
                email = user.getString("email").toLowerCase();
                break;
            }
            case "refresh_token":
                email = refreshTokens.remove(vars.optString("refreshToken"));
                if (email == null || !users.containsKey(email)) return status(400, "Invalid refresh token").put("data", JSONObject.NULL);
                break;
            default:
                return status(400, "unsupported_grant_type").put("data", JSONObject.NULL);
        }
        String[] tokens = issue(email);
        JSONObject token = new JSONObject();
        token.put("accessToken", tokens[0]);
        token.put("expiresIn", EXPIRES_IN);
        token.put("tokenType", "Bearer");
        if (!email.isEmpty()) {
            token.put("refreshToken", tokens[1]);
            JSONObject user = users.get(email);
            token.put("user", new JSONObject()
                    .put("id", user.getInt("id"))
                    .put("phoneNumber", user.getString("phone_number"))
                    .put("createdAt", user.optString("created_at", ""))
                    .put("hasWhatsApp", user.optBoolean("has_whatsapp", false)));
        }
        return status(200, "OK").put("data", token);
    }

    private boolean hasToken(StubServer.Request request) {
        String auth = request.header("Authorization");
        return auth != null && auth.toLowerCase().startsWith("bearer ") && accessTokens.containsKey(auth.substring(7).trim());
    }

    private static JSONObject failure(int code, String path, String message) throws JSONException {
        JSONObject error = new JSONObject().put("path", path).put("messages", new JSONArray().put(message));
        return new JSONObject().put("statusCode", code).put("data", JSONObject.NULL).put("errors", new JSONArray().put(error));
    }

    private JSONObject createUser(JSONObject vars, StubServer.Request request) throws JSONException {
        if (!hasToken(request) || !knownClient(vars.optString("clientId"), vars.optString("clientSecret"))) {
            return failure(401, "clientId", "Unauthorized client");
        }
        JSONObject input = vars.optJSONObject("input");
        if (input == null) return failure(422, "input", "Input is required");
        String[] required = {"fullName", "email", "phoneNumber", "password"};
        for (String field : required) {
            if (input.optString(field).trim().isEmpty()) return failure(422, field, "This value should not be blank.");
        }
        String email = input.getString("email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return failure(422, "email", "This value is not a valid email address.");
        if (users.containsKey(email)) return failure(422, "email", "This email is already used.");
        JSONObject user = new JSONObject();
        synchronized (this) {
            user.put("id", nextId++);
        }
        user.put("full_name", input.getString("fullName"));
        user.put("email", input.getString("email").trim());
        user.put("phone_number", input.getString("phoneNumber"));
        user.put("country_code", input.optString("countryCode", ""));
        user.put("password", input.getString("password"));
        user.put("has_whatsapp", input.optBoolean("hasWhatsApp", false));
        user.put("type", 1);
        user.put("active", true);
        user.put("image", "");
        user.put("created_at", java.time.Instant.now().toString());
        users.put(email, user);
        String[] tokens = issue(email);
        JSONObject data = new JSONObject();
        data.put("accessToken", tokens[0]);
        data.put("expiresIn", EXPIRES_IN);
        data.put("tokenType", "Bearer");
        data.put("refreshToken", tokens[1]);
        data.put("user", new JSONObject()
                .put("id", user.getInt("id"))
                .put("email", user.getString("email"))
                .put("fullName", user.getString("full_name"))
                .put("phoneNumber", user.getString("phone_number"))
                .put("countryCode", user.getString("country_code")));
        return new JSONObject().put("statusCode", 200).put("data", data).put("errors", JSONObject.NULL);
    }

    private JSONObject resetPassword(JSONObject vars, StubServer.Request request) throws JSONException {
        if (!hasToken(request)) return status(401, "Unauthorized");
        String email = vars.optString("username").trim().toLowerCase();
        if (!users.containsKey(email)) return status(404, "No user with this email");
        if (!resetRequests.add(email)) return status(400, "A reset was already requested for this email");
        return status(200, "A reset link was sent to your email");
    }

    private JSONObject deleteUserAccount(StubServer.Request request) throws JSONException {
        JSONObject user = userFor(request);
        if (user == null) return status(401, "Unauthorized");
        String email = user.getString("email").toLowerCase();
        users.remove(email);
        synchronized (accessTokens) {
            accessTokens.values().removeIf(email::equals);
        }
        synchronized (refreshTokens) {
            refreshTokens.values().removeIf(email::equals);
        }
        return status(200, "Account deleted");
    }

    private JSONObject createFeedback(JSONObject vars, StubServer.Request request) throws JSONException {
        if (!hasToken(request)) return status(401, "Unauthorized").put("data", JSONObject.NULL);
        String message = vars.optString("message").trim();
        if (message.isEmpty()) return status(422, "message is required").put("data", JSONObject.NULL);
        JSONObject entry = new JSONObject();
        entry.put("author", vars.optString("name"));
        entry.put("email", vars.optString("email"));
        entry.put("message", message);
        JSONObject user = userFor(request);
        entry.put("userId", user == null ? JSONObject.NULL : user.get("id"));
        feedback.add(entry);
        return status(200, "OK").put("data", "Feedback received");
    }
}
