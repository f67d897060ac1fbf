/*
 * Maps a settings JSON response onto a single Settings row that holds feature flags and general
 * values, tagged with the current country and language codes. buildRows emits a batch scoped to
 * those codes, then a batch carrying that one row. getTitle is a static helper that reads a string
 * resource and needs no instance. Reads use no ordering.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.StringIds;

class SettingsSync extends SyncTask {
    SettingsSync(Context context, SyncParams params) {
        super(context, params);
    }

    /**
     * Static, so callers can get the title from any Context without building a sync task.
     */
    public static String getTitle(Context context) {
        return context.getString(StringIds.settingsTitle);
    }

    @NonNull
    private ArrayList<ContentValues> parseSettings(byte[] results) throws JSONException {
        ArrayList<ContentValues> valuesList = new ArrayList<>();
        String string = new String(results);
        JSONObject settings = new JSONObject(string);
        JSONObject features = settings.getJSONObject("features");
        JSONObject general = settings.getJSONObject("general");
        // Exactly one row is produced per response, so the row batch holds one entry whenever
        // parsing succeeds.
        ContentValues values = new ContentValues();
        // Every value goes through getString, which turns non-string JSON values into text: a true
        // flag is stored as "true" and a zoom level of 12 as "12".
        values.put("FEATURES_MORTGAGE", features.getString("mortgage"));
        values.put("FEATURES_CREDIT", features.getString("credit"));
        values.put("FEATURES_ESTIMATES", features.getString("estimates"));
        values.put("FEATURES_SEARCH_BY_PHOTOS", features.getString("search_by_photos"));
        values.put("FEATURES_NEIGHBORHOODS", features.getString("neighborhoods"));
        values.put("FEATURES_DISCUSSIONS", features.getString("discussions"));
        values.put("FEATURES_ELASTIC", features.getString("elastic"));
        values.put("FEATURES_LUXURY", features.getString("luxury"));
        values.put("FEATURES_COMPOUNDS", features.getString("compounds"));
        values.put("FEATURES_ADVICE", features.getString("advice"));
        values.put("FEATURES_TOP_COMPANIES", features.getString("top_companies"));
        values.put("GENERAL_COUNTRY", general.getString("country"));
        values.put("GENERAL_CURRENCY", general.getString("currency"));
        values.put("GENERAL_MEASUREMENT_UNIT", general.getString("measurement_unit"));
        // Coordinates are kept as strings as well, so a latitude of 30.05 in the JSON becomes
        // "30.05".
        values.put("GENERAL_DEFAULT_CENTER_LAT", general.getString("default_center_lat"));
        values.put("GENERAL_DEFAULT_CENTER_LONG", general.getString("default_center_lng"));
        values.put("GENERAL_DEFAULT_ZOOM_LEVEL", general.getString("default_zoom_level"));
        values.put("COUNTRY_CODE", getCountryCode(params));
        values.put("LANGUAGE_CODE", getLanguageCode(params));
        valuesList.add(values);
        return valuesList;
    }

    @Override
    protected ArrayList<SyncBatch> buildRows(Context context, byte[] result, Map<String, List<String>> headers) {
        ArrayList<SyncBatch> batches = new ArrayList<>();
        try {
            SyncBatch batch = new SyncBatch();
            batch.type = 20;
            batch.table = "Settings";
            batch.where = "COUNTRY_CODE == ? AND LANGUAGE_CODE == ?";
            batch.args = new String[]{getCountryCode(params), getLanguageCode(params)};
            // If parsing fails, this scoped batch is discarded and no batches are returned.
            batches.add(batch);
            ArrayList<ContentValues> rows = parseSettings(result);
            SyncBatch batch2 = new SyncBatch();
            batch2.type = 10;
            batch2.rows = rows;
            batch2.table = "Settings";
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
        return null;
    }

    @NonNull
    @Override
    protected String getLanguageColumn() {
        return "LANGUAGE_CODE";
    }

    @NonNull
    @Override
    protected String getTableName() {
        return "Settings";
    }
}
