/*
 * Handles referrer broadcasts. When the referrer extra is present, its campaign parameters are
 * parsed into a screen-view hit and sent through the app's tracker. The intent is then always
 * passed on to the library's CampaignTrackingReceiver.
 */
package com.quasavel.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsTracker
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.android.gms.analytics.HitBuilders

class CampaignBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val rawReferrerString = intent.getStringExtra(REFERRER_EXTRA)
        if (rawReferrerString != null) {
            val map = HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(rawReferrerString).build()
            if (map != null)
                AnalyticsTracker.getInstance(context).tracker.send(map)
        }
        CampaignTrackingReceiver().onReceive(context, intent)
    }

    companion object {
        private val REFERRER_EXTRA = "referrer"
    }
}
