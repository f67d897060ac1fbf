// The compounds area of the backend stand-in (own code, written from the app's callers): the
// compounds search (GraphQL compoundSearch: locations, status, price level, finish type, payment
// method, developer experience, keyword, sort and direction, pages), the compound location tree
// (compoundLocations by parent), the compound details and its units by section (GraphQL posted by
// the details screen over Retrofit, query text with its variables as a JSON string), and
// GET /api/v2/listing/{id} for the units, and the leads (generateLead) sent on a compound or a
// unit, kept in order. Its data comes from stubs/server/compounds.json.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CompoundsArea implements StubServer.Area {
    private static final int PAGE_SIZE = 3;
    private static final Pattern LISTING = Pattern.compile("/api/v2/listing/(\\d+)");

    private final Map<Integer, JSONObject> locations = new LinkedHashMap<>();
    private final List<JSONObject> compounds = new ArrayList<>();
    /** Unit listing id -> [the compound, the unit, its section id (0 primary, 1 resale, 2 rent), the unit type]. */
    private final Map<Integer, Object[]> units = new LinkedHashMap<>();
    private final JSONObject unitTemplate;
    /** The leads sent on compounds and units, oldest first. */
    private final List<JSONObject> leads = java.util.Collections.synchronizedList(new ArrayList<>());

    public CompoundsArea(StubServer server) {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/compounds.json")), StandardCharsets.UTF_8));
            JSONArray all = data.getJSONArray("locations");
            for (int i = 0; i < all.length(); i++) locations.put(all.getJSONObject(i).getInt("id"), all.getJSONObject(i));
            all = data.getJSONArray("compounds");
            String[] sections = {"primary", "resale", "rent"};
            for (int i = 0; i < all.length(); i++) {
                JSONObject compound = all.getJSONObject(i);
                compounds.add(compound);
                for (int s = 0; s < sections.length; s++) {
                    JSONArray types = compound.getJSONArray(sections[s]);
                    for (int t = 0; t < types.length(); t++) {
                        JSONArray list = types.getJSONObject(t).getJSONArray("listing");
                        for (int u = 0; u < list.length(); u++) {
                            units.put(list.getJSONObject(u).getInt("id"),
                                    new Object[]{compound, list.getJSONObject(u), s, types.getJSONObject(t).getString("title")});
                        }
                    }
                }
            }
            unitTemplate = data.getJSONObject("unit_template");
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/compounds.json: " + e.getMessage(), e);
        }
    }

    /** The leads sent on compounds and units, oldest first (for the tests). */
    public List<JSONObject> leads() {
        synchronized (leads) {
            return new ArrayList<>(leads);
        }
    }

    @Override
    public StubServer.Reply rest(String path, StubServer.Request request) throws JSONException {
        Matcher listing = LISTING.matcher(path);
        if (listing.matches() && request.method.equals("GET")) {
            Object[] unit = units.get(Integer.parseInt(listing.group(1)));
            return unit == null ? null : new StubServer.Reply(200, new JSONObject().put("listing", unitListing(unit)));
        }
        return null;
    }

    @Override
    public JSONObject graphql(String operation, JSONObject variables, StubServer.Request request) throws JSONException {
        switch (operation) {
            case "compoundSearch": return new JSONObject().put("compoundList", search(variables));
            case "compoundLocations": return new JSONObject().put("compoundLocations", children(variables.optInt("compoundLocationsParentId", 0)));
            case "getCompoundDetails": {
                JSONObject compound = compound(variables.optInt("listingId"));
                return new JSONObject().put("compoundDetails", compound == null ? JSONObject.NULL : new JSONObject().put("data", details(compound)));
            }
            case "getProjectUnitsBySection": {
                JSONObject compound = compound(variables.optInt("id"));
                int section = variables.optInt("section");
                if (compound == null || section < 1 || section > 2) {
                    return new JSONObject().put("getProjectUnitsBySection", new JSONObject().put("statusCode", 404).put("data", new JSONArray()));
                }
                return new JSONObject().put("getProjectUnitsBySection", new JSONObject().put("statusCode", 200)
                        .put("data", compound.getJSONArray(section == 1 ? "resale" : "rent")));
            }
            case "generateLead": {
                // A lead on a compound or one of its units; any other listing is the listing area's.
                int id = variables.optInt("listingId", -1);
                if (compound(id) == null && !units.containsKey(id)) return null;
                JSONObject lead = variables.optJSONObject("lead");
                String type = variables.optString("leadType", "");
                JSONObject reply = new JSONObject().put("__typename", "LeadResponse");
                if (lead == null || !List.of("SHOW_PHONE", "CALL_REQUEST", "WHATSAPP").contains(type)) {
                    String message = "lead or leadType is missing or not valid";
                    JSONObject error = new JSONObject().put("__typename", "Error").put("path", "lead").put("messages", new JSONArray().put(message));
                    return new JSONObject().put("generateLead", reply.put("statusCode", 422).put("statusMessage", message)
                            .put("errors", new JSONArray().put(error)));
                }
                leads.add(new JSONObject().put("type", type).put("listingId", id).put("lead", lead));
                return new JSONObject().put("generateLead", reply.put("statusCode", 200).put("statusMessage", "OK").put("errors", JSONObject.NULL));
            }
            default: return null;
        }
    }

    private JSONObject compound(int id) {
        for (JSONObject compound : compounds) if (compound.optInt("id") == id) return compound;
        return null;
    }

    /** The compounds that pass every filter the app sent, sorted, one page of them. */
    private JSONObject search(JSONObject variables) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        String keyword = variables.optString("keywordSearch", "").trim().toLowerCase();
        if (variables.isNull("keywordSearch")) keyword = "";
        for (JSONObject compound : compounds) {
            if (!inLocations(compound.getInt("location"), variables.optJSONArray("compoundLocations"))) continue;
            if (!oneOf(compound.getString("status"), variables.optJSONArray("compoundStatus"))) continue;
            if (!oneOf(compound.getString("priceLevel"), variables.optJSONArray("priceLevels"))) continue;
            if (!oneOf(compound.getString("finishType"), variables.optJSONArray("finishType"))) continue;
            if (!oneOf(compound.getString("paymentMethod"), variables.optJSONArray("paymentMethodName"))) continue;
            if (!hasAll(compound.getJSONArray("developerExperience"), variables.optJSONArray("developerExperience"))) continue;
            if (!keyword.isEmpty() && !compound.getString("title").toLowerCase().contains(keyword)) continue;
            found.add(compound);
        }
        String sort = variables.isNull("sort") ? "" : variables.optString("sort", "");
        if (sort.equals("price") || sort.equals("area")) {
            String key = sort.equals("price") ? "min_price" : "area";
            Comparator<JSONObject> order = Comparator.comparingLong(c -> c.optLong(key));
            if ("desc".equals(variables.optString("direction"))) order = order.reversed();
            found.sort(order);
        }
        int page = Math.max(1, variables.optInt("page", 1));
        int totalPages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) data.put(item(found.get(i)));
        return new JSONObject().put("__typename", "CompoundList")
                .put("paginate", new JSONObject().put("__typename", "Paginate").put("limit", PAGE_SIZE).put("page", page).put("totalPages", totalPages))
                .put("data", data);
    }

    /** A location filter takes a compound whose location, or one of its parents, was chosen. */
    private boolean inLocations(int location, JSONArray chosen) {
        if (chosen == null || chosen.length() == 0) return true;
        for (int id = location; id != 0; id = locations.get(id).optInt("parentId")) {
            for (int i = 0; i < chosen.length(); i++) if (chosen.optInt(i) == id) return true;
        }
        return false;
    }

    private static boolean oneOf(String value, JSONArray chosen) {
        if (chosen == null || chosen.length() == 0) return true;
        for (int i = 0; i < chosen.length(); i++) if (value.equals(chosen.optString(i))) return true;
        return false;
    }

    private static boolean hasAll(JSONArray values, JSONArray chosen) {
        if (chosen == null) return true;
        for (int i = 0; i < chosen.length(); i++) {
            boolean has = false;
            for (int j = 0; j < values.length(); j++) if (values.optString(j).equals(chosen.optString(i))) has = true;
            if (!has) return false;
        }
        return true;
    }

    private JSONArray titles(int location) throws JSONException {
        JSONObject place = locations.get(location);
        return new JSONArray()
                .put(new JSONObject().put("__typename", "Translation").put("locale", "en").put("translation", place.getString("en")))
                .put(new JSONObject().put("__typename", "Translation").put("locale", "ar").put("translation", place.getString("ar")));
    }

    private JSONArray children(int parent) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject place : locations.values()) {
            if (place.optInt("parentId") != parent) continue;
            boolean hasChildren = false;
            for (JSONObject other : locations.values()) if (other.optInt("parentId") == place.getInt("id")) hasChildren = true;
            list.put(new JSONObject().put("__typename", "CompoundLocation").put("id", place.getInt("id"))
                    .put("title", titles(place.getInt("id"))).put("hasChildren", hasChildren));
        }
        return list;
    }

    private String fullPath(int location) {
        StringBuilder path = new StringBuilder();
        for (int id = location; id != 0; id = locations.get(id).optInt("parentId")) {
            if (path.length() > 0) path.append(", ");
            path.append(locations.get(id).optString("en"));
        }
        return path.toString();
    }

    private static String photo(int compound, String size) {
        return "https://photos.example/compounds/" + compound + "/" + size + ".jpg";
    }

    private int unitCount(JSONObject compound) throws JSONException {
        int count = 0;
        for (String section : new String[]{"primary", "resale", "rent"}) {
            JSONArray types = compound.getJSONArray(section);
            for (int t = 0; t < types.length(); t++) count += types.getJSONObject(t).getJSONArray("listing").length();
        }
        return count;
    }

    /** One compound as the search lists it. */
    private JSONObject item(JSONObject c) throws JSONException {
        int id = c.getInt("id");
        JSONArray phones = new JSONArray();
        for (int i = 0; i < c.getJSONArray("phones").length(); i++) {
            phones.put(new JSONObject().put("__typename", "Phone").put("id", i + 1).put("countryCode", "20").put("number", c.getJSONArray("phones").getString(i)));
        }
        JSONObject user = c.getJSONObject("user");
        return new JSONObject().put("__typename", "Compound").put("id", id).put("videoUrl", c.opt("videoUrl"))
                .put("featuredType", c.opt("featuredType")).put("whatsAppNumber", c.opt("whatsAppNumber")).put("phones", phones)
                .put("publishedAt", c.getString("publishedAt"))
                .put("compoundLocation", new JSONObject().put("__typename", "CompoundLocation").put("id", c.getInt("location")).put("title", titles(c.getInt("location"))))
                .put("mainPhoto", new JSONObject().put("__typename", "Photo").put("thumbnails", new JSONObject().put("__typename", "Thumbnails")
                        .put("small", photo(id, "small")).put("thumb", photo(id, "thumb"))))
                .put("user", new JSONObject().put("__typename", "User").put("fullName", user.getString("fullName")).put("email", user.opt("email"))
                        .put("id", user.getInt("id")).put("hasWhatsApp", !c.isNull("whatsAppNumber")).put("phoneNumber", user.opt("phoneNumber"))
                        .put("activeListingsCount", unitCount(c)).put("clientsServedCount", 0)
                        .put("logo", new JSONObject().put("__typename", "Logo").put("thumbnails", new JSONObject().put("__typename", "Thumbnails")
                                .put("thumb", photo(id, "logo")).put("logo", photo(id, "logo"))))
                        .put("createdAt", user.opt("createdAt")))
                .put("logo", photo(id, "logo")).put("photos_count", unitCount(c)).put("title", c.getString("title"))
                .put("compoundField", field(c).put("__typename", "CompoundField"));
    }

    private JSONObject field(JSONObject c) throws JSONException {
        return new JSONObject().put("min_price", c.getLong("min_price")).put("numberOfProjects", c.getInt("numberOfProjects"))
                .put("numberOfProjectsDelivered", c.getInt("delivered")).put("numberOfProjectsInhabited", c.getInt("inhabited"))
                .put("numberOfProjectsUnderConstruction", c.getInt("underConstruction")).put("developerName", c.getString("developerName"))
                .put("establishingYear", c.getString("establishingYear"));
    }

    /** One compound as its details screen asks for it. */
    private JSONObject details(JSONObject c) throws JSONException {
        int id = c.getInt("id");
        JSONObject user = c.getJSONObject("user");
        JSONArray phones = new JSONArray();
        for (int i = 0; i < c.getJSONArray("phones").length(); i++) {
            phones.put(new JSONObject().put("number", c.getJSONArray("phones").getString(i)).put("countryCode", "20"));
        }
        JSONArray photos = new JSONArray();
        for (int i = 1; i <= 2; i++) {
            photos.put(new JSONObject().put("thumbnails", new JSONObject().put("large", photo(id, "large" + i))
                    .put("small", photo(id, "small" + i)).put("thumb", photo(id, "thumb" + i))));
        }
        int location = c.getInt("location");
        return new JSONObject().put("id", id).put("resaleCount", count(c, "resale")).put("rentCount", count(c, "rent"))
                .put("isCallRequest", c.getJSONArray("phones").length() == 0).put("whatsAppNumber", c.opt("whatsAppNumber"))
                .put("title", c.getString("title")).put("description", c.getString("description")).put("logo", photo(id, "logo"))
                .put("location", new JSONObject().put("id", location).put("titleFullPath", fullPath(location))
                        .put("latitude", c.getDouble("latitude")).put("longitude", c.getDouble("longitude"))
                        .put("translations", new JSONArray().put(new JSONObject().put("name", locations.get(location).getString("en")).put("locale", "en"))
                                .put(new JSONObject().put("name", locations.get(location).getString("ar")).put("locale", "ar"))))
                .put("compoundField", field(c))
                .put("user", new JSONObject().put("id", user.getInt("id")).put("fullName", user.getString("fullName"))
                        .put("phoneNumber", user.opt("phoneNumber")).put("email", user.opt("email")).put("countryCode", user.opt("countryCode"))
                        .put("createdAt", user.opt("createdAt")).put("clientsServedCount", 0).put("activeListingsCount", unitCount(c))
                        .put("logo", new JSONObject().put("thumbnails", new JSONObject().put("small", photo(id, "logo")).put("thumb", photo(id, "logo")))))
                .put("videoUrl", c.opt("videoUrl")).put("photos", photos).put("phones", phones)
                .put("propertyTypeChildren", c.getJSONArray("primary"));
    }

    private static int count(JSONObject c, String section) throws JSONException {
        int count = 0;
        JSONArray types = c.getJSONArray(section);
        for (int t = 0; t < types.length(); t++) count += types.getJSONObject(t).getJSONArray("listing").length();
        return count;
    }

    /** A unit as a listing: the template's common fields with the unit's own. */
    private JSONObject unitListing(Object[] unit) throws JSONException {
        JSONObject c = (JSONObject) unit[0];
        JSONObject u = (JSONObject) unit[1];
        int section = (Integer) unit[2];
        JSONObject user = c.getJSONObject("user");
        JSONObject listing = new JSONObject(unitTemplate.toString());
        int location = c.getInt("location");
        JSONArray phones = new JSONArray();
        for (int i = 0; i < c.getJSONArray("phones").length(); i++) phones.put(new JSONObject().put("id", i + 1).put("number", c.getJSONArray("phones").getString(i)));
        listing.put("id", u.getInt("id")).put("title", unit[3] + " " + u.getInt("area") + " m2 in " + c.getString("title"))
                .put("address", c.getString("title") + ", " + fullPath(location)).put("area", u.getInt("area")).put("price", u.getLong("price"))
                .put("center_lat", c.getDouble("latitude")).put("center_lng", c.getDouble("longitude"))
                .put("location", new JSONObject().put("id", location).put("title", fullPath(location)))
                .put("section", new JSONObject().put("id", section == 2 ? 2 : 1).put("title", section == 2 ? "For rent" : "For sale"))
                .put("main_photo", new JSONObject().put("id", 1).put("caption", c.getString("title")).put("file", new JSONObject().put("id", 1)
                        .put("thumbnails", new JSONObject().put("thumb", photo(c.getInt("id"), "thumb1")).put("small", photo(c.getInt("id"), "small1"))
                                .put("large", photo(c.getInt("id"), "large1")))))
                .put("phones", phones).put("isCallRequest", phones.length() == 0)
                .put("user", new JSONObject().put("id", user.getInt("id")).put("username", user.getString("fullName")).put("full_name", user.getString("fullName"))
                        .put("phone_number", user.opt("phoneNumber")).put("country_code", user.opt("countryCode")).put("email", user.opt("email"))
                        .put("created_at", user.opt("createdAt")).put("activeListingsCount", unitCount(c)).put("clientsServedCount", 0));
        return listing;
    }
}
