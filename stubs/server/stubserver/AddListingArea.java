// The add-listing area of the backend stand-in (own code, written from the app's callers): what the
// wizard prepares with (preparePropertyTypeAndSections: property types, sections, the conditional
// fields of seed key "addListing", the rental package), adding and editing a listing of the caller
// (addListing, editListing) into the search area's shared listings, reading it back
// (getListingByID), the photo upload (a multipart POST to the base URL carrying an editListing text
// and the photos), the main photo and photo delete, and the free-listing phone check
// (verifyFreeListing issues a code, verifyOtpCode checks it and makes the listing free). A listing's
// status follows what it holds: draft (details missing), pending_photos, pending_payment (a fee
// unpaid), then live: the stand-in has no reviewers.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AddListingArea implements StubServer.Area {
    private static final Map<StubServer, AddListingArea> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Pattern UPLOAD_ID = Pattern.compile("editListing\\s*\\(\\s*id\\s*:\\s*(\\d+)");

    private final StubServer server;
    private final JSONObject seed;
    /** Phone number to the code last issued for it. */
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextPhotoId = 9000;

    public AddListingArea(StubServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        seed = server.seed().optJSONObject("addListing") == null ? new JSONObject() : server.seed().optJSONObject("addListing");
    }

    public static AddListingArea of(StubServer server) {
        return BY_SERVER.get(server);
    }

    /** The codes sent and not yet used, by phone number, as the users read them in their text messages. */
    public synchronized Map<String, String> codes() {
        return new HashMap<>(codes);
    }

    private List<JSONObject> listings() {
        return SearchArea.of(server).listings();
    }

    private JSONObject listing(int id) {
        for (JSONObject listing : listings()) if (listing.optInt("id") == id) return listing;
        return null;
    }

    private JSONObject caller(StubServer.Request request) {
        return server.area(AccountArea.class).userFor(request);
    }

    private static boolean english(StubServer.Request request) {
        String language = request.header("Accept-Language");
        return language == null || !language.toLowerCase().startsWith("ar");
    }

    // ---- REST: the photo upload ----

    @Override
    public StubServer.Reply rest(String path, StubServer.Request request) throws JSONException {
        String type = request.header("Content-Type");
        if (!path.isEmpty() || type == null || !type.startsWith("multipart/")) return null;
        Matcher id = UPLOAD_ID.matcher(request.body);
        JSONObject listing = id.find() ? listing(Integer.parseInt(id.group(1))) : null;
        JSONObject user = caller(request);
        JSONObject edit = new JSONObject().put("__typename", "EditListingResponse");
        if (listing == null || user == null || listing.optLong("user") != user.optLong("id")) {
            edit.put("data", JSONObject.NULL).put("errors", new JSONArray().put(new JSONObject().put("messages", new JSONArray().put("No such listing of yours"))));
        } else {
            synchronized (this) {
                int count = request.body.split("name=\"photos\\[\\]\"", -1).length - 1;
                for (int i = 0; i < count; i++) {
                    int photo = nextPhotoId++;
                    photos(listing).put(new JSONObject().put("id", photo).put("url", server.baseUrl() + "/photos/" + photo + ".jpg"));
                    if (!listing.has("mainPhoto")) listing.put("mainPhoto", photo);
                }
                update(listing);
            }
            edit.put("data", photoData(listing)).put("errors", new JSONArray());
        }
        return new StubServer.Reply(200, new JSONObject().put("data", new JSONObject().put("editListing", edit)));
    }

    private static JSONArray photos(JSONObject listing) throws JSONException {
        if (!listing.has("photoList")) listing.put("photoList", new JSONArray());
        return listing.getJSONArray("photoList");
    }

    private static JSONObject thumbnails(String url) throws JSONException {
        return new JSONObject().put("__typename", "Thumbnails").put("large", url).put("thumb", url).put("small", url);
    }

    private JSONObject photoData(JSONObject listing) throws JSONException {
        JSONArray list = new JSONArray();
        JSONObject main = null;
        for (int i = 0; i < photos(listing).length(); i++) {
            JSONObject photo = photos(listing).getJSONObject(i);
            JSONObject item = new JSONObject().put("id", photo.getInt("id")).put("thumbnails", thumbnails(photo.getString("url")));
            list.put(item);
            if (photo.getInt("id") == listing.optInt("mainPhoto")) main = item;
        }
        return new JSONObject().put("id", listing.getInt("id")).put("status", listing.optString("status", "live"))
                .put("mainPhoto", main == null ? JSONObject.NULL : main).put("photos", list);
    }

    // ---- GraphQL ----

    @Override
    public JSONObject graphql(String operation, JSONObject variables, StubServer.Request request) throws JSONException {
        switch (operation) {
            case "preparePropertyTypeAndSections": return prepare(request);
            case "addListing": return new JSONObject().put("addListing", save(null, variables.optJSONObject("input"), request));
            case "editListing": return new JSONObject().put("editListing", save(variables.optInt("id"), variables.optJSONObject("input"), request));
            case "getListingByID": {
                JSONObject listing = listing(variables.optInt("id"));
                return new JSONObject().put("listing", listing == null ? JSONObject.NULL : details(listing, request));
            }
            case "setListingMainPhoto": return new JSONObject().put("setListingMainPhoto", photoChange(variables, request, true));
            case "deleteListingPhoto": return new JSONObject().put("deleteListingPhoto", photoChange(variables, request, false));
            case "verifyFreeListing": return new JSONObject().put("verifyFreeListing", sendCode(variables, request));
            case "verifyOtpCode": return new JSONObject().put("verifyOtpCode", checkCode(variables, request));
            default: return null;
        }
    }

    /** The property types as a flat list with their parents, the sections, and the conditional fields. */
    private JSONObject prepare(StubServer.Request request) throws JSONException {
        JSONObject reference = server.seed().getJSONObject("reference");
        String language = english(request) ? "en" : "ar";
        JSONArray types = new JSONArray();
        addTypes(reference.getJSONObject("property_type").getJSONObject(language).getJSONArray("property_types"),
                reference.getJSONObject("property_type").getJSONObject("en").getJSONArray("property_types"), JSONObject.NULL, types);
        JSONArray sections = new JSONArray();
        JSONArray list = reference.getJSONObject("section").getJSONObject(language).getJSONArray("sections");
        for (int i = 0; i < list.length(); i++) {
            JSONObject section = list.getJSONObject(i);
            sections.put(new JSONObject().put("__typename", "Section").put("id", section.getInt("id"))
                    .put("title", section.getString("title")).put("inheritanceType", String.valueOf(section.getInt("id"))));
        }
        JSONObject fields = seed.optJSONObject("conditionalFields");
        return new JSONObject()
                .put("propertyTypeList", new JSONObject().put("__typename", "PropertyTypeList").put("data", types))
                .put("sectionList", sections)
                .put("conditionalFields", fields == null ? JSONObject.NULL : new JSONObject(fields.toString()).put("__typename", "ConditionalFields"))
                .put("userHasRentalPackage", new JSONObject().put("__typename", "RentalPackage").put("hasRentalPackage", false));
    }

    /** The inheritance type of a property type: its English name in lower case ("apartment"). */
    private static String kind(String englishTitle) {
        return englishTitle.toLowerCase().replace(' ', '_');
    }

    private static void addTypes(JSONArray list, JSONArray english, Object parent, JSONArray out) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject type = list.getJSONObject(i);
            JSONObject en = english.getJSONObject(i);
            out.put(new JSONObject().put("__typename", "PropertyType").put("id", type.getInt("id")).put("parentId", parent)
                    .put("singularName", type.getString("title")).put("pluralName", type.getString("title"))
                    .put("inheritanceType", kind(en.getString("title"))).put("isDefault", out.length() == 0));
            JSONArray children = type.optJSONArray("children");
            if (children != null) addTypes(children, en.getJSONArray("children"), type.getInt("id"), out);
        }
    }

    /** Adds (id null) or edits the caller's listing from the posted input; null when it is not the caller's. */
    private synchronized Object save(Integer id, JSONObject input, StubServer.Request request) throws JSONException {
        JSONObject user = caller(request);
        if (user == null) return JSONObject.NULL;
        JSONObject listing;
        if (id == null) {
            int next = 1;
            for (JSONObject other : listings()) next = Math.max(next, other.optInt("id") + 1);
            listing = new JSONObject().put("id", next).put("user", user.optLong("id")).put("status", "draft")
                    .put("photos", 0).put("daysAgo", 0);
        } else {
            listing = listing(id);
            if (listing == null || listing.optLong("user") != user.optLong("id")) return JSONObject.NULL;
        }
        if (input != null) apply(listing, input);
        if (id == null) listings().add(listing);
        update(listing);
        JSONObject data = summary(listing, request);
        if (id == null) {
            data.put("isFeatured", listing.optBoolean("featured")).put("videoUrl", listing.opt("videoUrl") == null ? JSONObject.NULL : listing.get("videoUrl"))
                    .put("mortgageOptions", mortgageOptions(listing));
        } else {
            data.put("user", new JSONObject().put("__typename", "User")
                    .put("isInSpecialAddListingGroup", special(user.optLong("id")))
                    .put("isUserHasFreeListingQuote", listing.optBoolean("free")));
        }
        return new JSONObject().put("__typename", id == null ? "AddListingResponse" : "EditListingResponse").put("data", data);
    }

    private boolean special(long userId) {
        JSONArray users = seed.optJSONArray("specialGroupUsers");
        for (int i = 0; users != null && i < users.length(); i++) if (users.optLong(i) == userId) return true;
        return false;
    }

    /** The mortgage programmes a listing for sale may join. */
    private JSONArray mortgageOptions(JSONObject listing) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray options = seed.optJSONArray("mortgageOptions");
        if (listing.optInt("section") != 1 || options == null) return out;
        for (int i = 0; i < options.length(); i++) {
            out.put(new JSONObject(options.getJSONObject(i).toString()).put("__typename", "MortgageOption"));
        }
        return out;
    }

    /** Copies the posted ListingInput into the listing's own (search) fields. */
    private static void apply(JSONObject listing, JSONObject input) throws JSONException {
        JSONObject title = input.optJSONObject("title");
        JSONObject description = input.optJSONObject("description");
        if (title != null) {
            listing.put("titleEn", title.opt("en")).put("titleAr", title.opt("ar"));
            String shown = title.optString("en", "");
            listing.put("title", shown.isEmpty() || "null".equals(shown) ? title.optString("ar", "") : shown);
        }
        if (description != null) listing.put("descriptionEn", description.opt("en")).put("descriptionAr", description.opt("ar"));
        for (String key : new String[]{"location", "section", "propertyType", "area", "marketPropertyType", "mortgageOption"}) {
            if (input.has(key) && !input.isNull(key)) listing.put(key, input.getInt(key));
        }
        for (String key : new String[]{"propertyView", "paymentMethod", "address", "videoUrl"}) {
            if (input.has(key) && !input.isNull(key)) listing.put(key, input.getString(key));
        }
        if (input.has("isMortgageApproved") && !input.isNull("isMortgageApproved")) listing.put("isMortgageApproved", input.getBoolean("isMortgageApproved"));
        if (input.has("price") && !input.isNull("price")) listing.put("price", (long) Double.parseDouble(input.getString("price")));
        if (input.has("latitude") && !input.isNull("latitude")) listing.put("latitude", Double.parseDouble(input.getString("latitude")));
        if (input.has("longitude") && !input.isNull("longitude")) listing.put("longitude", Double.parseDouble(input.getString("longitude")));
        JSONObject attributes = input.optJSONObject("attributes");
        if (attributes != null) {
            for (String key : new String[]{"rooms", "baths", "yearBuild", "floor", "floors", "landArea"}) {
                if (attributes.has(key) && !attributes.isNull(key)) listing.put(key, attributes.getInt(key));
            }
            if (attributes.has("finishType") && !attributes.isNull("finishType")) listing.put("finishType", attributes.getString("finishType"));
        }
    }

    /** Moves a listing of the wizard on by what it holds; live and other statuses stay as they are. */
    private void update(JSONObject listing) throws JSONException {
        listing.put("photos", photos(listing).length());
        String status = listing.optString("status", "live");
        if (!status.equals("draft") && !status.equals("pending_photos") && !status.equals("pending_payment")) return;
        PaymentArea payment = server.area(PaymentArea.class);
        if (listing.optLong("price") <= 0 || listing.optInt("area") <= 0 || listing.optString("title", "").isEmpty()) {
            status = "draft";
        } else if (photos(listing).length() < payment.requiredPhotos()) {
            status = "pending_photos";
        } else if (!listing.optBoolean("paid") && payment.fee(listing) > 0) {
            status = "pending_payment";
        } else {
            status = "live";
        }
        listing.put("status", status);
    }

    private JSONObject summary(JSONObject listing, StubServer.Request request) throws JSONException {
        JSONObject type = propertyType(listing.optInt("propertyType"), english(request) ? "en" : "ar");
        JSONObject section = section(listing.optInt("section"), english(request) ? "en" : "ar");
        return new JSONObject().put("__typename", "Listing").put("id", listing.getInt("id"))
                .put("title", listing.optString("title", "")).put("status", listing.optString("status", "live"))
                .put("description", text(listing, english(request) ? "descriptionEn" : "descriptionAr"))
                .put("address", text(listing, "address"))
                .put("price", listing.has("price") ? String.valueOf(listing.get("price")) : JSONObject.NULL)
                .put("paymentMethod", text(listing, "paymentMethod")).put("propertyView", text(listing, "propertyView"))
                .put("latitude", listing.has("latitude") ? listing.getDouble("latitude") : JSONObject.NULL)
                .put("longitude", listing.has("longitude") ? listing.getDouble("longitude") : JSONObject.NULL)
                .put("isFeatured", listing.optBoolean("featured"))
                .put("propertyType", type == null ? JSONObject.NULL : new JSONObject().put("__typename", "PropertyType")
                        .put("id", type.getInt("id")).put("singularName", type.getString("title")).put("pluralName", type.getString("title"))
                        .put("inheritanceType", type.getString("kind")).put("isDefault", false))
                .put("section", section == null ? JSONObject.NULL : new JSONObject().put("__typename", "Section")
                        .put("id", section.getInt("id")).put("title", section.getString("title"))
                        .put("inheritanceType", String.valueOf(section.getInt("id"))));
    }

    private static Object text(JSONObject listing, String key) {
        return listing.has(key) && !listing.isNull(key) ? listing.opt(key) : JSONObject.NULL;
    }

    /** A property type of the reference data (with its parent and its English kind), or null. */
    private JSONObject propertyType(int id, String language) throws JSONException {
        JSONObject types = server.seed().getJSONObject("reference").getJSONObject("property_type");
        return findType(types.getJSONObject(language).getJSONArray("property_types"),
                types.getJSONObject("en").getJSONArray("property_types"), id, JSONObject.NULL);
    }

    private static JSONObject findType(JSONArray list, JSONArray english, int id, Object parent) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject type = list.getJSONObject(i);
            if (type.getInt("id") == id) {
                return new JSONObject(type.toString()).put("parent", parent).put("kind", kind(english.getJSONObject(i).getString("title")));
            }
            JSONArray children = type.optJSONArray("children");
            JSONObject found = children == null ? null : findType(children, english.getJSONObject(i).getJSONArray("children"), id, type.getInt("id"));
            if (found != null) return found;
        }
        return null;
    }

    private JSONObject section(int id, String language) throws JSONException {
        JSONArray sections = server.seed().getJSONObject("reference").getJSONObject("section").getJSONObject(language).getJSONArray("sections");
        for (int i = 0; i < sections.length(); i++) if (sections.getJSONObject(i).getInt("id") == id) return sections.getJSONObject(i);
        return null;
    }

    private JSONObject location(JSONArray list, int id, String path) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject location = list.getJSONObject(i);
            String full = path.isEmpty() ? location.getString("title") : location.getString("title") + ", " + path;
            if (location.getInt("id") == id) return new JSONObject(location.toString()).put("fullPath", full);
            JSONObject found = location(location.optJSONArray("children"), id, full);
            if (found != null) return found;
        }
        return null;
    }

    /** The listing as the wizard's edit mode reads it back. */
    private JSONObject details(JSONObject listing, StubServer.Request request) throws JSONException {
        JSONObject out = summary(listing, request);
        out.remove("isFeatured");
        JSONObject owner = null;
        for (JSONObject account : accounts()) if (account.optLong("id") == listing.optLong("user")) owner = account;
        out.put("phones", new JSONArray().put(new JSONObject().put("__typename", "Phone")
                .put("number", owner == null ? "" : owner.optString("phone_number")).put("countryCode", owner == null ? "" : owner.optString("country_code"))));
        out.put("user", owner == null ? JSONObject.NULL : new JSONObject().put("__typename", "User").put("id", owner.getInt("id"))
                .put("email", owner.optString("email")).put("fullName", owner.optString("full_name")));
        out.put("eligibleForMortgageData", mortgageOptions(listing));
        JSONArray chosen = new JSONArray();
        JSONArray all = mortgageOptions(listing);
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).optInt("id") == listing.optInt("mortgageOption", -1)) chosen.put(all.get(i));
        out.put("mortgageOptions", chosen).put("isMortgageApproved", text(listing, "isMortgageApproved"))
                .put("marketPropertyType", text(listing, "marketPropertyType")).put("videoUrl", text(listing, "videoUrl"))
                .put("referenceId", listing.getInt("id"));
        JSONArray photos = new JSONArray();
        for (int i = 0; i < photos(listing).length(); i++) {
            JSONObject photo = photos(listing).getJSONObject(i);
            photos.put(new JSONObject().put("__typename", "Photo").put("id", photo.getInt("id")).put("thumbnails", thumbnails(photo.getString("url"))));
        }
        out.put("photos", photos).put("mainPhoto", listing.has("mainPhoto")
                ? new JSONObject().put("__typename", "Photo").put("id", listing.getInt("mainPhoto")) : JSONObject.NULL);
        String language = english(request) ? "en" : "ar";
        JSONObject place = location(server.seed().getJSONObject("reference").getJSONObject("location").getJSONObject(language).getJSONArray("locations"),
                listing.optInt("location"), "");
        out.put("location", place == null ? JSONObject.NULL : new JSONObject().put("__typename", "Location").put("id", place.getInt("id"))
                .put("hasChildren", place.optJSONArray("children") != null && place.getJSONArray("children").length() > 0)
                .put("titleFullPath", place.getString("fullPath")).put("name", place.getString("title")).put("slug", place.optString("slug"))
                .put("latitude", place.optDouble("center_lat")).put("longitude", place.optDouble("center_lng")).put("zoomLevel", place.optInt("zoom_level")));
        out.put("translations", new JSONArray()
                .put(new JSONObject().put("__typename", "Translation").put("locale", "en").put("title", listing.has("titleEn") ? text(listing, "titleEn") : listing.optString("title"))
                        .put("description", text(listing, "descriptionEn")))
                .put(new JSONObject().put("__typename", "Translation").put("locale", "ar").put("title", text(listing, "titleAr"))
                        .put("description", text(listing, "descriptionAr"))));
        out.put("area", listing.has("area") ? String.valueOf(listing.get("area")) : JSONObject.NULL);
        out.put("attributes", new JSONObject().put("__typename", "Attributes").put("rooms", text(listing, "rooms")).put("baths", text(listing, "baths"))
                .put("yearBuild", text(listing, "yearBuild")).put("finishType", text(listing, "finishType")).put("floor", text(listing, "floor"))
                .put("floors", text(listing, "floors")).put("landArea", text(listing, "landArea")));
        JSONArray sectionNames = new JSONArray();
        JSONArray typeNames = new JSONArray();
        for (String locale : new String[]{"en", "ar"}) {
            JSONObject section = section(listing.optInt("section"), locale);
            if (section != null) sectionNames.put(new JSONObject().put("__typename", "SectionTranslation").put("locale", locale).put("title", section.getString("title")));
            JSONObject type = propertyType(listing.optInt("propertyType"), locale);
            if (type != null) typeNames.put(new JSONObject().put("__typename", "PropertyTypeTranslation").put("locale", locale).put("id", type.getInt("id"))
                    .put("singularName", type.getString("title")).put("pluralName", type.getString("title")));
        }
        out.put("section", new JSONObject().put("__typename", "Section").put("id", listing.optInt("section")).put("translations", sectionNames));
        JSONObject type = propertyType(listing.optInt("propertyType"), "en");
        out.put("propertyType", type == null ? JSONObject.NULL : new JSONObject().put("__typename", "PropertyType").put("id", type.getInt("id"))
                .put("parentId", type.get("parent")).put("isDefault", false).put("inheritanceType", type.getString("kind")).put("translations", typeNames));
        return out;
    }

    private List<JSONObject> accounts() throws JSONException {
        List<JSONObject> out = new java.util.ArrayList<>();
        JSONArray list = server.seed().optJSONArray("accounts");
        for (int i = 0; list != null && i < list.length(); i++) out.add(list.getJSONObject(i));
        return out;
    }

    /** Sets the main photo or deletes a photo of the caller's listing. */
    private synchronized JSONObject photoChange(JSONObject variables, StubServer.Request request, boolean main) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "PhotoResponse");
        JSONObject user = caller(request);
        JSONObject listing = listing(variables.optInt("listingId"));
        int photo = variables.optInt("photoId");
        if (user == null || listing == null || listing.optLong("user") != user.optLong("id")) {
            return reply.put("statusCode", 404).put("data", false).put("errors", "No such listing of yours");
        }
        JSONArray photos = photos(listing);
        for (int i = 0; i < photos.length(); i++) {
            if (photos.getJSONObject(i).getInt("id") != photo) continue;
            if (main) {
                listing.put("mainPhoto", photo);
            } else {
                photos.remove(i);
                if (listing.optInt("mainPhoto") == photo) {
                    listing.remove("mainPhoto");
                    if (photos.length() > 0) listing.put("mainPhoto", photos.getJSONObject(0).getInt("id"));
                }
                listing.put("photos", photos.length());
            }
            return reply.put("statusCode", 200).put("data", true).put("errors", JSONObject.NULL);
        }
        return reply.put("statusCode", 404).put("data", false).put("errors", "No such photo");
    }

    /** Issues a code for the phone (sent again on resend). */
    private synchronized JSONObject sendCode(JSONObject variables, StubServer.Request request) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "VerifyFreeListingResponse");
        String phone = variables.optString("phone", "");
        if (caller(request) == null) return reply.put("statusCode", 401).put("data", false).put("error", "Log in first").put("errors", JSONObject.NULL);
        if (!phone.matches("\\+?\\d{8,15}")) {
            return reply.put("statusCode", 422).put("data", false).put("error", "Invalid phone number")
                    .put("errors", new JSONArray().put(new JSONObject().put("__typename", "Error").put("path", "phone")
                            .put("messages", new JSONArray().put("Invalid phone number"))));
        }
        codes.put(phone, String.format("%04d", random.nextInt(10000)));
        return reply.put("statusCode", 200).put("data", true).put("error", JSONObject.NULL).put("errors", JSONObject.NULL);
    }

    /** Checks the code; a right one makes the caller's listing free, and so live. */
    private synchronized JSONObject checkCode(JSONObject variables, StubServer.Request request) throws JSONException {
        JSONObject reply = new JSONObject().put("__typename", "VerifyOtpCodeResponse");
        String code = codes.get(variables.optString("phone", ""));
        JSONObject user = caller(request);
        if (user == null) return reply.put("statusCode", 401).put("data", false);
        if (code == null || !code.equals(variables.optString("otpCode"))) return reply.put("statusCode", 400).put("data", false);
        codes.remove(variables.optString("phone", ""));
        JSONObject listing = listing(variables.optInt("listingId"));
        if (listing != null && listing.optLong("user") == user.optLong("id")) {
            listing.put("free", true);
            update(listing);
        }
        return reply.put("statusCode", 200).put("data", true);
    }
}
