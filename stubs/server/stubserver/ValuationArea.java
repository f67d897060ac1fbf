// The valuations area of the backend stand-in (own code, written from the app's callers). The app
// posts each call as {"query": text, "variables": JSON text} to the base URL:
// - getLocationByKeyword(keyword, estimatable): the locations of the reference data whose name (in
//   English or Arabic) holds the keyword; with estimatable:true only those marked "estimate".
// - createValutation (field createValuation): an estimate for the location and the flat's attributes,
//   computed from the search area's live sale listings of flats in that location (or, with none
//   there, in its parent): the price per square metre of each, weighted by how many of the rooms,
//   bathrooms, finish and payment method match, times the area. The confidence falls with the
//   spread of those prices and rises with their number. It is kept for the caller (the user of
//   the bearer token), with the change from that user's previous estimate of the same location.
// - getUserValuations(email): the estimates kept for that user, newest first; a caller may only
//   read their own.
// A request the server refuses (no user, an unknown or unvaluable location, a missing variable, no
// listings to compare with) fails with an HTTP error.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ValuationArea implements StubServer.Area {
    private static final Pattern OPERATION = Pattern.compile("^\\s*(?:query|mutation)\\s+(\\w+)");
    private static final String[] REQUIRED = {"locationId", "rooms", "bathrooms", "floor", "finishType", "paymentMethod", "view", "area", "belongsToUser"};

    private final StubServer server;
    /** Location id -> the location of the reference data (English), its Arabic name and its parent. */
    private final Map<Integer, JSONObject> locations = new LinkedHashMap<>();
    private final Map<Integer, String> arabic = new HashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    /** User e-mail -> that user's estimates, oldest first. */
    private final Map<String, List<JSONObject>> estimates = new HashMap<>();
    private int nextId = 1;

    public ValuationArea(StubServer server) {
        this.server = server;
        try {
            JSONObject location = server.seed().getJSONObject("reference").getJSONObject("location");
            addLocations(location.getJSONObject("en").getJSONArray("locations"), 0);
            addArabic(location.getJSONObject("ar").getJSONArray("locations"));
        } catch (JSONException e) {
            throw new IllegalStateException("seed.json reference locations", e);
        }
    }

    private void addLocations(JSONArray list, int parent) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject location = list.getJSONObject(i);
            locations.put(location.getInt("id"), location);
            if (parent != 0) parents.put(location.getInt("id"), parent);
            JSONArray children = location.optJSONArray("children");
            if (children != null) addLocations(children, location.getInt("id"));
        }
    }

    private void addArabic(JSONArray list) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            arabic.put(list.getJSONObject(i).getInt("id"), list.getJSONObject(i).getString("title"));
            JSONArray children = list.getJSONObject(i).optJSONArray("children");
            if (children != null) addArabic(children);
        }
    }

    /** The estimates kept for the user with this e-mail, oldest first. */
    public List<JSONObject> estimates(String email) {
        synchronized (estimates) {
            return new ArrayList<>(estimates.getOrDefault(email.toLowerCase(Locale.ROOT), new ArrayList<>()));
        }
    }

    @Override
    public StubServer.Reply rest(String path, StubServer.Request request) {
        return null;
    }

    @Override
    public JSONObject graphql(String operation, JSONObject variables, StubServer.Request request) throws JSONException {
        if (operation.isEmpty()) {
            JSONObject body = new JSONObject(request.body);
            Matcher name = OPERATION.matcher(body.optString("query", ""));
            if (!name.find()) return null;
            operation = name.group(1);
            Object raw = body.opt("variables");
            variables = raw instanceof JSONObject ? (JSONObject) raw
                    : raw instanceof String && !((String) raw).isEmpty() ? new JSONObject((String) raw) : new JSONObject();
        }
        switch (operation) {
            case "getLocationByKeyword":
                return new JSONObject().put("locationList", new JSONObject().put("data", search(variables, request)));
            case "createValutation":
                return new JSONObject().put("createValuation", new JSONObject().put("estimate", create(variables, request)));
            case "getUserValuations":
                return new JSONObject().put("getUserValuations", userValuations(variables, request));
            default:
                return null;
        }
    }

    // ---- location search ----

    private JSONArray search(JSONObject variables, StubServer.Request request) throws JSONException {
        String keyword = variables.optString("keyword", "").trim().toLowerCase(Locale.ROOT);
        boolean estimatable = variables.optBoolean("estimatable", false);
        boolean inArabic = arabic(request);
        JSONArray result = new JSONArray();
        for (JSONObject location : locations.values()) {
            int id = location.getInt("id");
            if (estimatable && !location.optBoolean("estimate", false)) continue;
            String english = location.getString("title");
            String local = arabic.getOrDefault(id, english);
            if (!keyword.isEmpty() && !english.toLowerCase(Locale.ROOT).contains(keyword) && !local.contains(keyword)) continue;
            JSONArray translations = new JSONArray()
                    .put(new JSONObject().put("locale", "en").put("name", english))
                    .put(new JSONObject().put("locale", "ar").put("name", local));
            result.put(new JSONObject().put("id", id).put("referenceId", id).put("translations", translations)
                    .put("zoomLevel", location.getInt("zoom_level")).put("slug", location.getString("slug"))
                    .put("name", inArabic ? local : english).put("titleFullPath", fullPath(id, inArabic))
                    .put("latitude", location.getDouble("center_lat")).put("longitude", location.getDouble("center_lng")));
        }
        return result;
    }

    private static boolean arabic(StubServer.Request request) {
        String language = request.header("Accept-Language");
        return language != null && language.toLowerCase(Locale.ROOT).startsWith("ar");
    }

    private String fullPath(int id, boolean inArabic) throws JSONException {
        StringBuilder path = new StringBuilder();
        for (Integer at = id; at != null; at = parents.get(at)) {
            if (path.length() > 0) path.append(", ");
            path.append(inArabic ? arabic.getOrDefault(at, locations.get(at).getString("title")) : locations.get(at).getString("title"));
        }
        return path.toString();
    }

    // ---- create a valuation ----

    private JSONObject create(JSONObject v, StubServer.Request request) throws JSONException {
        JSONObject user = server.area(AccountArea.class).userFor(request);
        if (user == null) throw new IllegalArgumentException("createValuation needs a logged-in user");
        for (String name : REQUIRED) {
            if (!v.has(name) || v.isNull(name)) throw new IllegalArgumentException("Variable $" + name + " of non-null type was not provided");
        }
        int locationId = v.getInt("locationId");
        JSONObject location = locations.get(locationId);
        if (location == null || !location.optBoolean("estimate", false)) {
            throw new IllegalArgumentException("Location " + locationId + " cannot be valued");
        }
        int area = v.getInt("area");
        if (area <= 0) throw new IllegalArgumentException("The area must be positive");

        List<JSONObject> comparables = new ArrayList<>();
        for (Integer at = locationId; at != null && comparables.isEmpty(); at = parents.get(at)) {
            comparables = comparables(at);
        }
        if (comparables.isEmpty()) throw new IllegalArgumentException("No listings to compare with in location " + locationId);

        double weighted = 0, weights = 0, sum = 0, squares = 0;
        for (JSONObject listing : comparables) {
            double perMetre = listing.getDouble("price") / listing.getInt("area");
            int weight = 1 + (atLeast(listing.getInt("rooms"), v.getInt("rooms")) ? 1 : 0)
                    + (atLeast(listing.getInt("baths"), v.getInt("bathrooms")) ? 1 : 0)
                    + (finish(v.getString("finishType")).equals(listing.getString("finishType")) ? 1 : 0)
                    + (listing.getString("paymentMethod").contains(payment(v.getString("paymentMethod"))) ? 1 : 0);
            weighted += weight * perMetre;
            weights += weight;
            sum += perMetre;
            squares += perMetre * perMetre;
        }
        int n = comparables.size();
        double perMetre = weighted / weights;
        double mean = sum / n;
        double spread = Math.sqrt(Math.max(0, squares / n - mean * mean)) / mean;
        int confidence = (int) Math.max(10, Math.min(95, Math.round(100 - 100 * spread - 40.0 / n)));
        double price = Math.round(perMetre * area / 1000.0) * 1000.0;

        String email = user.getString("email").toLowerCase(Locale.ROOT);
        synchronized (estimates) {
            List<JSONObject> own = estimates.computeIfAbsent(email, k -> new ArrayList<>());
            JSONArray history = new JSONArray();
            JSONObject previous = null;
            for (JSONObject earlier : own) {
                if (earlier.getJSONArray("location").getJSONObject(0).getInt("id") != locationId) continue;
                history.put(earlier.getDouble("lastPriceEstimate"));
                previous = earlier;
            }
            history.put(price);
            int change = 0;
            if (previous != null) {
                double before = previous.getDouble("lastPriceEstimate") / previous.getInt("area");
                change = (int) Math.round((price / area - before) / before * 100);
            }
            JSONObject estimate = new JSONObject();
            estimate.put("id", nextId++);
            estimate.put("location", new JSONArray().put(new JSONObject().put("id", locationId).put("referenceId", locationId)
                    .put("nameEn", location.getString("title")).put("nameAr", arabic.getOrDefault(locationId, location.getString("title")))));
            estimate.put("rules", rules(v));
            estimate.put("addedOn", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            estimate.put("area", area);
            estimate.put("lastPriceEstimate", price);
            estimate.put("percentChange", change);
            estimate.put("priceHistory", history);
            estimate.put("confidence", confidence);
            estimate.put("belongsToUser", v.getInt("belongsToUser"));
            own.add(estimate);
            return estimate;
        }
    }

    /** The live sale listings of flats (apartments and their kinds) in this location or under it. */
    private List<JSONObject> comparables(int locationId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject listing : server.area(SearchArea.class).listings()) {
            if (!"live".equals(listing.optString("status", "live")) || listing.getInt("section") != 1) continue;
            int type = listing.getInt("propertyType");
            if (type != 1 && type != 6) continue;
            if (listing.getInt("area") <= 0) continue;
            for (Integer at = listing.getInt("location"); at != null; at = parents.get(at)) {
                if (at == locationId) {
                    found.add(listing);
                    break;
                }
            }
        }
        return found;
    }

    /** The form's top choice ("4") stands for that many or more. */
    private static boolean atLeast(int listing, int wanted) {
        return wanted >= 4 ? listing >= wanted : listing == wanted;
    }

    /** The form's finish (Extra Super Lux ... No Finish) as the listings name it. */
    private static String finish(String form) {
        switch (form) {
            case "Semi Finished": return "SEMI_FINISHED";
            case "No Finish": return "WITHOUT_FINISH";
            default: return "LUX";
        }
    }

    /** The form's payment method as the listings name it (CASH_OR_INSTALLMENT holds both). */
    private static String payment(String form) {
        return form.startsWith("Install") ? "INSTALLMENT" : "CASH";
    }

    /** The attributes the estimate was made for, as the result screen lists them. */
    private static JSONArray rules(JSONObject v) throws JSONException {
        JSONArray views = v.getJSONArray("view");
        StringBuilder view = new StringBuilder();
        for (int i = 0; i < views.length(); i++) view.append(i == 0 ? "" : ", ").append(views.getString(i));
        String[][] rows = {
                {"Bedrooms", "غرف النوم", String.valueOf(v.getInt("rooms"))},
                {"Bathrooms", "الحمامات", String.valueOf(v.getInt("bathrooms"))},
                {"Floor", "الطابق", v.getString("floor")},
                {"Finish type", "التشطيب", v.getString("finishType")},
                {"Payment method", "طريقة الدفع", v.getString("paymentMethod")},
                {"View", "الإطلالة", view.toString()},
        };
        JSONArray rules = new JSONArray();
        for (String[] row : rows) {
            if (row[2].isEmpty()) continue;
            rules.put(new JSONObject().put("ruleNameEn", row[0]).put("ruleNameAr", row[1]).put("valueEn", row[2]).put("valueAr", row[2]));
        }
        return rules;
    }

    // ---- my valuations ----

    private JSONObject userValuations(JSONObject v, StubServer.Request request) throws JSONException {
        String email = v.optString("email", "").toLowerCase(Locale.ROOT);
        JSONObject user = server.area(AccountArea.class).userFor(request);
        if (user == null || !user.getString("email").equalsIgnoreCase(email)) {
            throw new IllegalArgumentException("Only the logged-in user's own valuations can be read");
        }
        List<JSONObject> own = estimates(email);
        JSONArray list = new JSONArray();
        for (int i = own.size() - 1; i >= 0; i--) list.put(own.get(i));
        return new JSONObject().put("totalCount", String.valueOf(own.size())).put("estimates", list);
    }
}
