/*
 * Drawer entry that shares the app: a click builds a plain-text send intent from two string
 * resources, shows the system chooser, then records an analytics event. The event is sent as soon
 * as the chooser starts, whether or not a target is picked.
 */
package app.account.menu

import android.content.Context
import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.google.android.gms.analytics.HitBuilders

class ShareMenuItem : DrawerMenuItem() {
    override val title: String
        get() {
            val context = QuasavelApplication.getInstance()
            return context.getString(R.string.nav_drawer_share)
        }
    override val iconRes: Int
        get() = R.drawable.ic_share

    override fun onClick(view: View) {
        shareApp(view.context)
    }

    private fun shareApp(context: Context) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The body is the shared text, a blank line, then the link string.
        val body = context.getString(R.string.share_app_shared_text) + "\n\n" + context.getString(R.string.share_app_dynamic_link)
        sendIntent.putExtra(Intent.EXTRA_TEXT, body)
        sendIntent.type = "text/plain"
        // The chooser shows the target picker every time rather than a remembered default app.
        context.startActivity(Intent.createChooser(sendIntent, context.resources.getText(R.string.share_app_title)))
        trackShareEvent(context)
    }

    private fun trackShareEvent(context: Context) {
        AnalyticsTracker.getInstance(context).tracker.send(HitBuilders.EventBuilder()
                .setCategory("Sharing")
                .setAction("App")
                .setLabel("Android Consumer App")
                .build()
        )
    }
}
