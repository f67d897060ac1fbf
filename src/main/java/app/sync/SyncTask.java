/*
 * forParams picks the subclass for params.type; query() then passes a cursor over the scoped rows,
 * with the status from getStatus, to a RowBinder, while storeResponse replaces rows in one
 * transaction and marks the scope current, and invalidate marks it stale. Subclasses supply the
 * table, its scope columns, default order and the parsing of a response into SyncBatch steps. Each
 * read and write is limited to rows whose two scope columns equal the country and language values,
 * and all tasks share one VarsDatabase helper whose SyncState table holds a VALID flag per table,
 * country and language.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the reference data of one type (params.type) for one country and language in the local
 * vars database, and tells whether it must be fetched: 2000 when nothing is stored, 1001 when the
 * stored rows were invalidated (they are still delivered, and refreshed), 1000 when they are
 * current. Country and language are kept as their ids, params.flags and params.maxAge.
 */
public abstract class SyncTask {
    static final int DATABASE_VERSION = 1;

    protected final Context context;
    protected final SyncParams params;

    protected SyncTask(Context context, SyncParams params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Types 20 and 21 both get PropertyTypesSync; any other unlisted type throws
     * IllegalArgumentException.
     */
    public static SyncTask forParams(Context context, SyncParams params) {
        switch (params.type) {
            case 0:
                return new PriceFiltersSync(context, params);
            case 10:
                return new SettingsSync(context, params);
            case 20:
            case 21:
                return new PropertyTypesSync(context, params);
            case 30:
                return new PropertySectionsSync(context, params);
            case 40:
                return new LocationsSync(context, params);
            case 50:
                return new EstimatesRulesSync(context, params);
            default:
                throw new IllegalArgumentException("No sync for type " + params.type);
        }
    }

    public static String getVersion(Context context) {
        return String.valueOf(DATABASE_VERSION);
    }

    /**
     * Returns the steps storeResponse runs in list order, so a delete step placed before the
     * inserts clears the old rows first; it runs before the transaction opens, so a parse failure
     * leaves the database untouched.
     */
    protected abstract ArrayList<SyncBatch> buildRows(Context context, byte[] result, Map<String, List<String>> headers);

    protected abstract String getCountryColumn();

    protected abstract String getLanguageColumn();

    protected abstract String getOrderBy();

    protected abstract String getTableName();

    /**
     * Both scope values are decimal text, e.g. flags 20 gives "20"; scope(), getStatus and
     * setValid all go through these two methods, so overriding them changes every lookup together.
     */
    protected String getCountryCode(SyncParams params) {
        return String.valueOf(params.flags);
    }

    protected String getLanguageCode(SyncParams params) {
        return String.valueOf(params.maxAge);
    }

    /**
     * With columns COUNTRY_CODE and LANGUAGE_CODE this gives "COUNTRY_CODE == ? AND LANGUAGE_CODE
     * == ?"; scopeArgs fills the placeholders in that order.
     */
    private String scope() {
        return getCountryColumn() + " == ? AND " + getLanguageColumn() + " == ?";
    }

    private String[] scopeArgs() {
        return new String[]{getCountryCode(params), getLanguageCode(params)};
    }

    public int getStatus(Context context, SyncParams params) {
        SQLiteDatabase db = VarsDatabase.get(context).getReadableDatabase();
        long count;
        // COUNT(*) always yields one row, so moveToFirst cannot come up empty.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + getTableName() + " WHERE " + scope(), scopeArgs())) {
            cursor.moveToFirst();
            count = cursor.getLong(0);
        }
        if (count == 0) {
            return 2000;
        }
        try (Cursor cursor = db.query("SyncState", new String[]{"VALID"}, "TABLE_NAME == ? AND COUNTRY_CODE == ? AND LANGUAGE_CODE == ?",
                new String[]{getTableName(), getCountryCode(params), getLanguageCode(params)}, null, null, null)) {
            // A missing SyncState row makes moveToFirst false, so stored rows never passed through
            // storeResponse count as current (1000); only VALID 0 gives 1001.
            return cursor.moveToFirst() && cursor.getInt(0) == 0 ? 1001 : 1000;
        }
    }

    /** Gives the stored rows of this country and language, with params' own filter, to binder. */
    public void query(RowBinder binder) {
        String where = scope();
        ArrayList<String> args = new ArrayList<>(java.util.Arrays.asList(scopeArgs()));
        // The caller's filter is parenthesised so an OR inside it stays within the scope; e.g.
        // "TITLE LIKE ?" becomes "(scope) AND (TITLE LIKE ?)", with params.args after the two
        // scope values.
        if (params.where != null) {
            where = "(" + where + ") AND (" + params.where + ")";
            // params.args is used only together with params.where; otherwise it is ignored.
            if (params.args != null) args.addAll(java.util.Arrays.asList(params.args));
        }
        int status = getStatus(context, params);
        // Null params.columns selects every column, and params.orderBy overrides the subclass's
        // default order.
        Cursor cursor = VarsDatabase.get(context).getReadableDatabase().query(getTableName(), params.columns, where,
                args.toArray(new String[0]), null, null, params.orderBy != null ? params.orderBy : getOrderBy());
        // The cursor is not closed here, so closing it falls to binder.
        binder.bind(cursor, status);
    }

