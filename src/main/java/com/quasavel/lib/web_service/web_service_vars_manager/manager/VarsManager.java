/*
 * Serves reference data to callers as cursors over locally stored rows, choosing per request
 * whether to read storage, refresh in the background, or fetch from the server. `load` asks
 * `SyncTask` for a status, then queries stored rows, queries and refreshes, or sends a tracked
 * request. For a tracked request, `ResponseCallback` stores the reply and re-queries. Every result
 * goes through `notifyCallback`, which closes cursors no one receives. `setCallback` replaces the
 * receiver and cancels tracked requests. `syncVarsFromRemote` compares Remote Config versions with
 * stored ones and invalidates stale data.
 */
package com.quasavel.lib.web_service.web_service_vars_manager.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import app.network2.StringIds;
import common.TraceHelper;
import app.network.RequestManager2;
import app.sync.RowBinder;
import app.sync.SyncParams;
import app.sync.SyncTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.params.NetworkRequestParams;
import varscallback.VarsCallback;

/***
 * Manages sending all vars api requests with sync task class
 * and delivers the results to the callback as cursors.
 */
public class VarsManager{

    private VarsCallback callback;
    private Context context;
    /**
     * Keys of requests sent with the caller's callback; entries are removed only when
     * `setCallback` cancels them.
     */
    private ArrayList<String> requestsNotEnded=new ArrayList<>();


    public static class VarsManagerProvider {
        @RestrictTo(RestrictTo.Scope.TESTS)
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        static public VarsManager instance = null;
        /**
         * With no test instance set, each call builds a new manager with its own context and
         * tracked requests. A set instance is reused instead, and its `setCallback` cancels the
         * previous caller's pending requests.
         */
        static public VarsManager obtain(Context context, VarsCallback callback) {
            if (instance != null) {
                instance.setCallback(callback);
                return instance;
            }

            VarsManager manager = new VarsManager();
            manager.setCallback(callback);
            manager.context = context;
            return manager;
        }
    }


    private VarsManager(){

    }

    private String  sendRequest(SyncParams params, VarsCallback callback){

        NetworkRequestParams requestParams = new NetworkRequestParams();
        requestParams.context = params.context;
        requestParams.method=10;
        requestParams.priority=10;
        // The URL is the prefix from `RequestManager2.getStatusMessage` for the params' flags,
        // followed by a path chosen by type; for example, type 40 appends /api/v2/location.
        requestParams.url = RequestManager2.getInstance().getStatusMessage(params.context, params.flags) + getEndpoint(params.type);
        requestParams.headers = buildHeaderMap(params);
        requestParams.params = buildExtras(params);
        requestParams.useCache = false;
        // The handler keeps the callback passed here, which is null for background refreshes.
        requestParams.callback=new ResponseCallback(this, params,callback);

        return RequestManager2.getInstance().sendRequest(requestParams);
    }

    private String getLabel(Context context,int language) {
        // Only a value of 10 selects the primary label; any other value selects the secondary one.
        String label = language == 10 ? context.getString(StringIds.primaryLanguageValue) : context.getString(StringIds.secondaryLanguageValue);
        return label;
    }

    private HashMap<String,String> buildHeaderMap(SyncParams params) {

        HashMap<String,String> map = new HashMap<>();
        map.put(params.context.getString(StringIds.languageHeaderKey),getLabel(params.context,params.maxAge));
        return map;
    }

    private HashMap<String,String> buildExtras(SyncParams params) {
        HashMap<String,String> map = null;
        // Only type 20 gets an extra parameter, built from the manager's own context; for every
        // other type the map stays null.
        if (params.type == 20) {
            map = new HashMap<>();
            map.put(context.getString(StringIds.propertyTypeParamKey), context.getString(StringIds.propertyTypeParamValue));
        }

        return map;
    }

    private int resolveStatus(SyncParams params) {
        // The status comes from the `SyncTask` chosen for these params, and `load` branches on it.
        return SyncTask.forParams(context, params).getStatus(context, params);
    }

    /**
     * Queries the stored rows for the given params and delivers the cursor to the binder
     */
    final void queryCursor(SyncParams params, RowBinder binder) {
        SyncTask.forParams(context,params).query(binder);
    }

    private void deliverCursor(SyncParams params, Cursor cursor, int status) {
        notifyCallback(this.callback, status, params.type, cursor);
    }

