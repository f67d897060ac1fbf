// The payment area of the backend stand-in (own code, written from the app's callers): each user's
// credit balance (seed key "payment": "credits" by user id), the listing rules with the publication
// fee (getListingRules), paying that fee from the credits (deductCredit: credit_deducted_successfully,
// already_paid, not_enough_credits or credit_can_not_use), the promotion products of a listing
// (getMisaLor), the special groups (getSpecialAddListingFeatures, also read by my listings) and
// buying either from the credits (deductVallaToCredit: 202 paid, 402 not enough credit). The
// listings are the search area's shared list; the caller is the user of the bearer token.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class PaymentArea implements StubServer.Area {
    private static final Map<StubServer, PaymentArea> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final StubServer server;
    private final JSONObject payment;
    /** User id to credit balance. */
    private final Map<Long, Double> credits = new HashMap<>();

    public PaymentArea(StubServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        payment = server.seed().optJSONObject("payment") == null ? new JSONObject() : server.seed().optJSONObject("payment");
        JSONObject seeded = payment.optJSONObject("credits");
        if (seeded != null) {
            for (Iterator<String> keys = seeded.keys(); keys.hasNext(); ) {
                String key = keys.next();
                credits.put(Long.parseLong(key), seeded.optDouble(key, 0));
            }
        }
    }

    public static PaymentArea of(StubServer server) {
        return BY_SERVER.get(server);
    }

    public synchronized double credits(long userId) {
        return credits.getOrDefault(userId, 0.0);
    }

    public synchronized void setCredits(long userId, double amount) {
        credits.put(userId, amount);
    }

    /** The photos a listing needs before it can go live. */
    public int requiredPhotos() {
        return payment.optInt("requiredPhotos", 1);
    }

    /** The publication fee of a listing: by its section, none for a free (phone-verified) one. */
    public double fee(JSONObject listing) {
        if (listing.optBoolean("free")) return 0;
        JSONObject fees = payment.optJSONObject("publicationFees");
        return fees == null ? 0 : fees.optDouble(String.valueOf(listing.optInt("section")), 0);
    }

    @Override
    public StubServer.Reply rest(String path, StubServer.Request request) {
        return null;
    }

    @Override
    public JSONObject graphql(String operation, JSONObject variables, StubServer.Request request) throws JSONException {
        switch (operation) {
            case "getListingRules": return new JSONObject().put("getListingRules", rules(variables.optInt("id")));
            case "deductCredit": return new JSONObject().put("deductCredit", deductCredit(variables.optInt("listingId"), request));
            case "getMisaLor": return new JSONObject().put("getMisaLor", new JSONObject().put("__typename", "MisaLorResponse")
                    .put("statusCode", 200).put("statusMessage", "OK").put("data", products()));
            case "getSpecialAddListingFeatures": return new JSONObject().put("getSpecialAddListingFeatures",
                    new JSONObject().put("__typename", "SpecialFeaturesResponse").put("statusCode", 200).put("statusMessage", "OK")
                            .put("data", specialGroups(variables.optString("local", "en"))));
            case "deductVallaToCredit": return new JSONObject().put("deductVallaToCredit",
                    deductVallaTo(variables.optInt("id"), variables.optInt("type"), request));
            default: return null;
        }
    }

    private JSONObject listing(int id) {
        for (JSONObject listing : SearchArea.of(server).listings()) if (listing.optInt("id") == id) return listing;
        return null;
    }

    private Long userOf(StubServer.Request request) {
        JSONObject account = server.area(AccountArea.class).userFor(request);
        return account == null ? null : account.optLong("id");
    }

    private JSONObject rules(int listingId) throws JSONException {
        JSONObject listing = listing(listingId);
        JSONObject reply = new JSONObject().put("__typename", "ListingRulesResponse");
        if (listing == null) return reply.put("statusCode", 404).put("data", JSONObject.NULL);
        return reply.put("statusCode", 200).put("data", new JSONObject().put("__typename", "ListingRules")
                .put("requiredPhotos", requiredPhotos()).put("publicationFees", fee(listing)));
    }

    /** Pays the listing's publication fee from the caller's credits; a paid listing waiting for payment goes live. */
    private synchronized JSONObject deductCredit(int listingId, StubServer.Request request) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "DeductCreditResponse");
        Long user = userOf(request);
        JSONObject listing = listing(listingId);
        if (user == null || listing == null || listing.optLong("user") != user
                || "deleted".equals(listing.optString("status")) || "rejected".equals(listing.optString("status"))) {
            return reply.put("status", "credit_can_not_use").put("message", "Credit can not be used for this listing");
        }
        if (listing.optBoolean("paid")) {
            return reply.put("status", "already_paid").put("message", "This listing is already paid");
        }
        double fee = fee(listing);
        double balance = credits(user);
        if (balance < fee) {
            return reply.put("status", "not_enough_credits").put("message", "Your credit is " + balance + ", the fee is " + fee);
        }
        credits.put(user, balance - fee);
        listing.put("paid", true);
        if ("pending_payment".equals(listing.optString("status"))) listing.put("status", "live");
        return reply.put("status", "credit_deducted_successfully").put("message", "Paid " + fee + " credits, " + (balance - fee) + " left");
    }

    private JSONArray products() throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray list = payment.optJSONArray("promotions");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject product = list.getJSONObject(i);
            JSONObject item = new JSONObject().put("__typename", "MisaLor");
            for (String key : new String[]{"points", "duration", "sampleImage", "leads", "views", "type", "impressions", "name"}) {
                item.put(key, product.opt(key) == null ? JSONObject.NULL : String.valueOf(product.get(key)));
            }
            out.put(item);
        }
        return out;
    }

    private JSONArray specialGroups(String local) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray list = payment.optJSONArray("specialGroups");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject group = list.getJSONObject(i);
            JSONObject label = group.getJSONObject("label");
            out.put(new JSONObject().put("__typename", "SpecialAddListingFeature")
                    .put("fees", group.getDouble("fees"))
                    .put("listingFeaturedType", group.getInt("listingFeaturedType"))
                    .put("listingFeature", group.getInt("listingFeature"))
                    .put("listingFeatureLabel", label.optString(local, label.optString("en")))
                    .put("recommended", group.optBoolean("recommended"))
                    .put("leadsCount", group.getInt("leadsCount"))
                    .put("viewsCount", group.getInt("viewsCount"))
                    .put("impressionsCount", group.getInt("impressionsCount"))
                    .put("listingLiveDuration", group.getInt("listingLiveDuration"))
                    .put("duration", group.getInt("duration")));
        }
        return out;
    }

    /** The price of a promotion product or special group of this type, or -1 when there is none. */
    private double priceOf(int type) throws JSONException {
        JSONArray promotions = payment.optJSONArray("promotions");
        for (int i = 0; promotions != null && i < promotions.length(); i++) {
            if (promotions.getJSONObject(i).optInt("type") == type) return promotions.getJSONObject(i).getDouble("points");
        }
        JSONArray groups = payment.optJSONArray("specialGroups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            if (groups.getJSONObject(i).optInt("listingFeaturedType") == type) return groups.getJSONObject(i).getDouble("fees");
        }
        return -1;
    }

    /** Buys a promotion or special group for the caller's listing: 202 when paid, 402 when the credit is short. */
    private synchronized JSONObject deductVallaTo(int listingId, int type, StubServer.Request request) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "DeductVallaToResponse");
        Long user = userOf(request);
        JSONObject listing = listing(listingId);
        if (user == null) return reply.put("statusCode", 401).put("statusMessage", "Log in first");
        if (listing == null || listing.optLong("user") != user) return reply.put("statusCode", 404).put("statusMessage", "No such listing");
        double price = priceOf(type);
        if (price < 0) return reply.put("statusCode", 422).put("statusMessage", "No such product");
        double balance = credits(user);
        if (balance < price) return reply.put("statusCode", 402).put("statusMessage", "Not enough credit: " + balance + " of " + price);
        credits.put(user, balance - price);
        listing.put("featured", true).put("featuredType", type);
        if (isSpecialGroup(type)) {
            // A special group includes the publication, so a listing waiting for payment is paid with it.
            listing.put("paid", true);
            if ("pending_payment".equals(listing.optString("status"))) listing.put("status", "live");
        }
        return reply.put("statusCode", 202).put("statusMessage", "Paid " + price + " credits, " + (balance - price) + " left");
    }

    private boolean isSpecialGroup(int type) throws JSONException {
        JSONArray groups = payment.optJSONArray("specialGroups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            if (groups.getJSONObject(i).optInt("listingFeaturedType") == type) return true;
        }
        return false;
    }
}
