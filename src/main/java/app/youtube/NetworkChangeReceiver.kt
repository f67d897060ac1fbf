/*
 * On each broadcast, runs the online action when ConnectivityChecker reports a connection and the
 * offline action otherwise.
 */
package app.youtube

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkChangeReceiver : BroadcastReceiver() {
    private var onlineAction: () -> Unit = {}
    /**
     * Both actions default to no-ops; only the online action can be replaced here.
     */
    private var offlineAction: () -> Unit = {}

    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityChecker.isConnected(context)) onlineAction.invoke() else offlineAction.invoke()
    }

    fun setOnlineAction(action: () -> Unit) {
        onlineAction = action
    }
}
