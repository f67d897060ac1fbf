/*
 * Receives a deep-link intent, reports any UTM campaign in its URL to an analytics tracker picked
 * by the URL's host, and forwards the user to ContentActivity in a new task. The forwarded intent
 * carries an extra naming the content section to show. Work starts in onStart, which hands
 * intent.data to handleDeepLink; that method tracks first, routes by path, then finishes this
 * activity.
 */
package com.quasavel.deepLinking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.content.ContentType
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import app.analytics.AnalyticsTracker as AnalyticsHolder
import core.base.startup.StartupMonitor

/**
 * Activity to handle deep linking flow.
 *
 * Open Main activity with [android.content.Intent.FLAG_ACTIVITY_NEW_TASK] then finish immediately.
 */
class DeepLinkingRedirectActivity : AppCompatActivity() {
    /////////////////////////// for companion /////////////////////////////////
    companion object DeepLinkingCompanion {
        /**
         * Extra key under which the chosen ContentType value is put on the forwarded intent.
         */
        val navigationKey = "DEEP_LINKING_NAVIGATION"
    }

    private fun newContentIntent(): Intent = Intent(this, ContentActivity::class.java)
        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }

    /**
     * Matches the lower-cased URL against two host substrings, checked in order, to pick the
     * primary or secondary tracker; any other URL gets null, so no campaign hit is sent for it.
     */
    private fun getTrackerForUrl(url: String): Tracker? {
        when {
            url.toLowerCase().contains("egypt.portal.example") -> return AnalyticsHolder.getInstance(this).createPrimaryTracker()
            url.toLowerCase().contains("ksa.portal.example") -> return AnalyticsHolder.getInstance(this).createSecondaryTracker()
            else -> return null
        }


    }

    private fun trackCampaign(url: String?) {
        if (url == null)
            return
        var tracker = getTrackerForUrl(url)
        // Only URLs carrying utm_source in any letter case become a screen-view hit built from
        // their campaign parameters, and the hit is sent only if a tracker was found.
        if (url.toLowerCase().contains("utm_source")) {
            val campaignMap = HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(url).build()

            tracker?.send(campaignMap)
        }

    }

    private fun handleDeepLink(uri: Uri) {

        // With no path, nothing is tracked or opened and this method does not finish the activity.
        val path = uri.path ?: return

        trackCampaign(uri.toString())

        // For example a path of /compounds/12 opens projects, while /units/7 falls through to
        // listings.
        when {
            path.startsWith("/compounds")
                    || path.contains("/compounds?")
                    || path.contains("/compounds/") -> openProjects()
            else -> openListings()
        }
        finish()
    }

    private fun openListings() {
        startActivity(newContentIntent()
            .apply { putExtra(navigationKey, ContentType.Listings.value) })
    }

    private fun openProjects() {
        startActivity(
            newContentIntent()
                .apply { putExtra(navigationKey, ContentType.Projects.value) })
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StartupMonitor.onActivityCreated()
    }

    override fun onStart() {
        super.onStart()
        intent.data?.let { handleDeepLink(it) }
    }
}
