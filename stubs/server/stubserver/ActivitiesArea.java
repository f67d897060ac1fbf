// The activities area of the backend stand-in (own code, written from the app's callers): per-user
// favorites (GET /api/v2/user/{userId}/favourite, POST /api/v2/favourite,
// DELETE /api/v2/listing/{id}/favourite), notes (GET /api/v2/user/{userId}/notes,
// POST /api/v2/listing/note, DELETE /api/v2/listing/{id}/note) and the paged list of the listings
// the user sent leads on (GET /api/v2/user/my-lead), read from the leads ListingArea keeps: those
// sent with one of the user's tokens or with the user's e-mail. Every call needs a user: the bearer
// token, looked up in the signed-in sessions.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ActivitiesArea implements StubServer.Area {
    private static final Map<StubServer, ActivitiesArea> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Pattern USER_LIST = Pattern.compile("/api/v2/user/(\\d+)/(favourite|notes)");
    private static final Pattern LISTING_ITEM = Pattern.compile("/api/v2/listing/(\\d+)/(favourite|note)");

    private final StubServer server;
    /** Access token to user id: the signed-in sessions. */
    private final Map<String, Long> sessions = Collections.synchronizedMap(new HashMap<>());
    private final Map<Long, String> emails = Collections.synchronizedMap(new HashMap<>());
    private final Map<Long, Set<Long>> favorites = new HashMap<>();
    private final Map<Long, Map<Long, String>> notes = new HashMap<>();

    public ActivitiesArea(StubServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
    }

    public static ActivitiesArea of(StubServer server) {
        return BY_SERVER.get(server);
    }

    /** Signs a user in under an access token (the account area's login does this for real users). */
    public void signIn(String accessToken, long userId, String email) {
        sessions.put(accessToken, userId);
        emails.put(userId, email);
    }

    /** The caller: a session signed in here, or a user the account area knows by the bearer token. */
    private Long userOf(StubServer.Request request) {
        Long user = sessions.get(ListingArea.user(request));
        JSONObject account = user == null ? server.area(AccountArea.class).userFor(request) : null;
        if (account == null) return user;
        signIn(ListingArea.user(request), account.optLong("id"), account.optString("email"));
        return account.optLong("id");
    }

    public synchronized List<Long> favoritesOf(long userId) {
        return new ArrayList<>(favorites.getOrDefault(userId, Collections.emptySet()));
    }

    public synchronized Map<Long, String> notesOf(long userId) {
        return new LinkedHashMap<>(notes.getOrDefault(userId, Collections.emptyMap()));
    }

    @Override
    public StubServer.Reply rest(String path, StubServer.Request request) throws JSONException {
        Matcher list = USER_LIST.matcher(path);
        Matcher item = LISTING_ITEM.matcher(path);
        boolean favorite = path.equals("/api/v2/favourite");
        boolean note = path.equals("/api/v2/listing/note");
        boolean leads = path.equals("/api/v2/user/my-lead");
        if (!list.matches() && !item.matches() && !favorite && !note && !leads) return null;
        Long user = userOf(request);
        if (user == null) return StubServer.error(401, "unauthorized", "Log in first");
        synchronized (this) {
            if (list.matches() && request.method.equals("GET")) {
                if (Long.parseLong(list.group(1)) != user) return StubServer.error(403, "forbidden", "Not your list");
                return list.group(2).equals("favourite") ? favoritePage(user, request) : notePage(user, request);
            }
            if (favorite && request.method.equals("POST")) return addFavorites(user, request);
            if (note && request.method.equals("POST")) return addNotes(user, request);
            if (item.matches() && request.method.equals("DELETE")) {
                long listingId = Long.parseLong(item.group(1));
                boolean removed = item.group(2).equals("favourite")
                        ? favorites.computeIfAbsent(user, k -> new LinkedHashSet<>()).remove(listingId)
                        : notes.computeIfAbsent(user, k -> new LinkedHashMap<>()).remove(listingId) != null;
                if (!removed) return StubServer.error(404, "not_found", "No " + item.group(2) + " on listing " + listingId);
                return new StubServer.Reply(200, JSONObject.quote("Deleted"));
            }
        }
        if (leads && request.method.equals("GET")) return leadPage(request);
        return StubServer.error(405, "method_not_allowed", request.method + " " + path);
    }

    @Override
    public JSONObject graphql(String operation, JSONObject variables, StubServer.Request request) {
        return null;
    }

    /** The ids of the body's "listing" array; every one must be a known listing. */
    private StubServer.Reply addFavorites(long user, StubServer.Request request) throws JSONException {
        JSONArray ids = new JSONObject(request.body.isEmpty() ? "{}" : request.body).optJSONArray("listing");
        if (ids == null || ids.length() == 0) return StubServer.error(422, "invalid_request", "listing is required");
        for (int i = 0; i < ids.length(); i++) {
            if (listing(ids.getLong(i)) == null) return StubServer.error(422, "invalid_request", "No listing " + ids.get(i));
        }
        Set<Long> mine = favorites.computeIfAbsent(user, k -> new LinkedHashSet<>());
        for (int i = 0; i < ids.length(); i++) mine.add(ids.getLong(i));
        return new StubServer.Reply(200, JSONObject.quote("Saved"));
    }

    /** The body's "notes": {listingId, note}; an empty note removes that listing's note. */
    private StubServer.Reply addNotes(long user, StubServer.Request request) throws JSONException {
        JSONArray posted = new JSONObject(request.body.isEmpty() ? "{}" : request.body).optJSONArray("notes");
        if (posted == null || posted.length() == 0) return StubServer.error(422, "invalid_request", "notes is required");
        for (int i = 0; i < posted.length(); i++) {
            if (listing(posted.getJSONObject(i).optLong("listingId", -1)) == null) {
                return StubServer.error(422, "invalid_request", "No listing " + posted.getJSONObject(i).opt("listingId"));
            }
        }
        Map<Long, String> mine = notes.computeIfAbsent(user, k -> new LinkedHashMap<>());
        for (int i = 0; i < posted.length(); i++) {
            JSONObject one = posted.getJSONObject(i);
            String text = one.optString("note", "").trim();
            if (text.isEmpty()) mine.remove(one.getLong("listingId"));
            else mine.put(one.getLong("listingId"), text);
        }
        return new StubServer.Reply(200, JSONObject.quote("Saved"));
    }

    private StubServer.Reply favoritePage(long user, StubServer.Request request) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (long id : favorites.getOrDefault(user, Collections.emptySet())) {
            JSONObject listing = listing(id);
            if (listing != null) items.add(new JSONObject(listing.toString()).put("is_favourite", true));
        }
        JSONObject page = page(items, request, 100).put("custom_parameters", new JSONObject().put("user_key", "u" + user));
        return new StubServer.Reply(200, new JSONObject().put("favourite", page));
    }

    private StubServer.Reply notePage(long user, StubServer.Request request) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (Map.Entry<Long, String> e : notes.getOrDefault(user, Collections.emptyMap()).entrySet()) {
            JSONObject listing = listing(e.getKey());
            if (listing != null) items.add(new JSONObject(listing.toString()).put("user_note", e.getValue()));
        }
        return new StubServer.Reply(200, new JSONObject().put("note", page(items, request, 100)));
    }

    /** The listings the caller's leads were on, the latest lead first, each listing once. */
    private StubServer.Reply leadPage(StubServer.Request request) throws JSONException {
        Long user = userOf(request);
        Set<String> tokens = new LinkedHashSet<>();
        synchronized (sessions) {
            for (Map.Entry<String, Long> s : sessions.entrySet()) {
                if (s.getValue().equals(user)) tokens.add(s.getKey());
            }
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject lead : ListingArea.of(server).allLeads()) {
            if (tokens.contains(lead.optString("user")) || lead.optString("email").equalsIgnoreCase(emails.get(user))) all.add(lead);
        }
        all.sort((a, b) -> Long.compare(b.optLong("seq"), a.optLong("seq")));
        Set<Long> seen = new LinkedHashSet<>();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject lead : all) {
            JSONObject listing = lead.has("listingId") ? listing(lead.getLong("listingId")) : null;
            if (listing != null && seen.add(lead.getLong("listingId"))) items.add(listing);
        }
        return new StubServer.Reply(200, new JSONObject().put("lead", page(items, request, 10)));
    }

    /** One page (page from 1, limit items) with the page number, size and total. */
    private static JSONObject page(List<JSONObject> items, StubServer.Request request, int defaultLimit) throws JSONException {
        int page = Math.max(1, parse(request.query.get("page"), 1));
        int limit = Math.max(1, parse(request.query.get("limit"), defaultLimit));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) out.put(items.get(i));
        return new JSONObject().put("items", out).put("current_page_number", page)
                .put("num_items_per_page", limit).put("total_count", items.size());
    }

    private static int parse(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private JSONObject listing(long id) {
        return ListingArea.of(server).listing(id);
    }
}