    /** Replaces the stored rows with those of the response, and marks them current. */
    public void storeResponse(Context context, byte[] response, Map<String, List<String>> headers) {
        ArrayList<SyncBatch> batches = buildRows(context, response, headers);
        SQLiteDatabase db = VarsDatabase.get(context).getWritableDatabase();
        // Deletes, inserts and the valid flag commit together or not at all.
        db.beginTransaction();
        try {
            for (SyncBatch batch : batches) {
                // Steps of other types, and insert steps with null rows, are skipped; a null where
                // deletes every row of the table.
                if (batch.type == 20) {
                    db.delete(batch.table, batch.where, batch.args);
                } else if (batch.type == 10 && batch.rows != null) {
                    for (ContentValues row : batch.rows) {
                        // SQLiteDatabase.insert returns -1 on a failed row rather than throwing,
                        // so one bad row does not roll back the rest.
                        db.insert(batch.table, null, row);
                    }
                }
            }
            setValid(db, 1);
            db.setTransactionSuccessful();
        } finally {
            // If an exception skipped setTransactionSuccessful, this rolls everything back.
            db.endTransaction();
        }
    }

    /** Marks the stored rows of this country and language stale, so the next load refreshes them. */
    public void invalidate(Context context) {
        // Only the flag changes; the rows stay, so getStatus gives 1001 while rows exist and still
        // 2000 when none do.
        setValid(VarsDatabase.get(context).getWritableDatabase(), 0);
    }

    private void setValid(SQLiteDatabase db, int valid) {
        ContentValues values = new ContentValues();
        values.put("TABLE_NAME", getTableName());
        values.put("COUNTRY_CODE", getCountryCode(params));
        values.put("LANGUAGE_CODE", getLanguageCode(params));
        values.put("VALID", valid);
        // The primary key on table, country and language makes CONFLICT_REPLACE keep one flag per
        // scope, overwriting the earlier value.
        db.insertWithOnConflict("SyncState", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The vars database: one table for each kind of reference data. */
    static final class VarsDatabase extends SQLiteOpenHelper {
        private static VarsDatabase instance;

        private VarsDatabase(Context context) {
            // Held by the application context so the singleton does not keep an activity alive.
            super(context.getApplicationContext(), "vars.db", null, DATABASE_VERSION);
        }

        /**
         * Synchronized so concurrent first calls build only one helper.
         */
        static synchronized VarsDatabase get(Context context) {
            if (instance == null) {
                instance = new VarsDatabase(context);
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Appended to every table so each row carries its country and language scope.
            String scope = "COUNTRY_CODE TEXT, LANGUAGE_CODE TEXT";
            db.execSQL("CREATE TABLE Settings (FEATURES_MORTGAGE TEXT, FEATURES_CREDIT TEXT, FEATURES_ESTIMATES TEXT,"
                    + " FEATURES_SEARCH_BY_PHOTOS TEXT, FEATURES_NEIGHBORHOODS TEXT, FEATURES_DISCUSSIONS TEXT, FEATURES_ELASTIC TEXT,"
                    + " FEATURES_LUXURY TEXT, FEATURES_COMPOUNDS TEXT, FEATURES_ADVICE TEXT, FEATURES_TOP_COMPANIES TEXT,"
                    + " GENERAL_COUNTRY TEXT, GENERAL_CURRENCY TEXT, GENERAL_MEASUREMENT_UNIT TEXT, GENERAL_DEFAULT_CENTER_LAT TEXT,"
                    + " GENERAL_DEFAULT_CENTER_LONG TEXT, GENERAL_DEFAULT_ZOOM_LEVEL TEXT, " + scope + ")");
            db.execSQL("CREATE TABLE Locations (TITLE TEXT, LOCATION_ID INTEGER, PARENT_ID INTEGER, PARENT_TITLE TEXT,"
                    + " LIST_ORDER INTEGER, LATITUDE REAL, LONGITUDE REAL, ESTIMABLE INTEGER, SEARCHABLE INTEGER, ZOOM_LEVEL INTEGER,"
                    + " SLUG TEXT, MAIN_PHOTO_CAPTION TEXT, MAIN_PHOTO_FILE_ID TEXT, MAIN_PHOTO_URI_THUMBNAILS_LARGE TEXT,"
                    + " MAIN_PHOTO_URI_THUMBNAILS_SMALL TEXT, MAIN_PHOTO_URI_THUMBNAILS_THUMB TEXT, " + scope + ")");
            db.execSQL("CREATE TABLE PropertyTypes (WEB_SERVICE_ID INTEGER, TITLE TEXT, PARENT_ID INTEGER, LIST_ORDER INTEGER, " + scope + ")");
            db.execSQL("CREATE TABLE PropertyTypesCustomFields (PROPERTY_TYPE_ID INTEGER, WEB_SERVICE_ID INTEGER, NAME TEXT, TYPE TEXT, " + scope + ")");
            db.execSQL("CREATE TABLE PropertySections (SECTION_ID INTEGER, TITLE TEXT, SEARCHABLE INTEGER, " + scope + ")");
            db.execSQL("CREATE TABLE PRICES (SECTION_ID INTEGER, VALUE REAL, SEARCHABLE INTEGER, " + scope + ")");
            db.execSQL("CREATE TABLE EstimatesRules (id TEXT, parent TEXT, nameEn TEXT, nameAr TEXT, " + scope + ")");
            db.execSQL("CREATE TABLE SyncState (TABLE_NAME TEXT, VALID INTEGER, " + scope + ", PRIMARY KEY (TABLE_NAME, COUNTRY_CODE, LANGUAGE_CODE))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
