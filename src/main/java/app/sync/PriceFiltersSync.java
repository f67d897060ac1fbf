/*
 * Converts the "price_filters" array of a JSON response into rows for the PRICES table, one per
 * filter, each stamped with the current country and language codes. buildRows emits a batch scoped
 * to those codes, then a batch of the parsed rows. The overrides name the table and columns and
 * order reads by VALUE ascending.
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
class PriceFiltersSync extends SyncTask {

    PriceFiltersSync(Context context, SyncParams params) {
        super(context, params);
    }

    @NonNull
    private ArrayList<ContentValues> parsePriceFilters(byte[] results) throws JSONException {
        JSONArray priceFilters = new JSONObject(new String(results)).getJSONArray("price_filters");
        int length = priceFilters.length();
        ArrayList<ContentValues> valuesList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject priceFilter = priceFilters.getJSONObject(i);
            ContentValues values = new ContentValues();
            JSONObject section = priceFilter.getJSONObject("section");
            // The value is stored as a double, so 5000 is held as 5000.0, and the ascending sort
            // on VALUE is numeric.
            values.put("VALUE", priceFilter.getDouble("value"));
            values.put("SECTION_ID", section.getInt("id"));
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
            batch.table = "PRICES";
            batch.where = "COUNTRY_CODE == ? AND LANGUAGE_CODE == ?";
            batch.args = new String[]{getCountryCode(params), getLanguageCode(params)};
            // If parsing fails, this scoped batch is discarded and the returned list is empty.
            batches.add(batch);
            ArrayList<ContentValues> rows = parsePriceFilters(result);
            SyncBatch batch2 = new SyncBatch();
            batch2.type = 10;
            batch2.rows = rows;
            batch2.table = "PRICES";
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
        return "VALUE ASC";
    }

    @NonNull
    @Override
    protected String getLanguageColumn() {
        return "LANGUAGE_CODE";
    }

    @NonNull
    @Override
    protected String getTableName() {
        return "PRICES";
    }
}
