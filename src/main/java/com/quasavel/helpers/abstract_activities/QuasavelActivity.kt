/*
 * Serves as a base activity that applies the user's saved language and country to every screen
 * built on it. It also offers helpers that broadcast screen names for analytics, and it can finish
 * itself shortly after stopping.
 */
package com.quasavel.helpers.abstract_activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.locale.LocaleContextWrapper
import app.util.setLocale
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

open class QuasavelActivity : AppCompatActivity() {
    /**
     * Subclasses set this to true to have the activity finish after onStop.
     */
    protected var finishOnStop = false
    protected var enabled = false
    var screenName: String? = null
        private set

    protected fun sendCurrentScreenAnalytics(context: Context) {
        val analyticsIntent = Intent(context.getString(R.string.intent_analytics_screens))
        // Uses the runtime class name of the passed context, so a subclass passing itself reports
        // its own name.
        analyticsIntent.putExtra("screen_name", context.javaClass.simpleName)
        context.sendBroadcast(analyticsIntent)
    }

    /**
     * Sends the same analytics broadcast, but with a name chosen by the caller.
     */
    protected fun sendScreenAnalytics(context: Context, screenNme: String) {
        val analyticsIntent = Intent(context.getString(R.string.intent_analytics_screens))
        analyticsIntent.putExtra("screen_name", screenNme)
        context.sendBroadcast(analyticsIntent)
    }

    /**
     * Runs before onCreate, so resources loaded by the activity come from a context wrapped with
     * the stored language and country codes.
     */
    override fun attachBaseContext(newBase: Context) {
        val languageCode = UserPreferences.getInstance().getLanguageCode(newBase)
        val countryCode = UserPreferences.getInstance().getCountryCode(newBase)
        super.attachBaseContext(
            LocaleContextWrapper.wrap(
                context = newBase,
                language = languageCode,
                countryCode = countryCode
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLocale()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        // Finish shortly after the screen stops when requested
        if (finishOnStop) {
            // Handler() binds to the current thread's looper, here the main thread. The post is
            // not cancelled, so the activity still finishes after 500 ms even if it restarts
            // within that time.
            Handler().postDelayed({ finish() }, 500)
        }
    }
}
