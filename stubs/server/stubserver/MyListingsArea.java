// The my-listings area of the backend stand-in (own code, written from the app's callers): the
// listings the caller owns (those the wizard added and the seeded ones in my-listings.json, all
// kept in the search area's shared list, "user" = owner id, "status" = live when absent):
// userListings (by status tab: the pending kinds under pending, the deleted kinds under deleted;
// keyword, sort, page), the header counters (userListingsSummary: count
// per status and the insights totals), one own listing (getListingDetails) and its statistics
// (getListingStatistics), deleteListing (moves it to deleted, keeping the reason, final price and
// source of sale) and relist (an expired or deleted listing goes live again for 30 days). The
// caller is the user of the bearer token (or of the access_token query the app retries with).
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MyListingsArea implements StubServer.Area {
    private static final String SEED_FILE = "stubs/server/my-listings.json";
    /** The counters come in this order: the tabs after Live, then live. */
    private static final String[] STATUSES = {"rejected", "expired", "pending", "deleted", "draft", "live"};
    private static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 3600 * 1000;

    private final StubServer server;

    public MyListingsArea(StubServer server) {
        this.server = server;
        try {
            JSONArray seeded = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8))
                    .getJSONArray("listings");
            for (int i = 0; i < seeded.length(); i++) SearchArea.of(server).listings().add(seeded.getJSONObject(i));
        } catch (Exception e) {
            throw new IllegalStateException("My listings seed: " + e.getMessage(), e);
        }
    }

    @Override
    public StubServer.Reply rest(String path, StubServer.Request request) {
        return null;
    }

    @Override
    public JSONObject graphql(String operation, JSONObject variables, StubServer.Request request) throws JSONException {
        switch (operation) {
            case "userListings": case "userListingsSummary": case "getListingDetails": case "getListingStatistics":
            case "deleteListing": case "relistListing": break;
            default: return null;
        }
        Long user = userOf(request);
        if (user == null) return null;
        switch (operation) {
            case "userListings": return new JSONObject().put("userListings", userListings(user, variables));
            case "userListingsSummary": return summary(user);
            case "getListingDetails": {
                JSONObject listing = owned(user, variables.optInt("id"));
                return new JSONObject().put("listing", listing == null ? JSONObject.NULL : details(listing));
            }
            case "getListingStatistics": {
                JSONObject listing = owned(user, variables.optInt("id"));
                JSONObject reply = new JSONObject().put("__typename", "ListingStatisticsResponse");
                if (listing == null) return new JSONObject().put("listingStatistics", reply.put("statusCode", 404).put("data", JSONObject.NULL));
                return new JSONObject().put("listingStatistics", reply.put("statusCode", 200).put("data", statistics(listing)));
            }
            case "deleteListing": return new JSONObject().put("deleteListing", delete(user, variables));
            default: return new JSONObject().put("relist", relist(user, variables.optInt("id")));
        }
    }

    /** The caller: the user of the bearer token, or of the access_token query parameter. */
    private Long userOf(StubServer.Request request) {
        JSONObject account = server.area(AccountArea.class).userFor(request);
        if (account == null && request.query.containsKey("access_token")) {
            Map<String, String> headers = new HashMap<>(request.headers);
            headers.put("Authorization", "Bearer " + request.query.get("access_token"));
            account = server.area(AccountArea.class).userFor(
                    new StubServer.Request(request.method, request.path, request.query, headers, request.body));
        }
        return account == null ? null : account.optLong("id");
    }

    private static String status(JSONObject listing) {
        return listing.optString("status", "live");
    }

    /** The tab a status is listed under: the pending kinds under pending, the deleted kinds under deleted. */
    private static String tab(String status) {
        if (status.startsWith("pending")) return "pending";
        if (status.endsWith("deleted")) return "deleted";
        return status;
    }

    private List<JSONObject> ownedBy(long user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject listing : SearchArea.of(server).listings()) if (listing.optLong("user") == user) out.add(listing);
        return out;
    }

    private JSONObject owned(long user, int id) {
        for (JSONObject listing : ownedBy(user)) if (listing.optInt("id") == id) return listing;
        return null;
    }

    private JSONObject userListings(long user, JSONObject variables) throws JSONException {
        String status = variables.optString("status", "live");
        String keyword = variables.optString("keyword", "").toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject listing : ownedBy(user)) {
            if (!tab(status(listing)).equals(status)) continue;
            if (!keyword.isEmpty() && !listing.optString("title").toLowerCase().contains(keyword)
                    && !String.valueOf(listing.optInt("id")).equals(keyword)) continue;
            found.add(listing);
        }
        JSONObject sorting = variables.optJSONObject("sorting");
        Comparator<JSONObject> order = Comparator.comparingLong(l -> -created(l));
        if (sorting != null && !sorting.optString("sort").isEmpty()) {
            String field = sorting.optString("sort");
            order = Comparator.comparingDouble(l -> sortValue(l, field));
            if ("desc".equalsIgnoreCase(sorting.optString("direction"))) order = order.reversed();
        }
        found.sort(order);
        int limit = variables.optInt("limit", PAGE_SIZE) <= 0 ? PAGE_SIZE : variables.optInt("limit", PAGE_SIZE);
        int page = Math.max(1, variables.optInt("page", 1));
        int totalPages = Math.max(1, (found.size() + limit - 1) / limit);
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) data.put(card(found.get(i)));
        return new JSONObject().put("__typename", "UserListings")
                .put("paginate", new JSONObject().put("__typename", "Paginate").put("totalPages", totalPages)
                        .put("page", page).put("totalCount", found.size()))
                .put("data", data);
    }

    private static double sortValue(JSONObject listing, String field) {
        switch (field) {
            case "price": return listing.optDouble("price", 0);
            case "area": return listing.optDouble("area", 0);
            case "views": case "views_count": return listing.optDouble("views", 0);
            case "leads": case "leads_count": case "leadsCounter": return listing.optDouble("leads", 0);
            default: return created(listing);
        }
    }

    private static long created(JSONObject listing) {
        return System.currentTimeMillis() - listing.optInt("daysAgo", 0) * DAY;
    }

    private static String date(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.ENGLISH).format(new java.util.Date(millis));
    }

    private static String expiresAt(JSONObject listing) {
        if (listing.has("expiresAt")) return listing.optString("expiresAt");
        long published = created(listing);
        return date(published + ("expired".equals(status(listing)) ? 0 : 30 * DAY) - ("expired".equals(status(listing)) ? DAY : 0));
    }

    private int impressions(JSONObject listing) {
        int count = listing.optInt("impressions", 0);
        for (Integer id : SearchArea.of(server).impressions()) if (id == listing.optInt("id")) count++;
        return count;
    }

    private JSONArray rejectionReasons(JSONObject listing) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray reasons = listing.optJSONArray("rejectionReasons");
        for (int i = 0; reasons != null && i < reasons.length(); i++) {
            JSONObject reason = reasons.getJSONObject(i);
            out.put(new JSONObject().put("__typename", "RejectionReason").put("title", reason.optString("title"))
                    .put("description", reason.optString("description")));
        }
        return out;
    }

    private static String photo(JSONObject listing, int index, String size) {
        return "https://images.property-portal.example/listing/" + listing.optInt("id") + "/" + index + "-" + size + ".jpg";
    }

    private JSONObject card(JSONObject listing) throws JSONException {
        boolean featured = listing.optBoolean("featured");
        return new JSONObject().put("__typename", "Listing")
                .put("id", listing.optInt("id"))
                .put("title", listing.optString("title"))
                .put("description", listing.optString("description", listing.optString("title")))
                .put("price", String.valueOf(listing.optLong("price")))
                .put("area", String.valueOf(listing.optInt("area")))
                .put("mainPhoto", listing.optInt("photos") == 0 ? JSONObject.NULL : new JSONObject().put("__typename", "Photo")
                        .put("thumbnails", new JSONObject().put("__typename", "Thumbnails").put("thumb", photo(listing, 1, "thumb"))))
                .put("status", status(listing))
                .put("expiresAt", expiresAt(listing))
                .put("isFeatured", featured)
                .put("featuredType", featured ? "FEATURED" : JSONObject.NULL)
                .put("impressionsCount", String.valueOf(impressions(listing)))
                .put("viewsCount", String.valueOf(listing.optInt("views", 0)))
                .put("user", new JSONObject().put("__typename", "User")
                        .put("isInSpecialAddListingGroup", listing.optBoolean("specialGroup")))
                .put("leadsCount", String.valueOf(listing.optInt("leads", 0)))
                .put("rejectionReasons", rejectionReasons(listing));
    }

    private JSONObject details(JSONObject listing) throws JSONException {
        JSONArray photos = new JSONArray();
        for (int i = 1; i <= listing.optInt("photos"); i++) {
            photos.put(new JSONObject().put("__typename", "Photo").put("thumbnails", new JSONObject().put("__typename", "Thumbnails")
                    .put("small", photo(listing, i, "small")).put("large", photo(listing, i, "large"))));
        }
        boolean featured = listing.optBoolean("featured");
        return new JSONObject().put("__typename", "Listing")
                .put("id", listing.optInt("id"))
                .put("title", listing.optString("title"))
                .put("description", listing.optString("description", listing.optString("title")))
                .put("address", listing.optString("address", ""))
                .put("rejectionReasons", rejectionReasons(listing))
                .put("eligibleForMortgageData", new JSONArray())
                .put("status", status(listing))
                .put("user", new JSONObject().put("__typename", "User").put("isInSpecialAddListingGroup", listing.optBoolean("specialGroup")))
                .put("isFeatured", featured)
                .put("referenceId", listing.optInt("id"))
                .put("propertyViewLabel", JSONObject.NULL)
                .put("paymentMethodLabel", listing.optString("paymentMethod", ""))
                .put("expiresAt", expiresAt(listing))
                .put("featureExpiresAt", featured ? expiresAt(listing) : JSONObject.NULL)
                .put("location", new JSONObject().put("__typename", "Location").put("titleFullPath", listing.optString("address", "")))
                .put("publishedAt", date(created(listing)))
                .put("area", String.valueOf(listing.optInt("area")))
                .put("price", String.valueOf(listing.optLong("price")))
                .put("featuredType", featured ? "FEATURED" : JSONObject.NULL)
                .put("photos", photos)
                .put("attributes", new JSONObject().put("__typename", "Attributes")
                        .put("rooms", listing.optInt("rooms")).put("floor", listing.optInt("floor"))
                        .put("yearBuild", listing.optInt("yearBuild", 2015)).put("baths", listing.optInt("baths"))
                        .put("finishType", listing.optString("finishType", "")).put("finishTypeLabel", listing.optString("finishType", ""))
                        .put("deleteReason", listing.optString("deleteReason", "")));
    }

    private JSONObject statistics(JSONObject listing) throws JSONException {
        int impressions = impressions(listing);
        int views = listing.optInt("views", 0);
        int leads = listing.optInt("leads", 0);
        double spent = listing.optDouble("spent", 0);
        return new JSONObject().put("__typename", "ListingStatistics")
                .put("impressionsCount", impressions)
                .put("viewsCount", views)
                .put("leadsCount", leads)
                .put("messagesCount", listing.optInt("messages", 0))
                .put("clickRate", impressions == 0 ? 0 : Math.round(views * 1000.0 / impressions) / 10.0)
                .put("contactRate", views == 0 ? 0 : Math.round(leads * 1000.0 / views) / 10.0)
                .put("costPerLead", leads == 0 ? 0 : spent / leads);
    }

    /** The header counters: the count per status and the totals of the user's listings. */
    private JSONObject summary(long user) throws JSONException {
        Map<String, Integer> counts = new HashMap<>();
        int impressions = 0, views = 0, leads = 0;
        double spent = 0;
        for (JSONObject listing : ownedBy(user)) {
            counts.merge(tab(status(listing)), 1, Integer::sum);
            impressions += impressions(listing);
            views += listing.optInt("views", 0);
            leads += listing.optInt("leads", 0);
            spent += listing.optDouble("spent", 0);
        }
        JSONArray entries = new JSONArray();
        for (String status : STATUSES) {
            entries.put(new JSONObject().put("__typename", "ListingsStatusEntry").put("status", status).put("count", counts.getOrDefault(status, 0)));
        }
        return new JSONObject()
                .put("listingsStatus", new JSONObject().put("__typename", "ListingsStatusValue").put("entries", entries))
                .put("userInsights", new JSONObject().put("__typename", "UserInsights").put("values", new JSONObject()
                        .put("__typename", "UserInsightsValues").put("impressions", String.valueOf(impressions))
                        .put("views", String.valueOf(views)).put("leads", String.valueOf(leads))
                        .put("pricePerLead", leads == 0 ? "0" : String.valueOf(Math.round(spent * 100 / leads) / 100.0))));
    }

    private synchronized JSONObject delete(long user, JSONObject variables) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "DeleteListingResponse");
        JSONObject listing = owned(user, variables.optInt("id"));
        if (listing == null) return reply.put("data", false).put("statusCode", 404).put("errors", "No such listing");
        if ("deleted".equals(status(listing))) return reply.put("data", false).put("statusCode", 422).put("errors", "Already deleted");
        listing.put("status", "deleted");
        listing.put("deleteReason", variables.isNull("reason") ? "" : variables.optString("reason"));
        listing.put("otherReason", variables.isNull("other_reason") ? JSONObject.NULL : variables.opt("other_reason"));
        listing.put("finalPrice", variables.isNull("final_price") ? JSONObject.NULL : variables.opt("final_price"));
        listing.put("sourceOfSale", variables.isNull("source_of_sale") ? JSONObject.NULL : variables.opt("source_of_sale"));
        return reply.put("data", true).put("statusCode", 200).put("errors", JSONObject.NULL);
    }

    private synchronized JSONObject relist(long user, int id) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "RelistResponse");
        JSONObject listing = owned(user, id);
        String status = listing == null ? "" : status(listing);
        if (!status.equals("expired") && !status.equals("deleted")) {
            return reply.put("statusCode", 422).put("statusMessage", "Only expired or deleted listings can be relisted")
                    .put("errors", new JSONArray().put(new JSONObject().put("__typename", "Errors")
                            .put("messages", new JSONArray().put(listing == null ? "No such listing" : "The listing is " + status))))
                    .put("data", JSONObject.NULL);
        }
        listing.put("status", "live");
        listing.put("daysAgo", 0);
        listing.remove("expiresAt");
        return reply.put("statusCode", 204).put("statusMessage", "Relisted").put("errors", new JSONArray())
                .put("data", new JSONObject().put("__typename", "RelistData").put("status", "live").put("id", id));
    }
}
