/*
 * Decides whether a feature is on by combining each flag's release state with values from a shared
 * remote config. The single instance registers every flag and string default when it is created,
 * then starts a fetch. isFeatureEnabled looks the flag up by key, copies the current remote
 * boolean into the enum entry, and then chooses the result from the entry's state.
 */
package app.features

import android.content.Context
import app.device.DeviceInfo
import app.remoteconfig.RemoteConfigManager

class FeatureManager(private var context: Context) {
    companion object {
        private lateinit var instance: FeatureManager

        @JvmStatic
        fun getInstance(context: Context): FeatureManager {
            // Only the first call's context is kept; later callers get the existing instance
            // whatever context they pass.
            if (!::instance.isInitialized) {
                instance = FeatureManager(context)
            }
            return instance
        }
    }

    private var remoteConfig: RemoteConfigManager = RemoteConfigManager.sharedInstance()

    init {
        // Defaults are registered before fetchConfig starts the fetch, so every flag and string
        // key already has a value assigned.
        loadDefaults()
        fetchConfig()
    }

    private fun loadDefaults() {
        //Set defaults
        for (flag in FeatureFlag.values()) {
            remoteConfig.setDefault(flag.key, flag.businessFlag)
        }

        for (feature in StringFeature.values()) {
            remoteConfig.setDefault(feature.key, feature.value)
        }
    }

    /**
     * Scans every entry and keeps the last one whose key matches, or null when none does.
     */
    private fun findFlagByKey(key: String): FeatureFlag? {
        var result: FeatureFlag? = null
        for (v in FeatureFlag.values()) {
            if (v.key == key) {
                result = v
            }
        }

        return result
    }

    private fun findFeatureByKey(key: String): StringFeature? {
        var result: StringFeature? = null
        for (v in StringFeature.values()) {
            if (v.key == key) {
                result = v
            }
        }

        return result
    }

    private fun fetchConfig() {
        remoteConfig.fetch()
    }

    private fun refreshFlag(flag: FeatureFlag?) {
        if (flag == null) return

        // Overwrites the enum entry's value, so every later reader of businessFlag sees this
        // remote value.
        flag.businessFlag = RemoteConfigManager.sharedInstance().getBoolean(flag.key)
    }

    fun isFeatureEnabled(feature: FeatureFlag): Boolean {
        val f = findFlagByKey(feature.key)
        refreshFlag(f)

        var result = false
        if (f != null) {
            // InDevelopment leaves false, AvailableForTesting depends only on the device, and
            // ApprovedForRelease returns the value just refreshed from remote config.
            when (f.state) {
                FeatureState.InDevelopment -> {}
                FeatureState.AvailableForTesting -> result =
                    DeviceInfo.create(context).isKnownTestDevice()

                FeatureState.ApprovedForRelease -> result = f.businessFlag
            }
        }

        return result
    }

    fun getFeatureString(feature: StringFeature): String {
        val f = findFeatureByKey(feature.key)
        return RemoteConfigManager.sharedInstance().getString(f?.key)
    }

}
