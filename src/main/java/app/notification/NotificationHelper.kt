/*
 * Posts a notification under the fixed id NOTIFICATION_ID, so each call to show replaces the one
 * already posted instead of adding another. The channel is registered before posting, and a tap
 * opens LaunchActivity and dismisses the notification. AccountType turns a key string into a
 * constant.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.quasavel.android.R
import com.quasavel.app_sections.launchScreen.LaunchActivity

/**
 * The satisfaction (NPS) survey notification that the server asks a user for: it names the
 * user's e-mail and account type, carries the time the survey was created, and opens the app.
 */
class NotificationHelper(private val context: Context) {

    enum class AccountType(val key: String) {
        Individual("individual"),
        Broker("broker"),
        Developer("developer"),
        Unknown("");

        companion object {
            /**
             * Compares ignoring case, so "BROKER" gives Broker; a key that matches no constant
             * gives Unknown instead of throwing.
             */
            fun fromKey(key: String): AccountType = values().firstOrNull { it.key.equals(key, ignoreCase = true) } ?: Unknown
        }
    }

    fun show(userEmail: String, time: Long, accountType: AccountType) {
        val channelId = context.getString(R.string.nps_channel_id)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.nps_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val intent = Intent(context, LaunchActivity::class.java)
        val contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The sub text shows the constant's name, such as "Broker", rather than its lowercase key,
        // and a time of zero or less hides the timestamp instead of showing the epoch.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.status_icon)
            .setContentTitle(context.getString(R.string.nps_notification_title))
            .setContentText(context.getString(R.string.nps_notification_text, userEmail))
            .setSubText(accountType.name)
            .setWhen(time)
            .setShowWhen(time > 0)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val NOTIFICATION_ID = 778
    }
}
