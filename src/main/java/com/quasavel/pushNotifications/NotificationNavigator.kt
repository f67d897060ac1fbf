/*
 * Implements the PushNotificationHandler callbacks by building an Intent for the screen a message
 * should open and passing it, with the message, to NotificationHelper.showNotification. Every
 * handler follows the same steps: set the target activity, add FLAG_ACTIVITY_NEW_TASK because the
 * activity is launched from outside any activity, put one or two extras, then post. The extra's
 * name is the NotificationType key of the screen the message service matched, which often differs
 * from what the handler's name suggests. For instance, handleNewListing is reached for the
 * MORTGAGE screen and puts the MORTGAGE key. The two search handlers pass a criteria model built
 * from flat data keys instead of a text payload.
 */
package com.quasavel.pushNotifications

import android.content.Context
import android.content.Intent
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.pushNotifications.NotificationType.*
import com.quasavel.pushNotifications.model.NotificationSearchCriteriaModel
import com.google.firebase.messaging.RemoteMessage

class NotificationNavigator : PushNotificationHandler {


    /**
     * Each numeric field is optional: an absent key stays null, while a present value that is not
     * an integer makes toInt throw NumberFormatException. For example, data
     * {"priceMax":"500000","section":"2"} passes 2 and 500000, and null for the absent
     * propertyType and priceMin.
     */
    private fun buildSearchCriteriaModel(remoteMessage: RemoteMessage): NotificationSearchCriteriaModel {
        val propertyId = remoteMessage.data[NotificationType.SECTION_ID.key]
        val propertyType = remoteMessage.data[NotificationType.PROPERTY_TYPE_ID.key]
        val maxPrice = remoteMessage.data[NotificationType.PRICE_MAX.key]
        val minPrice = remoteMessage.data[NotificationType.PRICE_MIN.key]

        // The arguments go in this order: an empty first text, the locationId text, section,
        // propertyType, priceMax, priceMin.
        return NotificationSearchCriteriaModel("", remoteMessage.data[NotificationType.LOCATION_ID.key].toString(), propertyId?.toInt(), propertyType?.toInt(), maxPrice?.toInt(), minPrice?.toInt())
    }

    /**
     * This is the only handler that opens ListingDetailsActivity. The listing id is put as a Long,
     * so the reader must fetch it as a Long under LISTING_ID.
     */
    override fun handleDelayedNotification(context: Context, remoteMessage: RemoteMessage, listingId: Long) {
        val notificationIntent = Intent(context, ListingDetailsActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(NotificationType.LISTING_ID.key, listingId)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handleNewListing(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(MORTGAGE.key, payLoadKey)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handleListingUpdate(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The model is stored under SEARCH_FILTER, whose key is "SEARCH_FILTERS", while
        // handleMessageRead stores the same model under SEARCH_CRITERIA.
        notificationIntent.putExtra(NotificationType.SEARCH_FILTER.key, buildSearchCriteriaModel(remoteMessage))
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handleScheduledReminder(context: Context, remoteMessage: RemoteMessage, payLoadKey: String, listingId: Long) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Carries both the COMPOUND_DETAILS marker and the listing id that the message service
        // parsed.
        notificationIntent.putExtra(COMPOUND_DETAILS.key, payLoadKey)
        notificationIntent.putExtra(NotificationType.LISTING_ID.key, listingId)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handlePriceChange(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(ADD_LISTING.key, payLoadKey)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    /**
     * Reached for the TOP_AGENTS screen, so ContentActivity receives that key here.
     */
    override fun handleSearchMatch(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(TOP_AGENTS.key, payLoadKey)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handleMessageRead(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(NotificationType.SEARCH_CRITERIA.key, buildSearchCriteriaModel(remoteMessage))
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handleAgentContact(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(ADVICE_TIPS.key, payLoadKey)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handleFavoriteUpdate(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(COMPOUND_GUIDE.key, payLoadKey)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handleOffer(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(VALUATION.key, payLoadKey)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handleChatMessage(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(REAL_ESTATE_INDEX.key, payLoadKey)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    override fun handleSystemAlert(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra(SEARCH.key, payLoadKey)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)
    }

    /**
     * Reached for ASK_NEIGHBORS and PRICE_GUIDE, each marked by its own key.
     */
    override fun handleGeneralPromo(context: Context, remoteMessage: RemoteMessage, payLoadKey: String) {
        val notificationIntent = Intent(context, ContentActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Name and value are the same text, for example "PRICE_GUIDE" to "PRICE_GUIDE", so the
        // receiving screen tells the two cases apart by which extra is present.
        notificationIntent.putExtra(payLoadKey, payLoadKey)
        NotificationHelper.showNotification(context, remoteMessage, notificationIntent)

    }
}
