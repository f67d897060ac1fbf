/*
 * Parses the "sections" array of a JSON response into one PropertySections row per section. Each
 * row holds the section's title, id and searchable flag plus the current country and language
 * codes. buildRows returns a where-scoped batch followed by the row batch, both for
 * PropertySections. Reads are ordered by title ascending.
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

@SuppressWarnings("unused")
class PropertySectionsSync extends SyncTask {
    PropertySectionsSync(Context context, SyncParams params) {
        super(context, params);
    }

    @NonNull
    private ArrayList<ContentValues> parseSections(byte[] results) throws JSONException {
        JSONArray sections = new JSONObject(new String(results)).getJSONArray("sections");
        int length = sections.length();
        ArrayList<ContentValues> valuesList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject section = sections.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("TITLE", section.getString("title"));
            values.put("SECTION_ID", section.getInt("id"));
            // getBoolean accepts JSON true/false or the strings "true" and "false" in any letter
            // case; anything else throws.
            values.put("SEARCHABLE", section.getBoolean("searchable"));
            values.put("LANGUAGE_CODE", getLanguageCode(params));
            values.put("COUNTRY_CODE", getCountryCode(params));
            valuesList.add(values);
        }
        return valuesList;
    }

    @Override
    protected ArrayList<SyncBatch> buildRows(Context context, byte[] result, Map<String, List<String>> headers) {
        ArrayList<SyncBatch> batches = new ArrayList<>();
        try {
            SyncBatch batch = new SyncBatch();
            batch.type = 20;
            batch.table = "PropertySections";
            batch.where = "COUNTRY_CODE == ? AND LANGUAGE_CODE == ?";
            batch.args = new String[]{getCountryCode(params), getLanguageCode(params)};
            // On a parse failure this scoped batch is discarded and no batches are returned.
            batches.add(batch);
            ArrayList<ContentValues> rows = parseSections(result);
            SyncBatch batch2 = new SyncBatch();
            batch2.type = 10;
            batch2.rows = rows;
            batch2.table = "PropertySections";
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
        // Ordering is by the title text, not by SECTION_ID.
        return "TITLE ASC";
    }

    @NonNull
    @Override
    protected String getLanguageColumn() {
        return "LANGUAGE_CODE";
    }

    @NonNull
    @Override
    protected String getTableName() {
        return "PropertySections";
    }
}
