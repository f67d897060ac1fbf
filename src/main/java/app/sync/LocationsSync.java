/*
 * Flattens a nested locations tree from JSON into rows for the Locations table, each row keeping
 * its parent's id and title. buildRows resets the listOrder counter and adds a batch scoped by
 * country and language. parseLocations then walks the tree through addLocations, which recurses
 * into every "children" array. Because listOrder is an instance field shared across the recursive
 * calls, rows are numbered in visit order, and getOrderBy sorts by that number so reads return the
 * tree in the same order.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.IntegerIds;

@SuppressWarnings("unused")
class LocationsSync extends SyncTask {

    /**
     * Running row counter shared by all recursive addLocations calls; it is only meaningful after
     * buildRows sets it to 0.
     */
    private long listOrder;

    LocationsSync(Context context, SyncParams params) {
        super(context, params);
    }

    private ArrayList<ContentValues> parseLocations(byte[] results) throws JSONException {
        ArrayList<ContentValues> valuesList = new ArrayList<>();
        // A bad body or a missing "locations" array throws out to buildRows, which then returns
        // no batches.
        JSONArray locations = new JSONObject(new String(results)).getJSONArray("locations");
        try {
            // Any exception inside the walk ends it and is thrown out to buildRows, so a partial
            // list is never stored. Top-level locations get the rootParentId
            // resource value as parent and an empty parent title.
            addLocations(valuesList, locations, context.getResources().getInteger(IntegerIds.rootParentId), "");
        } catch (Exception e) {
            throw new JSONException(e.toString());
        }
        return valuesList;
    }

    // Walks the location tree depth-first, numbering rows in visit order
    private void addLocations(ArrayList<ContentValues> valuesList, JSONArray locations, int parentId, String parentTitle)
            throws JSONException {
        // Numbering is pre-order: a location gets its number before its children do. Example: A
        // with children B and C, followed by sibling D, gives A=0, B=1, C=2, D=3.
        int length = locations.length();
        for (int i = 0; i < length; i++) {
            JSONObject location = locations.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("TITLE", location.getString("title"));
            // getInt also accepts a numeric string such as "42". A missing title, id, slug or
            // children key throws.
            values.put("LOCATION_ID", location.getInt("id"));
            values.put("PARENT_ID", parentId);
            values.put("PARENT_TITLE", parentTitle);
            values.put("LIST_ORDER", listOrder++);
            // Optional keys are written only when present. A key that is present but holds JSON
            // null still makes getDouble or getBoolean throw.
            if (location.has("center_lat")) {
                values.put("LATITUDE", location.getDouble("center_lat"));
            }
            if (location.has("center_lng")) {
                values.put("LONGITUDE", location.getDouble("center_lng"));
            }
            if (location.has("estimate")) {
                values.put("ESTIMABLE", location.getBoolean("estimate"));
            }
            if (location.has("searchable")) {
                values.put("SEARCHABLE", location.getBoolean("searchable"));
            }

            // A zoom_level that is missing or null falls back to 15.
            if (location.has("zoom_level") && !location.isNull("zoom_level")) {
                values.put("ZOOM_LEVEL", location.getInt("zoom_level"));
            } else {
                values.put("ZOOM_LEVEL", 15);
            }

            values.put("SLUG", location.getString("slug"));
            // When main_photo is a non-null object, caption, id, file.thumbnails and all three
            // thumbnail sizes are required.
            if (location.has("main_photo") && !location.isNull("main_photo")) {
                JSONObject mainPhoto = location.getJSONObject("main_photo");
                values.put("MAIN_PHOTO_CAPTION", mainPhoto.getString("caption"));
                values.put("MAIN_PHOTO_FILE_ID", mainPhoto.getString("id"));
                JSONObject thumbnails = mainPhoto.getJSONObject("file").getJSONObject("thumbnails");
                values.put("MAIN_PHOTO_URI_THUMBNAILS_LARGE", thumbnails.getString("large"));
                values.put("MAIN_PHOTO_URI_THUMBNAILS_SMALL", thumbnails.getString("small"));
                values.put("MAIN_PHOTO_URI_THUMBNAILS_THUMB", thumbnails.getString("thumb"));
            }

            values.put("LANGUAGE_CODE", getLanguageCode(params));
            values.put("COUNTRY_CODE", getCountryCode(params));
            valuesList.add(values);
            // This location's id and title become the parent fields of its children; an empty
            // children array ends the branch.
            addLocations(valuesList, location.getJSONArray("children"),
                    location.getInt("id"), location.getString("title"));
        }
    }

    @Override
    protected ArrayList<SyncBatch> buildRows(Context context, byte[] result, Map<String, List<String>> headers) {
        ArrayList<SyncBatch> batches = new ArrayList<>();
        try {
            // Reset inside buildRows so that a reused instance does not continue numbering from a
            // previous build.
            listOrder = 0;
            SyncBatch batch = new SyncBatch();
            batch.type = 20;
            batch.table = "Locations";
            batch.where = "COUNTRY_CODE == ? AND LANGUAGE_CODE == ?";
            batch.args = new String[]{getCountryCode(params), getLanguageCode(params)};
            batches.add(batch);
            ArrayList<ContentValues> rows = parseLocations(result);
            SyncBatch batch2 = new SyncBatch();
            batch2.type = 10;
            batch2.rows = rows;
            batch2.table = "Locations";
            batches.add(batch2);
        } catch (JSONException ignored) {
            batches.clear();

        }
        return batches;
    }

    @NonNull
    @Override
    protected String getCountryColumn() {
        return "COUNTRY_CODE";
    }

    @Override
    protected String getOrderBy() {
        return "LIST_ORDER ASC";
    }

    @NonNull
    @Override
    protected String getLanguageColumn() {
        return "LANGUAGE_CODE";
    }

    @NonNull
    @Override
    protected String getTableName() {
        return "Locations";
    }
}
