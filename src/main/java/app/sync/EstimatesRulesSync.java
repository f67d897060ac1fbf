/*
 * Turns a rules JSON response into two batches for the EstimatesRules table. The first carries
 * only a where clause and args that scope it to the current country and language. The second holds
 * the parsed rows, stamped with the same two codes. The remaining overrides report the table name,
 * the country and language column names, and a null sort order.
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

class EstimatesRulesSync extends SyncTask {

    EstimatesRulesSync(Context context, SyncParams params) {
        super(context, params);
    }

    @NonNull
    private ArrayList<ContentValues> parseRules(byte[] results) throws JSONException {
        ArrayList<ContentValues> valuesList = new ArrayList<>();
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String string = new String(results);
        JSONObject rules = new JSONObject(string);
        JSONArray rulesArray = rules.getJSONArray("rules");
        for (int i = 0; i < rulesArray.length(); i++) {
            ContentValues values = new ContentValues();
            values.put("id", rulesArray.getJSONObject(i).getString("id"));
            values.put("parent", rulesArray.getJSONObject(i).getString("parent"));
            values.put("nameEn", rulesArray.getJSONObject(i).getString("nameEn"));
            values.put("nameAr", rulesArray.getJSONObject(i).getString("nameAr"));
            // The codes come from the inherited helpers applied to params, so every row carries
            // the same values as the scoped batch's args.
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
            batch.table = "EstimatesRules";
            batch.where = "COUNTRY_CODE == ? AND LANGUAGE_CODE == ?";
            batch.args = new String[]{getCountryCode(params), getLanguageCode(params)};
            // On a parse failure this scoped batch is discarded and no batches are returned.
            batches.add(batch);
            ArrayList<ContentValues> rows = parseRules(result);
            SyncBatch batch2 = new SyncBatch();
            batch2.type = 10;
            batch2.rows = rows;
            batch2.table = "EstimatesRules";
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
        return "EstimatesRules";
    }
}
