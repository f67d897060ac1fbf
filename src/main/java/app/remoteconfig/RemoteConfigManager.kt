package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's feature values from Firebase Remote Config: defaults first, then fetched values once a
 * fetch has been activated.
 */
class RemoteConfigManager private constructor() {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val defaults = mutableMapOf<String, Any>()

    fun setDefault(key: String, value: Any) {
        defaults[key] = value
        remoteConfig.setDefaultsAsync(defaults.toMap())
    }

    /** Fetches the remote values and activates them when the fetch succeeds. */
    fun fetch() {
        remoteConfig.fetch(FETCH_INTERVAL_SECONDS).addOnCompleteListener { task ->
            if (task.isSuccessful) remoteConfig.activate()
        }
    }

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getString(key: String?): String = if (key == null) "" else remoteConfig.getString(key)

    companion object {
        private const val FETCH_INTERVAL_SECONDS = 3600L
        private val instance by lazy { RemoteConfigManager() }

        @JvmStatic
        fun sharedInstance(): RemoteConfigManager = instance
    }
}
