/*
 * Parses a "property_types" tree from JSON into two tables: PropertyTypes rows for each node, and
 * PropertyTypesCustomFields rows for each node's custom fields. buildRows resets the listOrder
 * counter and queues a country-and-language scoped batch for each table. addProperties then
 * recurses through every "children" array and fills both row lists in one pass. listOrder is
 * shared across the recursion, so types are numbered in depth-first visit order. Table name and
 * sort order depend on params.type: 21 selects the custom fields table, and any other value
 * selects the property types table.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.IntegerIds;

@SuppressWarnings("unused")
class PropertyTypesSync extends SyncTask {

    /**
     * Running counter for LIST_ORDER, shared by all recursive addProperties calls and reset to 0
     * in buildRows.
     */
    private long listOrder;

    PropertyTypesSync(Context context, SyncParams params) {
        super(context, params);
    }

    private void addProperties(JSONArray properties, int parentId,
                               String countryCode, String languageCode,
                               ArrayList<ContentValues> valuesList, ArrayList<ContentValues> customfieldsValuesList) {
        // A JSONException while handling one element is swallowed, and the loop continues with the
        // next element. Rows already appended for that element stay. So if custom_fields or
        // children fails, the type row itself is still stored, and listOrder has already advanced.
        for (int i = 0; i < properties.length(); i++) {
            try {
                JSONObject property = properties.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("WEB_SERVICE_ID", property.getInt("id"));
                values.put("TITLE", property.getString("title"));
                values.put("PARENT_ID", parentId);
                // Logs the order value about to be assigned, before the post-increment moves the
                // counter.
                Log.d("SavedOrder", String.valueOf(listOrder));
                values.put("LIST_ORDER", listOrder++);
                values.put("COUNTRY_CODE", countryCode);
                values.put("LANGUAGE_CODE", languageCode);
                valuesList.add(values);
                JSONArray customFields = property.getJSONArray("custom_fields");
                for (int x = 0; x < customFields.length(); x++) {
                    JSONObject customField = customFields.getJSONObject(x);
                    ContentValues customFiedValues = new ContentValues();
                    // Links each custom field to its owning property type through that type's id.
                    customFiedValues.put("PROPERTY_TYPE_ID", property.getInt("id"));
                    customFiedValues.put("WEB_SERVICE_ID", customField.getInt("id"));
                    customFiedValues.put("NAME", customField.getString("name"));
                    customFiedValues.put("TYPE", customField.getString("type"));
                    customFiedValues.put("COUNTRY_CODE", countryCode);
                    customFiedValues.put("LANGUAGE_CODE", languageCode);
                    customfieldsValuesList.add(customFiedValues);
                }
                // Children take this type's id as PARENT_ID, while top-level types take the
                // rootParentId resource value passed in from buildRows.
                addProperties(property.getJSONArray("children"), property.getInt("id"), countryCode, languageCode, valuesList, customfieldsValuesList);
            } catch (JSONException ignored) {

            }
        }

    }

    @NonNull
    @Override
    protected String getCountryColumn() {
        switch (params.type) {
            case 20:
                break;
            case 21:
                break;
        }
        return "COUNTRY_CODE";
    }

    // Type 21 addresses the custom fields table, type 20 the property types table
    @Override
    protected String getOrderBy() {
        switch (params.type) {
            case 20:
                return "LIST_ORDER ASC";
            case 21:
                return "WEB_SERVICE_ID ASC";
        }
        return null;
    }

    @NonNull
    @Override
    protected String getLanguageColumn() {
        switch (params.type) {
            case 20:
                break;
            case 21:
                break;
        }
        return "LANGUAGE_CODE";
    }

    @Override
    protected ArrayList<SyncBatch> buildRows(Context context, byte[] result, Map<String, List<String>> headers) {
        ArrayList<SyncBatch> batches = new ArrayList<>();
        // Reset before parsing so that numbering starts at 0 for each build. Example: a type A
        // with child B, followed by sibling C, gives A=0, B=1, C=2.
        listOrder = 0L;
        try {
            SyncBatch batch = new SyncBatch();
            batch.type = 20;
            batch.table = "PropertyTypes";
            batch.where = "COUNTRY_CODE == ? AND LANGUAGE_CODE == ?";
            batch.args = new String[]{getCountryCode(params), getLanguageCode(params)};
            batches.add(batch);
            SyncBatch customFields = new SyncBatch();
            customFields.type = 20;
            customFields.table = "PropertyTypesCustomFields";
            customFields.where = "COUNTRY_CODE == ? AND LANGUAGE_CODE == ?";
            customFields.args = new String[]{getCountryCode(params), getLanguageCode(params)};
            // Both scoped batches come before both row batches. If the top-level JSON fails to
            // parse, these two are discarded and no batches are returned.
            batches.add(customFields);
            // Only a top-level parse failure or a missing property_types array reaches the catch
            // below. Failures deeper in the tree are handled per element inside addProperties.
            JSONArray propertiesTypes = new JSONObject(new String(result)).getJSONArray("property_types");
            ArrayList<ContentValues> valuesList = new ArrayList<>();
            ArrayList<ContentValues> customfieldsValuesList = new ArrayList<>();
            addProperties(propertiesTypes, context.getResources().getInteger(IntegerIds.rootParentId), getCountryCode(params),  getLanguageCode(params), valuesList, customfieldsValuesList);
            SyncBatch batch2 = new SyncBatch();
            batch2.type = 10;
            batch2.rows = valuesList;
            batch2.table = "PropertyTypes";
            batches.add(batch2);
            SyncBatch batch3 = new SyncBatch();
            batch3.type = 10;
            batch3.rows = customfieldsValuesList;
            batch3.table = "PropertyTypesCustomFields";
            batches.add(batch3);
        } catch (JSONException ignored) {
            batches.clear();
        }
        return batches;
    }

    @NonNull
    @Override
    protected String getTableName() {
        // Type 20 and every value other than 21 fall through to PropertyTypes.
        switch (params.type) {
            case 20:
                break;
            case 21:
                return "PropertyTypesCustomFields";
        }
        return "PropertyTypes";
    }
}
