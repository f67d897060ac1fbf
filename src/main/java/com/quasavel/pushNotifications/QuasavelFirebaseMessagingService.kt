/*
 * Receives Firebase messages and sends each one to a method of the injected handler, which posts
 * the notification. onMessageReceived takes two independent paths in order. First, messages whose
 * data has source set to "webengage" are routed through the custom array inside message_data. Then
 * every message is also routed by its top-level notificationType entry, so one message can be
 * handled by both paths. New tokens are passed to AppRestarter and stored through
 * NotificationHelper.
 */
package com.quasavel.pushNotifications

import android.util.Log
import com.quasavel.pushNotifications.NotificationType.*
import androidx.annotation.VisibleForTesting
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import app.analytics6.AppRestarter
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint
class QuasavelFirebaseMessagingService : QuasavelMessagingServiceBase() {

    /**
     * Hilt fills this when the service is created, before any message callback runs.
     */
    @Inject
    lateinit var payLoadNotificationInterface: PushNotificationHandler

    private var notificationIndex = 0
    /**
     * hasCustomData requires more entries than this index, so the custom array must hold at least
     * two.
     */
    private val screenIndex = 1

    private fun handleWebEngageMessage(dataList: Map<String, String>?, remoteMessage: RemoteMessage) {
        if (dataList?.containsKey("source") == true && dataList["source"] == "webengage")
            handleMessageData(remoteMessage)
    }

    private fun routeByNotificationType(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        when {
            data[NOTIFICATION_TYPE.key] == SCREEN_NAVIGATION.key -> routeByScreen(remoteMessage.data[SCREEN.key], remoteMessage)
            // A missing or non-numeric "listingId" posts nothing for these types.
            data[NOTIFICATION_TYPE.key] == LISTING_DETAILS.key -> data["listingId"]?.toLongOrNull()?.let { payLoadNotificationInterface.handleDelayedNotification(this, remoteMessage, it) }
            data[NOTIFICATION_TYPE.key] == COMPOUND_DETAILS.key -> data["listingId"]?.toLongOrNull()?.let { payLoadNotificationInterface.handleScheduledReminder(this, remoteMessage, COMPOUND_DETAILS.key, it) }
            data[NOTIFICATION_TYPE.key] == SEARCH_CRITERIA.key -> payLoadNotificationInterface.handleMessageRead(this, remoteMessage, SEARCH_CRITERIA.key)
        }
    }

    /**
     * Unlike routeByNotificationType, this takes the listing id from the screen value itself, and
     * toLong throws NumberFormatException if that value is not numeric. Types not listed are
     * ignored.
     */
    private fun routeByType(type: String, screen: String, remoteMessage: RemoteMessage) {
        when (type) {
            SCREEN_NAVIGATION.key -> routeByScreen(screen, remoteMessage)
            LISTING_DETAILS.key -> payLoadNotificationInterface.handleDelayedNotification(this, remoteMessage, screen.toLong())
            COMPOUND_DETAILS.key -> payLoadNotificationInterface.handleScheduledReminder(this, remoteMessage, COMPOUND_DETAILS.key, screen.toLong())
            SEARCH_CRITERIA.key -> payLoadNotificationInterface.handleMessageRead(this, remoteMessage, SEARCH_CRITERIA.key)
        }
    }


    private fun routeByScreen(screen: String?, remoteMessage: RemoteMessage) {
        when (screen) {
            COMPOUND_GUIDE.key -> payLoadNotificationInterface.handleFavoriteUpdate(this, remoteMessage, COMPOUND_GUIDE.key)
            SEARCH.key -> payLoadNotificationInterface.handleSystemAlert(this, remoteMessage, SEARCH.key)
            SEARCH_FILTER.key -> payLoadNotificationInterface.handleListingUpdate(this, remoteMessage, SEARCH_FILTER.key)
            ADD_LISTING.key -> payLoadNotificationInterface.handlePriceChange(this, remoteMessage, ADD_LISTING.key)
            VALUATION.key -> payLoadNotificationInterface.handleOffer(this, remoteMessage, VALUATION.key)
            ADVICE_TIPS.key -> payLoadNotificationInterface.handleAgentContact(this, remoteMessage, ADVICE_TIPS.key)
            MORTGAGE.key -> payLoadNotificationInterface.handleNewListing(this, remoteMessage, MORTGAGE.key)
            TOP_AGENTS.key -> payLoadNotificationInterface.handleSearchMatch(this, remoteMessage, TOP_AGENTS.key)
            REAL_ESTATE_INDEX.key -> payLoadNotificationInterface.handleChatMessage(this, remoteMessage, REAL_ESTATE_INDEX.key)
            // The !! cannot fail, because screen has just matched a non-null key. Any other
            // screen, or null, posts nothing.
            ASK_NEIGHBORS.key, NotificationType.PRICE_GUIDE.key -> payLoadNotificationInterface.handleGeneralPromo(this, remoteMessage, screen!!)

        }
    }

    /**
     * A missing message_data or custom entry throws JSONException out of onMessageReceived. An
     * array with fewer than two entries passes the raw data to AppRestarter.restartApp instead of
     * posting a notification.
     */
    private fun handleMessageData(remoteMessage: RemoteMessage) {
        val myBody = JSONObject(remoteMessage.data)
        val messageData = JSONObject(myBody.getString("message_data"))
        val customData = messageData.getJSONArray("custom")
        if (hasCustomData(customData)) {
            handleCustomData(customData, remoteMessage)
        } else AppRestarter.restartApp(remoteMessage.data)
    }


    // The custom data holds the notification type first and the screen second
    private fun handleCustomData(customData: JSONArray, remoteMessage: RemoteMessage) {
        // For example, custom [{"value":"SCREEN_NAVIGATION"},{"value":"MORTGAGE"}] goes to
        // routeByScreen("MORTGAGE") and from there to handleNewListing.
        val notificationType = JSONObject(customData.get(notificationIndex).toString())
        val screen = JSONObject(customData.get(screenIndex).toString())
        routeByType(notificationType.getString("value"), screen.getString("value"), remoteMessage)
    }

    @VisibleForTesting
    fun hasCustomData(customData: JSONArray) = customData.length() > screenIndex

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("remoteData", remoteMessage.data.toString())

        remoteMessage.data?.let { dataList: Map<String, String> ->
            handleWebEngageMessage(dataList, remoteMessage)
        }
        routeByNotificationType(remoteMessage)


    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        AppRestarter.updateToken(newToken)

        try {
            // Guarded so a failure while storing the token is only logged. AppRestarter has
            // already received the token by this point.
            NotificationHelper.saveFcmToken(newToken)
        } catch (e: Exception) {
            Log.e("Exception1", e.toString())
        }
    }

}
