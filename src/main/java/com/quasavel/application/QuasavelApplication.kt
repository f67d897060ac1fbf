package com.quasavel.application

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RestrictTo
import app.analytics.AnalyticsTracker
import app.auth.graphql.OAuth2Manager
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.lib.web_service.web_service_vars_manager.manager.VarsManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import app.useractivities.UserActivitiesCounters
import dagger.hilt.android.HiltAndroidApp
import di.DiApplication
import java.util.Locale
import network.NetworkSetup
import app.analytics6.AppRestarter
import initialization.AppInitializer
import startup.StartupTasks
import app.state.ViewedListingsStore
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager

/**
 * Custom Application class for the Android app.
 *
 * This class is responsible for initializing key services and configurations
 * when the app starts. It sets up Firebase messaging, networking, analytics,
 * localization, and dependency injection through Dagger/Hilt.
 *
 * The companion object provides global access to the application instance
 * and helpers, such as retrieving stored country and language IDs.
 */
@HiltAndroidApp
class QuasavelApplication :
    DiApplication() {
    /**
     * Called when the application is first created.
     * Initializes multiple app services and sets up user-specific configurations.
     */

    override fun onCreate() {
        // AppInitializer is initialized before anything else in onCreate, ahead of push, networking
        // and analytics setup.
        super.onCreate()
        AppInitializer.initialize(this)

        initPushServices()

        // context, getStoredCountryId and getStoredLanguageId read this lateinit field, so calling
        // them before this line throws UninitializedPropertyAccessException.
        sharedInstance = this

        sendAppLaunchedBroadcast()

        initNetworking()
        initWebServiceManager()
        initAnalytics()
        OAuth2Manager.resetManager()
        ViewedListingsStore
            .loadViewedListings(context = this)
        applyLocale()
        runStartupActions()
        StartupTasks.run()
    }

    // Apply user’s selected locale (country & language)
    fun applyLocale() {
        val language =
            UserPreferences.getInstance().getLanguageCode(this)
        val country =
            UserPreferences.getInstance().getCountryCode(this)

        // Built from the stored codes, for example language "ar" and country "EG" give the locale
        // ar_EG.
        val locale = Locale(language, country)
        val configuration: Configuration = resources.configuration

        // This changes the process-wide default, which later Locale.getDefault() calls such as the
        // one in isStagingBuild also see.
        Locale.setDefault(locale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigurationContext(configuration)
        }

        // Writes the locale into this Application's own resources, so strings loaded afterwards
        // through it use the selected language.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    // Initialize Firebase push notification services
    private fun initPushServices() {
        AppRestarter.register(this)
            .also { fetchPushToken() }
    }

    // Fetch Firebase token and save it using AppRestarter
    private fun fetchPushToken() {
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener(::onPushTokenFetched)
    }

    /**
     * task.result throws when the task failed or was cancelled; the exception is only printed and
     * no token is saved.
     */
    private fun onPushTokenFetched(task: Task<String>) =
        try {
            AppRestarter.savePushToken(task.result)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    // Initialize analytics tracking
    private fun initAnalytics() {
        AnalyticsTracker.getInstance(this)
            .also {
                AnalyticsTracker.getInstance(this)
                    .tracker
            }
    }

    // Configure networking
    private fun initNetworking() {
        NetworkSetup.configure(this)
    }

    // Initialize web service variables
    private fun initWebServiceManager() {
        VarsManager.VarsManagerProvider.obtain(this, null)
            .syncVarsFromRemote(this)
    }

    /**
     * Sends a broadcast to notify that the app has been launched,
     * but only if not running under a test environment.
     */
    private fun sendAppLaunchedBroadcast() =
        if (!hasTestClassLoaded())
            /**
             * The action string comes from resources, so receivers must register for exactly the
             * same action to hear the launch.
             */
            sendBroadcast(Intent(getString(R.string.intent_action_app_launched)))
        else {
            Unit
        }

    /** Checks whether the test helper class is available, to prevent the broadcast in tests. */
    private fun hasTestClassLoaded() =
        if (isTesting) {
            false
        } else
            try {
                // Only the presence of the class on the classpath matters; ClassNotFoundException
                // means it is absent and the broadcast goes out.
                classLoader.loadClass("com.quasavel.quasavel.testing_helpers.QuasavelTestClass")
                true
            } catch (_: ClassNotFoundException) {
                false
            }

    /** Loads the user activities counters. */
    fun runStartupActions() {
        // The completion callback is empty, so nothing here waits on or reacts to the loaded
        // counters.
        UserActivitiesCounters
            .loadCounters(this) {}
    }

    /**
     * Global app configuration.
     * Provides helper methods for retrieving shared preferences and context references.
     */
    companion object AppConfig {
        /** Global singleton instance of the application. */
        lateinit var sharedInstance: QuasavelApplication

        /** Used internally to check whether tests are running. */
        @RestrictTo(RestrictTo.Scope.TESTS)
        private var isTesting: Boolean = false

        fun getStoredCountryId(): Int =
            UserPreferences.getInstance()
                .getCountryId(context)

        fun getStoredLanguageId(): Int =
            UserPreferences.getInstance()
                .getLanguageId(context)

        /**
         * Throws until onCreate has assigned sharedInstance.
         */
        val context
            get(): Context =
                sharedInstance

        @JvmStatic
        fun getInstance(): QuasavelApplication = sharedInstance

        @JvmStatic
        fun getAppContext(): Context = sharedInstance.applicationContext

        val applicationContext: Context
            get() = getAppContext()

        /** What this run keeps between screens: the search criteria, which a language change drops. */
        val sessionStore: SessionStore
            get() = SessionStore

        object SessionStore {
            fun clear() = SearchCriteriaManager.getInstance().reset()
        }

        @JvmStatic
        val countryId: Int
            get() = getStoredCountryId()

        @JvmStatic
        fun getCountryCode(): Int = countryId

        @JvmStatic
        val languageId: Int
            get() = getStoredLanguageId()

        /**
         * The server that every client of the app talks to, when the "quasavel.server" setting (a
         * system property) names one; null leaves each client on its own host.
         */
        @JvmStatic
        val server: String?
            get() = System.getProperty("quasavel.server")

        /** The server environment is the stored country's (20 Saudi Arabia, 10 Egypt). */
        @JvmStatic
        val environment: Int
            get() = getStoredCountryId()

        /** The client's version, which the Retrofit clients send along. */
        @JvmStatic
        fun getHeaderOption(): String =
            sharedInstance.packageManager.getPackageInfo(sharedInstance.packageName, 0).versionName ?: ""

        /** Version of the server API that the Retrofit clients ask for. */
        const val apiVersion: Int = 2

        /** No certificate is pinned. */
        const val sslCertRes: Int = 0

        val isStagingBuild
            get() = "release"
                .toLowerCase(Locale.getDefault())
                .let {
                    it === "staging"
                }
    }
}