    final void notifyCallback(VarsCallback callback1, int status, int type, Cursor cursor) {
        //If the caller of VarsManager passes null callback, cursor will be returned with callback null
        //So we need to close that cursor manually

        if (callback1 != null) {
            callback1.onResult(status, type, cursor);
        }
        else {
            if (cursor != null) {
                cursor.close();

            }
        }

    }

    final void storeResponse(SyncParams params, byte[] response, Map<String, List<String>> header) {
        SyncTask.forParams(context, params).storeResponse(context, response, header);
    }

    private String getEndpoint(int type) {

        // Types 20 and 21 share one endpoint; unmatched types return null.
        switch (type) {

            case 0:
                return "/api/v2/price_filter";
            case 20:
            case 21:
                return "/api/v2/property_type";

            case 10:
                return "/api/v2/settings";

            case 30:
                return "/api/v2/section";

            case 40:
                return "/api/v2/location";

            case 50:
                return "/api/v2/estimates/rules";

        }
        return null;
    }

    @NonNull
    private String getPrefKey(Context context, int type) {
        String key;
        // Only types 0, 20, 30, 40 and 50 have a version key; any other type yields null.
        switch (type){
            case 0:
                key=context.getString(StringIds.priceFilterVersionKey);
                break;
            case 20:
                key=context.getString(StringIds.propertyTypeVersionKey);
                break;
            case 30:
                key=context.getString(StringIds.sectionVersionKey);
                break;
            case 40:
                key=context.getString(StringIds.locationVersionKey);

                break;
            case 50:
                key=context.getString(StringIds.estimateRulesVersionKey);
                break;
                default:
                    key=null;
        }

        return key;
    }
    /**
     * Sync up server ,and client by comparing Firebase config version to local pref version
     */
    public void syncVarsFromRemote(Context context) {

        // Only these four types are version-checked here; types 10 and 50 are not.
        ArrayList<Integer> vars = new ArrayList<>();
        vars.add(40);
        vars.add(0);
        vars.add(20);
        vars.add(30);

        for (Integer type : vars) {
            SyncParams params = SyncParams.create(context,
                    type, 10, 10,null, null, null, null);

            SharedPreferences setting = context.getSharedPreferences("shared_preferences_vars", Context.MODE_PRIVATE);

            // A type never stored counts as version 1. Example: stored 3 and remote 4 invalidates
            // the stored data and saves 4; a remote value equal to or below the stored one leaves
            // both alone.
            long currentVersion = setting.getLong(getPrefKey(context, type), 1);
            long remoteVersion = FirebaseRemoteConfig.getInstance().getLong(getPrefKey(context, type));

            if (remoteVersion > currentVersion) {

                // Invalidation runs before the new version is saved, so if it throws, the version
                // stays old and the check repeats next time.
                SyncTask.forParams(context, params).invalidate(context);
                setting.edit().putLong(getPrefKey(context, type), remoteVersion).apply();
            }

        }


    }
    /** The unit that listing areas are shown in. */
    public String getAreaUnit(Context context) {
        return context.getString(com.quasavel.android.R.string.area_unit);
    }

    public String getVersionString(Context context) {


        return SyncTask.getVersion(context);
    }

    /***
     * Sets the callback for results and cancels the requests that have not ended yet
     */
    public void setCallback(VarsCallback callback) {
        this.callback = callback;

        // Cancels every tracked request so replies meant for the previous caller are not delivered
        // after it is replaced.
        for (String s : requestsNotEnded){
            RequestManager2.getInstance().cancelRequest(s);
        }
        requestsNotEnded.clear();
    }

    /***
     * Returns the request key, or null when no tracked request was sent
     */
    public String load(SyncParams params){
        String requestKey=null;
        // Any status other than these three does nothing and returns null.
        switch (resolveStatus(params)){
            case 1000:
                // Serves stored rows without contacting the server.
                queryCursor(params,(cursor, status)-> deliverCursor(params, cursor, status));
                break;
            case 1001:
                // Delivers stored rows now and refreshes in the background. The refresh has a null
                // callback, so its re-queried cursor is closed rather than delivered, and its key
                // is not tracked.
                queryCursor(params, (cursor, status) -> notifyCallback(callback, status, params.type, cursor));
                sendRequest(params, null);
                break;
            case 2000:
                if(callback!=null) {
                    // The trace starts only when a callback will receive the result.
                    TraceHelper.startTrace("LOADING_VARS_TRACE", null);
                }
                requestKey=sendRequest(params, callback);
                // Tracked so a later `setCallback` can cancel it.
                requestsNotEnded.add(requestKey);
                break;
        }

        return requestKey;
    }

}
