// The search area of the backend stand-in (own code, written from the app's callers): the listings
// search (GraphQL getListings, from the results list and from the map, which posts its own query
// text), the search settings, location search by keyword and the location list, impressions, the
// top sellers, the share link of a search, and the logged-in user's saved searches. Listings are
// seeded from stubs/server/listings.json; locations, property types and sections come from the
// reference data of seed.json.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchArea implements StubServer.Area {
    private static final String LISTINGS_FILE = "stubs/server/listings.json";

    private final StubServer server;
    /** Every listing; its "user" is the owner and its "status" (absent: live) its state. Areas that add or own listings share it. */
    private final List<JSONObject> listings = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<Integer, JSONObject> users = new HashMap<>();
    /** Location id -> the location (title, centre, children), from the reference data. */
    private final Map<Integer, JSONObject> locations = new LinkedHashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    /** The listing ids the app reported as seen, in order. */
    private final List<Integer> impressions = Collections.synchronizedList(new ArrayList<>());
    /** Bearer token -> user id, for the saved-search calls. */
    private final Map<String, Integer> userTokens = Collections.synchronizedMap(new HashMap<>());
    /** User id -> that user's saved searches. */
    private final Map<Integer, List<JSONObject>> savedSearches = new HashMap<>();
    private int nextSavedSearchId = 1;
    private final long startedAt = System.currentTimeMillis();

    /** Each running server's search area, for the tests. */
    private static final Map<StubServer, SearchArea> AREAS = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    public static SearchArea of(StubServer server) {
        return AREAS.get(server);
    }

    public SearchArea(StubServer server) {
        this.server = server;
        AREAS.put(server, this);
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(LISTINGS_FILE)), StandardCharsets.UTF_8));
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) this.users.put(users.getJSONObject(i).getInt("id"), users.getJSONObject(i));
            JSONArray all = data.getJSONArray("listings");
            for (int i = 0; i < all.length(); i++) listings.add(all.getJSONObject(i));
            JSONArray roots = server.seed().getJSONObject("reference").getJSONObject("location").getJSONObject("en").getJSONArray("locations");
            addLocations(roots, 0);
        } catch (Exception e) {
            throw new IllegalStateException("Search area seed: " + e.getMessage(), e);
        }
    }

    private void addLocations(JSONArray list, int parent) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject location = list.getJSONObject(i);
            locations.put(location.getInt("id"), location);
            if (parent != 0) parents.put(location.getInt("id"), parent);
            addLocations(location.optJSONArray("children") == null ? new JSONArray() : location.getJSONArray("children"), location.getInt("id"));
        }
    }

    /** Lets a test's user call the saved-search paths with this bearer token. */
    public void acceptUserToken(String token, int userId) {
        userTokens.put(token, userId);
    }

    public List<JSONObject> listings() {
        return listings;
    }

    public List<Integer> impressions() {
        synchronized (impressions) {
            return new ArrayList<>(impressions);
        }
    }

    public List<JSONObject> savedSearches(int userId) {
        synchronized (savedSearches) {
            return new ArrayList<>(savedSearches.getOrDefault(userId, new ArrayList<>()));
        }
    }

    // ---- REST ----

    @Override
    public StubServer.Reply rest(String path, StubServer.Request request) throws JSONException {
        if (path.equals("/api/v2/search/generate-url")) return shareLink(request);
        Matcher list = Pattern.compile("/api/v2/user/(\\d+)/search").matcher(path);
        Matcher delete = Pattern.compile("/api/v2/user/search/(\\d+)/delete").matcher(path);
        boolean add = path.equals("/api/v2/user/search");
        if (!list.matches() && !delete.matches() && !add) return null;
        Integer user = user(request);
        if (user == null) return StubServer.error(401, "unauthorized", "A logged-in user is required");
        synchronized (savedSearches) {
            List<JSONObject> own = savedSearches.computeIfAbsent(user, k -> new ArrayList<>());
            if (list.matches()) {
                if (Integer.parseInt(list.group(1)) != user) return StubServer.error(403, "forbidden", "Not this user's searches");
                return new StubServer.Reply(200, page(own, request));
            }
            if (delete.matches()) {
                if (!request.method.equals("DELETE")) return StubServer.error(405, "method_not_allowed", request.method);
                int id = Integer.parseInt(delete.group(1));
                boolean removed = own.removeIf(s -> s.optInt("id") == id);
                if (!removed) return StubServer.error(404, "not_found", "No saved search " + id);
                return new StubServer.Reply(200, JSONObject.quote("deleted"));
            }
            if (!request.method.equals("POST")) return StubServer.error(405, "method_not_allowed", request.method);
            JSONArray posted = new JSONObject(request.body).getJSONArray("search");
            // One saved search for the same criteria, however often it is sent.
            for (int i = 0; i < posted.length(); i++) {
                JSONObject search = savedSearch(posted.getJSONObject(i));
                boolean known = false;
                for (JSONObject kept : own) {
                    JSONObject criteria = new JSONObject(kept.toString());
                    criteria.remove("id");
                    known |= criteria.toString().equals(search.toString());
                }
                if (!known) own.add(search.put("id", nextSavedSearchId++));
            }
            return new StubServer.Reply(200, JSONObject.quote("saved"));
        }
    }

    private Integer user(StubServer.Request request) {
        String auth = request.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        Integer user = userTokens.get(auth.substring("Bearer ".length()).trim());
        JSONObject account = user == null ? server.area(AccountArea.class).userFor(request) : null;
        return account == null ? user : Integer.valueOf(account.optInt("id"));
    }

    private JSONObject page(List<JSONObject> own, StubServer.Request request) throws JSONException {
        int page = Math.max(1, parseInt(request.query.get("page"), 1));
        int limit = Math.max(1, parseInt(request.query.get("limit"), 100));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(own.size(), page * limit); i++) items.put(own.get(i));
        JSONObject result = new JSONObject();
        result.put("items", items);
        result.put("current_page_number", page);
        result.put("num_items_per_page", limit);
        result.put("total_count", own.size());
        return new JSONObject().put("search", result);
    }

    /** A posted search (ids only) as the list shows it, less its id: with the titles of its section, type and locations. */
    private JSONObject savedSearch(JSONObject posted) throws JSONException {
        JSONObject search = new JSONObject();
        JSONArray locationIds = posted.optJSONArray("locations");
        JSONArray named = new JSONArray();
        for (int i = 0; locationIds != null && i < locationIds.length(); i++) {
            JSONObject location = locations.get(locationIds.getInt(i));
            if (location == null) continue;
            named.put(new JSONObject().put("id", location.getInt("id")).put("title", location.getString("title"))
                    .put("center_lat", location.getDouble("center_lat")).put("center_lng", location.getDouble("center_lng"))
                    .put("zoom_level", location.getInt("zoom_level")));
        }
        search.put("locations", named);
        int section = posted.optInt("section");
        search.put("section", new JSONObject().put("id", section).put("title", titleOf("section", "sections", section)));
        int type = posted.optInt("propertyType");
        search.put("property_type", new JSONObject().put("id", type).put("title", titleOf("property_type", "property_types", type)));
        search.put("keyword", posted.optString("keyword", ""));
        return search;
    }

    private String titleOf(String kind, String listName, int id) throws JSONException {
        JSONArray list = server.seed().getJSONObject("reference").getJSONObject(kind).getJSONObject("en").getJSONArray(listName);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("id") == id) return list.getJSONObject(i).getString("title");
            JSONArray children = list.getJSONObject(i).optJSONArray("children");
            for (int j = 0; children != null && j < children.length(); j++) {
                if (children.getJSONObject(j).getInt("id") == id) return children.getJSONObject(j).getString("title");
            }
        }
        return "";
    }

    /** The web address of the search with these filters. */
    private StubServer.Reply shareLink(StubServer.Request request) {
        StringBuilder url = new StringBuilder("https://property-portal.example/en/search");
        List<String> keys = new ArrayList<>(request.query.keySet());
        Collections.sort(keys);
        String separator = "?";
        for (String key : keys) {
            url.append(separator).append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(request.query.get(key), StandardCharsets.UTF_8));
            separator = "&";
        }
        return new StubServer.Reply(200, JSONObject.quote(url.toString()));
    }

    // ---- GraphQL ----

    @Override
    public JSONObject graphql(String operation, JSONObject variables, StubServer.Request request) throws JSONException {
        switch (operation) {
            case "getListings": return new JSONObject().put("listingList", listingList(variables));
            case "getSettings": return settings();
            case "getLocationByKeword": return new JSONObject().put("location", new JSONObject().put("__typename", "Locations")
                    .put("data", locationsByKeyword(variables.optString("keyword", ""))));
            case "getLocationList": return new JSONObject().put("locationList", new JSONObject().put("__typename", "LocationList")
                    .put("data", locationList(variables)));
            case "createImpression": {
                JSONArray ids = variables.optJSONArray("listingsIds");
                for (int i = 0; ids != null && i < ids.length(); i++) impressions.add(ids.getInt(i));
                return new JSONObject().put("createImpression", new JSONObject().put("__typename", "Status")
                        .put("statusCode", 200).put("statusMessage", "OK"));
            }
            case "getPropertyTypesAndSectionsList": return typesAndSections();
            case "getPriceFilter": return priceFilter();
            default: return null;
        }
    }

    /** The reference price steps, one group per section, named as the section's English title ("for_sale"). */
    private JSONObject priceFilter() throws JSONException {
        JSONObject reference = server.seed().getJSONObject("reference");
        JSONArray sections = reference.getJSONObject("section").getJSONObject("en").getJSONArray("sections");
        JSONArray prices = reference.getJSONObject("price_filter").getJSONArray("price_filters");
        JSONArray groups = new JSONArray();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            JSONArray options = new JSONArray();
            for (int j = 0; j < prices.length(); j++) {
                JSONObject price = prices.getJSONObject(j);
                if (price.getJSONObject("section").getInt("id") != section.getInt("id")) continue;
                options.put(new JSONObject().put("__typename", "FilterOption").put("key", String.valueOf(j)).put("value", String.valueOf(price.get("value"))));
            }
            String name = section.getString("title").toLowerCase(Locale.ROOT).replace(' ', '_');
            groups.put(new JSONObject().put("__typename", "FilterGroup").put("queryKey", "price").put("title", section.getString("title"))
                    .put("type", "list").put("section", new JSONArray().put(name)).put("data", options));
        }
        return new JSONObject().put("listingFilterList", new JSONObject().put("__typename", "FilterList").put("statusCode", 200).put("data", groups));
    }

    /** The searchable property types (with their children) and sections, in English and Arabic. */
    private JSONObject typesAndSections() throws JSONException {
        JSONObject reference = server.seed().getJSONObject("reference");
        JSONArray types = new JSONArray();
        addTypes(reference.getJSONObject("property_type").getJSONObject("en").getJSONArray("property_types"),
                names(reference.getJSONObject("property_type").getJSONObject("ar").getJSONArray("property_types"), new JSONObject()), types);
        JSONArray sections = new JSONArray();
        JSONArray en = reference.getJSONObject("section").getJSONObject("en").getJSONArray("sections");
        JSONObject ar = names(reference.getJSONObject("section").getJSONObject("ar").getJSONArray("sections"), new JSONObject());
        for (int i = 0; i < en.length(); i++) {
            JSONObject section = en.getJSONObject(i);
            int id = section.getInt("id");
            JSONArray translations = new JSONArray()
                    .put(new JSONObject().put("__typename", "SectionTranslation").put("id", id).put("title", section.getString("title")).put("locale", "en"))
                    .put(new JSONObject().put("__typename", "SectionTranslation").put("id", id).put("title", ar.optString(String.valueOf(id))).put("locale", "ar"));
            sections.put(new JSONObject().put("__typename", "Section").put("id", id).put("referenceId", id)
                    .put("inheritanceType", "section").put("translations", translations));
        }
        return new JSONObject().put("propertyTypeList", new JSONObject().put("__typename", "PropertyTypeList").put("data", types))
                .put("sectionList", sections);
    }

    private static void addTypes(JSONArray list, JSONObject arabic, JSONArray out) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject type = list.getJSONObject(i);
            int id = type.getInt("id");
            JSONArray translations = new JSONArray()
                    .put(new JSONObject().put("__typename", "PropertyTypeTranslation").put("id", id).put("pluralName", type.getString("title"))
                            .put("singularName", type.getString("title")).put("locale", "en"))
                    .put(new JSONObject().put("__typename", "PropertyTypeTranslation").put("id", id).put("pluralName", arabic.optString(String.valueOf(id)))
                            .put("singularName", arabic.optString(String.valueOf(id))).put("locale", "ar"));
            out.put(new JSONObject().put("__typename", "PropertyType").put("id", id).put("referenceId", id)
                    .put("inheritanceType", "property_type").put("translations", translations));
            JSONArray children = type.optJSONArray("children");
            if (children != null) addTypes(children, arabic, out);
        }
    }

    private static JSONObject names(JSONArray list, JSONObject titles) throws JSONException {
        collect(list, titles);
        return titles;
    }

    private JSONObject settings() throws JSONException {
        JSONObject data = new JSONObject().put("__typename", "SettingsData")
                .put("distanceOfNearbyLocationsKm", 10).put("limitPaginationOfNearbyLocations", 15)
                .put("numberEnoughListingsToShowNearbyLocations", 3).put("searchEligibleForMortgage", true);
        return new JSONObject().put("settings", new JSONObject().put("__typename", "Settings").put("statusCode", 200).put("data", data));
    }

    private JSONArray locationsByKeyword(String keyword) throws JSONException {
        JSONArray result = new JSONArray();
        String term = keyword.trim().toLowerCase(Locale.ROOT);
        if (term.isEmpty()) return result;
        JSONObject arabic = new JSONObject();
        collect(server.seed().getJSONObject("reference").getJSONObject("location").getJSONObject("ar").getJSONArray("locations"), arabic);
        for (JSONObject location : locations.values()) {
            if (!location.getString("title").toLowerCase(Locale.ROOT).contains(term)
                    && !location.getString("slug").contains(term)) continue;
            int id = location.getInt("id");
            JSONArray translations = new JSONArray()
                    .put(new JSONObject().put("__typename", "Translation").put("locale", "ar").put("name", arabic.optString(String.valueOf(id))))
                    .put(new JSONObject().put("__typename", "Translation").put("locale", "en").put("name", location.getString("title")));
            result.put(new JSONObject().put("__typename", "LocationData").put("id", id).put("referenceId", id)
                    .put("translations", translations).put("isCompoundLocation", false).put("zoomLevel", location.getInt("zoom_level"))
                    .put("slug", location.getString("slug")).put("name", location.getString("title"))
                    .put("titleFullPath", fullPath(id)).put("latitude", location.getDouble("center_lat"))
                    .put("longitude", location.getDouble("center_lng")));
        }
        return result;
    }

    private static void collect(JSONArray list, JSONObject titles) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            titles.put(String.valueOf(list.getJSONObject(i).getInt("id")), list.getJSONObject(i).getString("title"));
            JSONArray children = list.getJSONObject(i).optJSONArray("children");
            if (children != null) collect(children, titles);
        }
    }

    private String fullPath(int id) throws JSONException {
        String path = locations.get(id).getString("title");
        for (Integer parent = parents.get(id); parent != null; parent = parents.get(parent)) {
            path = path + ", " + locations.get(parent).getString("title");
        }
        return path;
    }

    private JSONArray locationList(JSONObject variables) throws JSONException {
        JSONArray result = new JSONArray();
        String term = variables.optString("term", "").toLowerCase(Locale.ROOT);
        int parentId = variables.optInt("parentId", 0);
        for (JSONObject location : locations.values()) {
            int id = location.getInt("id");
            if (parentId != 0 && !Integer.valueOf(parentId).equals(parents.get(id))) continue;
            if (parentId == 0 && term.isEmpty() && parents.containsKey(id)) continue;
            if (!term.isEmpty() && !location.getString("title").toLowerCase(Locale.ROOT).contains(term)) continue;
            JSONArray children = location.optJSONArray("children");
            result.put(new JSONObject().put("__typename", "LocationItem").put("id", id).put("titleFullPath", fullPath(id))
                    .put("slug", location.getString("slug")).put("latitude", location.getDouble("center_lat"))
                    .put("longitude", location.getDouble("center_lng")).put("hasChildren", children != null && children.length() > 0)
                    .put("zoomLevel", location.getInt("zoom_level")));
        }
        return result;
    }

    /** The companies with listings that match the location, property type and section. */
    private static boolean matchesId(JSONObject variables, String key, int value) {
        int wanted = variables.isNull(key) ? 0 : variables.optInt(key, 0);
        return wanted == 0 || wanted == value;
    }

    /** True when the location is one of the ids or lies under one of them. */
    private boolean within(int location, Set<Integer> ids) {
        for (Integer id = location; id != null; id = parents.get(id)) {
            if (ids.contains(id)) return true;
        }
        return false;
    }

    private JSONObject listingList(JSONObject v) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        Set<Integer> locationIds = ids(text(v, "location"));
        Set<Integer> rooms = ids(text(v, "room"));
        Set<String> finishes = names(v.optJSONArray("finishType"));
        Set<String> payments = names(v.optJSONArray("paymentMethod"));
        String keyword = text(v, "keywordSearch").trim().toLowerCase(Locale.ROOT);
        JSONObject bounds = v.optJSONObject("bounds");
        String minPublished = text(v, "minPublishedAt");
        for (JSONObject listing : listings) {
            if (!"live".equals(listing.optString("status", "live"))) continue;
            if (!locationIds.isEmpty() && !within(listing.getInt("location"), locationIds)) continue;
            if (!matchesId(v, "propertyType", listing.getInt("propertyType"))) continue;
            if (!matchesId(v, "section", listing.getInt("section"))) continue;
            if (!v.isNull("minPrice") && listing.getLong("price") < v.getLong("minPrice")) continue;
            if (!v.isNull("maxPrice") && listing.getLong("price") > v.getLong("maxPrice")) continue;
            if (!v.isNull("minArea") && listing.getInt("area") < v.getInt("minArea")) continue;
            if (!v.isNull("maxArea") && listing.getInt("area") > v.getInt("maxArea")) continue;
            if (!rooms.isEmpty() && !rooms.contains(listing.getInt("rooms"))) continue;
            if (!v.isNull("minRoom") && listing.getInt("rooms") < v.getInt("minRoom")) continue;
            if (v.optBoolean("photos", false) && listing.getInt("photos") == 0) continue;
            if (!finishes.isEmpty() && !finishes.contains(listing.getString("finishType"))) continue;
            if (!payments.isEmpty() && !payments.contains(listing.getString("paymentMethod"))) continue;
            if (!keyword.isEmpty() && !listing.getString("title").toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (!minPublished.isEmpty() && day(listing).compareTo(minPublished) < 0) continue;
            if (bounds != null && bounds.length() > 0 && !inBounds(listing, bounds)) continue;
            found.add(listing);
        }
        sort(found, text(v, "sort"), text(v, "direction"));
        int page = Math.max(1, v.optInt("page", 1));
        int limit = Math.max(1, v.optInt("limit", 15));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) data.put(listing(found.get(i)));
        JSONObject paginate = new JSONObject().put("__typename", "Paginate").put("page", page).put("limit", limit).put("totalCount", found.size());
        JSONObject result = new JSONObject().put("__typename", "ListingResult").put("paginate", paginate).put("data", data);
        return new JSONObject().put("__typename", "ListingList").put("default", result);
    }

    /** A string variable; absent and null both give "". */
    private static String text(JSONObject variables, String key) {
        return variables.isNull(key) ? "" : variables.optString(key, "");
    }

    private static Set<Integer> ids(String list) {
        Set<Integer> ids = new HashSet<>();
        for (String part : list.split(",")) {
            if (part.trim().matches("\\d+")) ids.add(Integer.parseInt(part.trim()));
        }
        return ids;
    }

    /** The known enum names of a list variable; unknown values filter nothing. */
    private static Set<String> names(JSONArray list) throws JSONException {
        Set<String> names = new HashSet<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            if (!list.getString(i).equals("$UNKNOWN")) names.add(list.getString(i));
        }
        return names;
    }

    private static boolean inBounds(JSONObject listing, JSONObject bounds) throws JSONException {
        double lat = listing.getDouble("latitude");
        double lng = listing.getDouble("longitude");
        return lat >= bounds.getDouble("SWLat") && lat <= bounds.getDouble("NELat")
                && lng >= bounds.getDouble("SWLong") && lng <= bounds.getDouble("NELong");
    }

    private Date published(JSONObject listing) {
        return new Date(startedAt - listing.optInt("daysAgo") * 86_400_000L);
    }

    private String day(JSONObject listing) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(published(listing));
    }

    private void sort(List<JSONObject> found, String field, String direction) {
        Comparator<JSONObject> order;
        switch (field) {
            case "price": order = Comparator.comparingLong(l -> l.optLong("price")); break;
            case "area": order = Comparator.comparingInt(l -> l.optInt("area")); break;
            case "published_at": order = Comparator.comparingLong(l -> published(l).getTime()); break;
            default: order = Comparator.comparing(l -> !l.optBoolean("featured"));
                // Featured first, then the newest.
                order = order.thenComparing(Comparator.comparingLong((JSONObject l) -> published(l).getTime()).reversed());
                found.sort(order);
                return;
        }
        found.sort("ASC".equalsIgnoreCase(direction) ? order : order.reversed());
    }

    private JSONObject listing(JSONObject l) throws JSONException {
        int id = l.getInt("id");
        JSONObject location = locations.get(l.getInt("location"));
        JSONObject user = users.get(l.getInt("user"));
        JSONObject out = new JSONObject();
        out.put("__typename", "Listing");
        out.put("section", new JSONObject().put("__typename", "Section").put("id", l.getInt("section"))
                .put("title", titleOf("section", "sections", l.getInt("section"))));
        out.put("category", "listing");
        out.put("hasSimilarListings", false);
        out.put("similarListingsCount", 0);
        out.put("referenceId", id);
        out.put("isMortgage", false);
        out.put("isMortgageApproved", false);
        out.put("id", id);
        out.put("isProjectOrUnit", false);
        out.put("title", l.getString("title"));
        out.put("whatsAppNumber", user.getString("phoneNumber"));
        out.put("description", l.getString("title"));
        out.put("area", String.valueOf(l.getInt("area")));
        out.put("price", String.valueOf(l.getLong("price")));
        out.put("latitude", l.getDouble("latitude"));
        out.put("longitude", l.getDouble("longitude"));
        out.put("isFeatured", l.optBoolean("featured"));
        out.put("address", location.getString("title"));
        out.put("publishedAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(published(l)));
        out.put("isCallRequest", false);
        out.put("propertyType", new JSONObject().put("__typename", "PropertyType").put("id", l.getInt("propertyType"))
                .put("singularName", titleOf("property_type", "property_types", l.getInt("propertyType"))));
        out.put("eligibleForMortgageData", new JSONArray());
        out.put("location", new JSONObject().put("__typename", "Location").put("id", location.getInt("id"))
                .put("referenceId", location.getInt("id")).put("titleFullPath", fullPath(location.getInt("id"))));
        out.put("attributes", new JSONObject().put("__typename", "Attributes").put("rooms", l.getInt("rooms"))
                .put("baths", l.getInt("baths")).put("yearBuild", 2015).put("finishType", l.getString("finishType")));
        out.put("photosCount", l.getInt("photos"));
        JSONArray photos = new JSONArray();
        for (int i = 1; i <= l.getInt("photos"); i++) {
            String file = "https://images.property-portal.example/listing/" + id + "/" + i;
            photos.put(new JSONObject().put("__typename", "Photo").put("id", id * 10 + i).put("name", "photo" + i).put("type", "image")
                    .put("thumbnails", new JSONObject().put("__typename", "Thumbnails").put("small", file + "-small.jpg")
                            .put("large", file + "-large.jpg").put("thumb", file + "-thumb.jpg")));
        }
        out.put("photos", photos);
        out.put("mainPhoto", photos.length() == 0 ? JSONObject.NULL : new JSONObject().put("__typename", "MainPhoto")
                .put("id", id * 10 + 1).put("caption", l.getString("title"))
                .put("thumbnails", new JSONObject().put("__typename", "Thumbnails")
                        .put("large", photos.getJSONObject(0).getJSONObject("thumbnails").getString("large"))
                        .put("small", photos.getJSONObject(0).getJSONObject("thumbnails").getString("small"))));
        out.put("phones", new JSONArray().put(new JSONObject().put("__typename", "Phone").put("id", user.getInt("id"))
                .put("number", user.getString("phoneNumber")).put("countryCode", user.getString("countryCode"))));
        out.put("user", new JSONObject().put("__typename", "User").put("id", user.getInt("id")).put("fullName", user.getString("fullName"))
                .put("phoneNumber", user.getString("phoneNumber")).put("countryCode", user.getString("countryCode"))
                .put("activeListingsCount", user.getInt("activeListingsCount")).put("clientsServedCount", user.getInt("clientsServedCount"))
                .put("email", user.getString("email")).put("logo", JSONObject.NULL).put("createdAt", user.getString("createdAt")));
        return out;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
