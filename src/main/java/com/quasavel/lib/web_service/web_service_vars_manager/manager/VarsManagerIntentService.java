/*
 * Runs sync work on a background worker in response to actions forwarded by the broadcast
 * receiver. The sync-all action loads all six var types through a `VarsManager` with no callback,
 * then refreshes Firebase Remote Config. The sync-vars and reload-vars actions only load the var
 * types. Remote Config defaults are seeded from the locally stored versions, so a key missing
 * remotely reads back as the current local version and the version comparison in `VarsManager`
 * sees no change.
 */
package com.quasavel.lib.web_service.web_service_vars_manager.manager;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.network2.IntegerIds;
import app.network2.StringIds;
import app.sync.SyncParams;

import initialization.AppInitializer;

import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class VarsManagerIntentService extends IntentService {

    public VarsManagerIntentService() {
        // The name labels the service's worker thread.
        super("VarsManagerIntentService");
    }

    private SyncParams createRequest(int type, int countryId, int languageId) {
        return SyncParams.create(this, type, countryId, languageId, null, null, null, null);
    }


    private void syncRemoteConfig() {
        AppInitializer.initialize(this);

        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Sets a minimum fetch interval of 7200 seconds; the fetch below passes its own interval
        // from resources.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchIntervalSeconds(7200)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        //Keeps mapping to sync vars
        SharedPreferences setting = VarsManagerIntentService.this.getSharedPreferences("shared_preferences_vars", MODE_PRIVATE);
        // Defaults mirror the locally stored versions, or 1 if never stored, so an absent remote
        // key equals the local version. Example: a stored section version of 3 and no remote value
        // reads back as 3.
        HashMap<String, Object> defaults = new HashMap<>();

        defaults.put(getString(StringIds.propertyTypeVersionKey), setting.getLong(getString(StringIds.propertyTypeVersionKey), 1));
        defaults.put(getString(StringIds.sectionVersionKey), setting.getLong(getString(StringIds.sectionVersionKey), 1));
        defaults.put(getString(StringIds.priceFilterVersionKey), setting.getLong(getString(StringIds.priceFilterVersionKey), 1));
        defaults.put(getString(StringIds.locationVersionKey), setting.getLong(getString(StringIds.locationVersionKey), 1));
        defaults.put(getString(StringIds.additionalVarsVersionKey), setting.getLong(getString(StringIds.additionalVarsVersionKey), 1));
        defaults.put(getString(StringIds.estimateRulesVersionKey), setting.getLong(getString(StringIds.estimateRulesVersionKey), 1));

        remoteConfig.setDefaultsAsync(defaults);

        // Fetched values take effect only once `activate` runs after a successful fetch; a failed
        // fetch leaves the previously active values in place.
        remoteConfig.fetch(getResources().getInteger(IntegerIds.remoteConfigFetchInterval)).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activate();

                }

            }
        });
    }

    private void fetchAllVars() {

        // With a null callback, every cursor these loads produce is closed by `notifyCallback`, so
        // the loads only refresh stored data.
        VarsManager manager = VarsManager.VarsManagerProvider.obtain(VarsManagerIntentService.this, null);

        ArrayList<SyncParams> params = new ArrayList<>();
        // Each type is requested with the user's current country and language.
        params.add(createRequest(40,
                UserPreferences.Companion.getInstance().getCountryId(this), UserPreferences.Companion.getInstance().getLanguageId(this)));
        params.add(createRequest(10,
                UserPreferences.Companion.getInstance().getCountryId(this), UserPreferences.Companion.getInstance().getLanguageId(this)));
        params.add(createRequest(0,
                UserPreferences.Companion.getInstance().getCountryId(this), UserPreferences.Companion.getInstance().getLanguageId(this)));
        params.add(createRequest(20,
                UserPreferences.Companion.getInstance().getCountryId(this), UserPreferences.Companion.getInstance().getLanguageId(this)));
        params.add(createRequest(30,
                UserPreferences.Companion.getInstance().getCountryId(this), UserPreferences.Companion.getInstance().getLanguageId(this)));
        params.add(createRequest(50,
                UserPreferences.Companion.getInstance().getCountryId(this), UserPreferences.Companion.getInstance().getLanguageId(this)));

        // Loads run in list order; each may send a network request whose reply is handled by
        // `ResponseCallback`.
        for (SyncParams param : params) {
            manager.load(param);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //Listens for broadcasts

        if (intent != null) {

            // Vars are loaded before Remote Config is refreshed.
            if (intent.getAction().equals(getString(StringIds.actionSyncAll))) {
                fetchAllVars();
                syncRemoteConfig();
            } else if (intent.getAction().equals(getString(StringIds.actionSyncVars))
                    || intent.getAction().equals(getString(StringIds.actionReloadVars))) {
                fetchAllVars();
            }

        }
    }

}
