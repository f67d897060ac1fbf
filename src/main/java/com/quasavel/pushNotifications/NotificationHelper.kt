/*
 * Turns incoming Firebase messages into one high-priority system notification, and registers or
 * unregisters this device's token with the app's server. On first access the object asks Firebase
 * for the current token and stores it in shared preferences, and registerDevice and
 * unregisterDevice later read that stored value into their JSON payloads. showNotification
 * resolves the title and body, wraps the caller's Intent, builds the notification, makes sure the
 * channel exists and then posts it. The icon field is shared state: once it is switched on Android
 * O and later, it stays switched for every later call.
 */
package com.quasavel.pushNotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import app.network.RequestManager2
import app.network.callback.NetworkCallback
import app.network.params.NetworkRequestParams
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.usermanagement.UserManager

object NotificationHelper {


    private val vibrationPattern = longArrayOf(0)
    /**
     * Every notification is posted under this one id, so each new message replaces the one still
     * showing instead of adding another.
     */
    private val notificationId = 777
    private var notificationIcon: Int = R.drawable.ic_app_launcher

    /**
     * Runs once, on first use of the object. The token request is asynchronous, so a
     * registerDevice call made straight afterwards may not yet find a stored token.
     */
    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let {
                    saveFcmToken(it)
                }
            }
        }
    }


    /**
     * Before Android O the builder's priority decides how the notification is shown. From O on,
     * the channel's importance and vibration take over, so the channel is created here with the
     * same high importance and the same pattern.
     */
    private fun configureNotificationChannel(builder: NotificationCompat.Builder, privateChannelId: String, channelName: String, vibrationPattern: LongArray, notificationManager: NotificationManager) {
        val sdkInt = Build.VERSION.SDK_INT
        builder.setVibrate(vibrationPattern)
        if (sdkInt >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationManager.IMPORTANCE_HIGH)
        }
        if (sdkInt >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(privateChannelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH)
            mChannel.vibrationPattern = vibrationPattern
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    private fun getAppContext(): Context {
        return QuasavelApplication.getAppContext()
    }

    /**
     * A message with a notification block has its body taken directly. When that block or its body
     * is absent, the template yields the text "null" and the body is read from the "message" field
     * of the JSON string under the data key "message_data". A missing key there throws
     * JSONException.
     */
    private fun getNotificationBody(remoteMessage: RemoteMessage): String {
        var result = "${remoteMessage.notification?.body}"
        if(result == "null")
        {
            val myBody = JSONObject(remoteMessage.data)
            val messageData = JSONObject(myBody.getString("message_data"))
            result = "${messageData.getString("message")}"
        }

        return result
    }

    /**
     * Uses the same fallback as getNotificationBody, but reads the "title" field of message_data.
     */
    private fun getNotificationTitle(remoteMessage: RemoteMessage): String {
        var result = "${remoteMessage.notification?.title}"
        if(result == "null")
        {
            val myBody = JSONObject(remoteMessage.data)
            val messageData = JSONObject(myBody.getString("message_data"))
            result = "${messageData.getString("title")}"
        }

        return result
    }

    private fun buildNotification(context: Context, channelId: String, notificationIcon: Int, title: String, body: String, notificationIntent: PendingIntent): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notificationIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_app_launcher))
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(notificationIntent)
                .setChannelId(channelId)

    }

    private fun getAndroidId(): String {
        return Settings.Secure.getString(getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Reads the same preferences file and key that saveFcmToken writes. The two names must stay
     * identical, or registration sends the fallback value.
     */
    private fun getSavedFcmToken(): String? {
        val sharedPreferences = getAppContext().getSharedPreferences("FCM_TOKEN_SHARED_PREF_KEY", Context.MODE_PRIVATE)
        return sharedPreferences.getString("FCM_TOKEN_SHARED_PREF_KEY", "")
    }

    /**
     * Builds a payload with the user id, device id, stored token, device type and a one-entry
     * categories array, then posts it asynchronously to the register path under the base URL from
     * getAppInfo. A JSONException is only printed, so any fields put before it are still sent.
     */
    fun registerDevice(context: Context) {
        val payload = JSONObject()
        val categories = JSONArray()
        try {
            categories.put(3)
            payload.put("user_id", UserManager.getInstance().getUserId())
            payload.put("UDID", getAndroidId())
            payload.put("fcm_token", getSavedFcmToken())
            payload.put("device_type", 2)
            payload.put("categories", categories)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val networkRequestParams = NetworkRequestParams()
        networkRequestParams.context = context
        networkRequestParams.connectTimeout = 20
        networkRequestParams.readTimeout = 20
        networkRequestParams.url = RequestManager2.getInstance().getAppInfo(context) + "/api/v2/notifications/device/register"
        networkRequestParams.body = payload
        networkRequestParams.callback = NetworkCallback { errorCode, data, responseData, headers ->
            onRegisterResult(errorCode, data, responseData, headers)
        }

        RequestManager2.getInstance().sendRequest(networkRequestParams)
    }

    private fun onRegisterResult(errorCode: Int, statusCode: Int, response: ByteArray?, headers: Map<String, List<String>>?) {

    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so a
     * read straight after in the same process sees the new token.
     */
    fun saveFcmToken(FCMToken:String)
    {
        val sharedPreferences = getAppContext().getSharedPreferences("FCM_TOKEN_SHARED_PREF_KEY", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("FCM_TOKEN_SHARED_PREF_KEY", FCMToken)
        editor.apply()
    }

    fun showNotification(context: Context, remoteMessage: RemoteMessage, notificationIntent: Intent) {
        // These are lazy so the message_data parsing in getNotificationTitle and
        // getNotificationBody runs only when the data has no "message" entry.
        val title by lazy { getNotificationTitle(remoteMessage) }
        val body by lazy { getNotificationBody(remoteMessage) }
        val channelId = context.resources.getString(R.string.high_pirority_channel_id)
        val channelName = context.resources.getString(R.string.high_pirority_channel)
        // If present, this JSON string supplies both title and body. For example,
        // {"title":"A","body":"B"} gives title A and body B, and the lazy values are never read.
        val data = remoteMessage.data["message"]


        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification whose intent targets
        // the same activity reuses this PendingIntent with the newest extras. FLAG_IMMUTABLE is
        // required when targeting Android 12 and later.
        val contentIntent: PendingIntent = PendingIntent.getActivity(context,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        val rTitle = if (data == null) title else JSONObject(data).getString("title")
        val rBody = if (data == null) body else JSONObject(data).getString("body")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationIcon = R.mipmap.status_icon
        }

        val builder = buildNotification(context, channelId, notificationIcon, rTitle, rBody, contentIntent)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This must run before notify, because on Android O and later a notification whose channel
        // does not exist is not shown.
        configureNotificationChannel(builder, channelId, channelName, vibrationPattern, notificationManager)
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Sends only the stored token to the unregister path and otherwise mirrors the request setup
     * of registerDevice.
     */
    fun unregisterDevice(context: Context) {
        val payload = JSONObject()

        try {
            payload.put("fcm_token", getSavedFcmToken())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val networkRequestParams = NetworkRequestParams()
        networkRequestParams.context = context
        networkRequestParams.connectTimeout = 20
        networkRequestParams.readTimeout = 20
        networkRequestParams.url = RequestManager2.getInstance().getAppInfo(context) + "/api/v2/notifications/device/unregister"
        networkRequestParams.body = payload
        networkRequestParams.callback = NetworkCallback { errorCode, data, responseData, headers -> onUnregisterResult(errorCode, data, responseData, headers) }
        RequestManager2.getInstance().sendRequest(networkRequestParams)
    }

    private fun onUnregisterResult(errorCode: Int, statusCode: Int, response: ByteArray?, headers: Map<String, List<String>>?) {

    }

}
