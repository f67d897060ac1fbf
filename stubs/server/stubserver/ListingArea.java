// The listing area of the backend stand-in (own code, written from the app's callers): listing
// details (GET /api/v2/listing/{id}), the rating options and ratings (/api/v2/rate/...), and the
// lead operations (generateLead, sendTopSellersLead, generateSimilarListingsLead) with the top
// sellers query. Its data comes from stubs/server/listing-details.json; the leads and ratings it
// receives are kept in memory, the leads per user (the caller's access token for now).
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ListingArea implements StubServer.Area {
    private static final Map<StubServer, ListingArea> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Pattern LISTING = Pattern.compile("/api/v2/listing/(\\d+)");
    private static final Pattern RATE = Pattern.compile("/api/v2/rate/(\\d+)");

    private final JSONObject data;
    private final Map<Long, JSONObject> listings = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> leads = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JSONObject> ratings = Collections.synchronizedList(new ArrayList<>());

    public ListingArea(StubServer server) {
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/listing-details.json")), StandardCharsets.UTF_8));
            JSONArray all = data.getJSONArray("listings");
            for (int i = 0; i < all.length(); i++) listings.put(all.getJSONObject(i).getLong("id"), all.getJSONObject(i));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stubs/server/listing-details.json: " + e.getMessage(), e);
        }
        BY_SERVER.put(server, this);
    }

    /** The listing area of a running server (for the tests). */
    public static ListingArea of(StubServer server) {
        return BY_SERVER.get(server);
    }

    /** The leads a user has sent, oldest first; the user is the access token they came with. */
    public List<JSONObject> leadsOf(String user) {
        synchronized (leads) {
            return new ArrayList<>(leads.getOrDefault(user, Collections.emptyList()));
        }
    }

    /** The listing of that id, or null. */
    public JSONObject listing(long id) {
        return listings.get(id);
    }

    /** Every lead received, oldest first. */
    public List<JSONObject> allLeads() {
        List<JSONObject> all = new ArrayList<>();
        synchronized (leads) {
            for (List<JSONObject> some : leads.values()) all.addAll(some);
        }
        all.sort((a, b) -> Long.compare(a.optLong("seq"), b.optLong("seq")));
        return all;
    }

    public List<JSONObject> ratings() {
        synchronized (ratings) {
            return new ArrayList<>(ratings);
        }
    }

    @Override
    public StubServer.Reply rest(String path, StubServer.Request request) throws JSONException {
        Matcher listing = LISTING.matcher(path);
        if (listing.matches() && request.method.equals("GET")) {
            JSONObject found = listings.get(Long.parseLong(listing.group(1)));
            if (found == null) return StubServer.error(404, "not_found", "No listing " + listing.group(1));
            return new StubServer.Reply(200, new JSONObject().put("listing", found));
        }
        if (path.equals("/api/v2/rate/options") && request.method.equals("GET")) {
            return new StubServer.Reply(200, new JSONObject().put("options", data.getJSONArray("rate_options")));
        }
        Matcher rate = RATE.matcher(path);
        if (rate.matches() && request.method.equals("POST")) return rate(Long.parseLong(rate.group(1)), request);
        return null;
    }

    /** A rating: the rate must be one of the options, the reasons children of that option. */
    private StubServer.Reply rate(long listingId, StubServer.Request request) throws JSONException {
        if (!listings.containsKey(listingId)) return StubServer.error(404, "not_found", "No listing " + listingId);
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        JSONObject option = null;
        JSONArray options = data.getJSONArray("rate_options");
        for (int i = 0; i < options.length(); i++) {
            if (options.getJSONObject(i).getInt("id") == body.optInt("rate", -1)) option = options.getJSONObject(i);
        }
        if (option == null) return StubServer.error(422, "invalid_request", "Unknown rate " + body.opt("rate"));
        JSONArray reasons = body.optJSONArray("reasons");
        for (int i = 0; reasons != null && i < reasons.length(); i++) {
            if (!hasChild(option, reasons.getInt(i))) {
                return StubServer.error(422, "invalid_request", "Reason " + reasons.get(i) + " is not one of rate " + option.getInt("id"));
            }
        }
        ratings.add(new JSONObject()
                .put("listingId", listingId)
                .put("email", body.optString("email", ""))
                .put("rate", option.getInt("id"))
                .put("reasons", reasons == null ? new JSONArray() : reasons)
                .put("comment", body.optString("comment", "")));
        return new StubServer.Reply(200, new JSONObject().put("message", "Thank you for your feedback"));
    }

    private static boolean hasChild(JSONObject option, int id) throws JSONException {
        JSONArray children = option.getJSONArray("children");
        for (int i = 0; i < children.length(); i++) {
            if (children.getJSONObject(i).getInt("id") == id) return true;
        }
        return false;
    }

    @Override
    public JSONObject graphql(String operation, JSONObject variables, StubServer.Request request) throws JSONException {
        switch (operation) {
            case "generateLead":
                return new JSONObject().put("generateLead", generateLead(variables, request));
            case "sendTopSellersLead":
                return new JSONObject().put("generateTopSellerLead", topSellersLead(variables, request));
            case "generateSimilarListingsLead":
                return new JSONObject().put("generateSimilarListingsLead", similarListingsLead(variables, request));
            case "TopSellersList":
                return new JSONObject().put("topSellers", topSellers(variables));
            default:
                return null;
        }
    }

    /** A lead on one listing: show phone, call request, WhatsApp or a message to the owner. */
    private JSONObject generateLead(JSONObject variables, StubServer.Request request) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "LeadResponse");
        long listingId = variables.optLong("listingId", -1);
        JSONObject lead = variables.optJSONObject("lead");
        String type = variables.optString("leadType", "");
        String problem = leadProblem(lead);
        if (problem == null && !listings.containsKey(listingId)) return status(reply, 404, "listingId", "No listing " + listingId);
        if (problem == null && type.equals("SEND_MESSAGE") && lead.optString("message", "").trim().isEmpty()) {
            problem = "message";
        }
        if (problem == null && !List.of("SHOW_PHONE", "CALL_REQUEST", "WHATSAPP", "SEND_MESSAGE").contains(type)) problem = "leadType";
        if (problem != null) return status(reply, 422, problem, problem + " is missing or not valid");
        if (deactivated(lead)) return status(reply, 1005, "lead", "The account is deactivated; log in again");
        store(request, type, lead, variables.optString("countryCode", "")).put("listingId", listingId);
        return reply.put("statusCode", 200).put("statusMessage", "OK").put("errors", JSONObject.NULL);
    }

    /** One lead for each chosen top seller (company) in a location. */
    private JSONObject topSellersLead(JSONObject variables, StubServer.Request request) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "TopSellerLeadResponse").put("message", JSONObject.NULL);
        JSONObject lead = variables.optJSONObject("lead");
        JSONArray companies = variables.optJSONArray("companies");
        String problem = leadProblem(lead);
        if (problem == null && (companies == null || companies.length() == 0)) problem = "companies";
        for (int i = 0; problem == null && i < companies.length(); i++) {
            if (seller(companies.getInt(i)) == null) problem = "companies";
        }
        if (problem != null) return status(reply, 422, problem, problem + " is missing or not valid");
        if (deactivated(lead)) return status(reply, 1005, "lead", "The account is deactivated; log in again");
        for (int i = 0; i < companies.length(); i++) {
            store(request, variables.optString("leadType", "FEATURED_COMPANY"), lead, variables.optString("countryCode", ""))
                    .put("companyId", companies.getInt(i))
                    .put("location", variables.optInt("location"));
        }
        return reply.put("statusCode", 200).put("statusMessage", "OK").put("errors", JSONObject.NULL)
                .put("message", companies.length() + " sellers will contact you");
    }

    /** A lead asking the owners of the listings similar to this one to get in touch. */
    private JSONObject similarListingsLead(JSONObject variables, StubServer.Request request) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "SimilarListingsLeadResponse");
        long listingId = variables.optLong("listingId", -1);
        JSONObject lead = variables.optJSONObject("lead");
        JSONObject listing = listings.get(listingId);
        if (leadProblem(lead) != null || listing == null || !listing.optBoolean("hasSimilarListings")) {
            return reply.put("statusCode", 422).put("statusMessage", "Unprocessable").put("message", JSONObject.NULL);
        }
        store(request, "SIMILAR_LISTINGS", lead, "").put("listingId", listingId);
        int count = listing.optInt("similarListingsCount");
        return reply.put("statusCode", 200).put("statusMessage", "OK")
                .put("message", "The owners of " + count + " similar listings will contact you");
    }

    private JSONArray topSellers(JSONObject variables) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray all = data.getJSONArray("top_sellers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject seller = all.getJSONObject(i);
            if (!variables.isNull("location") && variables.has("location") && seller.getInt("location") != variables.getInt("location")) continue;
            JSONObject logo = new JSONObject().put("__typename", "Logo").put("thumbnails",
                    new JSONObject().put("__typename", "LogoThumbnails").put("logo", seller.getString("logo")));
            found.put(new JSONObject(seller.toString()).put("__typename", "TopSeller").put("logo", logo));
        }
        return found;
    }

    private JSONObject seller(int id) throws JSONException {
        JSONArray all = data.getJSONArray("top_sellers");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == id) return all.getJSONObject(i);
        }
        return null;
    }

    /** The lead's first missing field (email, name, phone), or null. */
    private static String leadProblem(JSONObject lead) {
        if (lead == null) return "lead";
        for (String field : new String[]{"email", "name", "phone"}) {
            if (lead.optString(field, "").trim().isEmpty()) return field;
        }
        return null;
    }

    private boolean deactivated(JSONObject lead) throws JSONException {
        JSONArray emails = data.getJSONArray("deactivated_emails");
        for (int i = 0; i < emails.length(); i++) {
            if (emails.getString(i).equalsIgnoreCase(lead.optString("email"))) return true;
        }
        return false;
    }

    private static JSONObject status(JSONObject reply, int code, String path, String message) throws JSONException {
        JSONObject error = new JSONObject().put("__typename", "Error").put("path", path).put("messages", new JSONArray().put(message));
        return reply.put("statusCode", code).put("statusMessage", message).put("errors", new JSONArray().put(error));
    }

    private JSONObject store(StubServer.Request request, String type, JSONObject lead, String countryCode) throws JSONException {
        JSONObject stored = new JSONObject()
                .put("seq", System.nanoTime())
                .put("type", type)
                .put("email", lead.optString("email"))
                .put("name", lead.optString("name"))
                .put("phone", lead.optString("phone"))
                .put("message", lead.optString("message", ""))
                .put("countryCode", countryCode)
                .put("user", user(request));
        leads.computeIfAbsent(user(request), k -> Collections.synchronizedList(new ArrayList<>())).add(stored);
        return stored;
    }

    /** The caller: the bearer token, else the access_token query value, else "anonymous". */
    static String user(StubServer.Request request) {
        String header = request.header("Authorization");
        if (header != null && header.startsWith("Bearer ") && header.length() > 7) return header.substring(7).trim();
        String token = request.query.get("access_token");
        return token == null || token.isEmpty() ? "anonymous" : token;
    }
}
