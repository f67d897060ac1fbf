// Stand-in for Google Analytics' install-referrer receiver (its implementation is not served by
// Maven Central): it keeps the campaign referrer of the install broadcast in memory instead of
// handing it to Google's analytics service.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String value = intent.getStringExtra("referrer");
        if (value != null) {
            synchronized (CampaignTrackingReceiver.class) {
                referrer = value;
            }
        }
    }
}
