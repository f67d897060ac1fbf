package network

import android.content.Context
import app.network.RequestManager2

/**
 * Gives the legacy request manager its user agent before any request goes out: the consumer app
 * (type 90) and the installed version.
 */
object NetworkSetup {
    fun configure(context: Context) {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        RequestManager2.getInstance().setUserAgent(90, version)
    }
}
