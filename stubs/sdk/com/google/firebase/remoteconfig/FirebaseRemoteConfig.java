// Stand-in for Firebase Remote Config (not served by Maven Central). It holds the defaults the
// app sets; with no Firebase project here a fetch brings no remote values, so activated values are
// the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> fetched = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        // Works with no FirebaseApp set up; Firebase's getInstance throws IllegalStateException
        // when no default app has been initialized.
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; true when that changed anything. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.isEmpty() && !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    private synchronized Object value(String key) {
        return active.containsKey(key) ? active.get(key) : defaults.get(key);
    }

    public long getLong(String key) {
        Object v = value(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0L : Long.parseLong(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        Object v = value(key);
        if (v instanceof Boolean) return (Boolean) v;
        // Only "true" in any case and "1" count as true here; Firebase also reads t, yes, y and on
        // as true.
        return v != null && (v.toString().equalsIgnoreCase("true") || v.toString().equals("1"));
    }

    public String getString(String key) {
        Object v = value(key);
        return v == null ? "" : v.toString();
    }
}
