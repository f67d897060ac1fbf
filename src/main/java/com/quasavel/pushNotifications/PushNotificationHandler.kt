/*
 * Declares the callbacks a push-message router implements, one per notification kind. Each
 * receives the Android context and the raw RemoteMessage, so the implementation reads the message
 * payload itself.
 */
package com.quasavel.pushNotifications

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
/**
 * Every handler gets the raw RemoteMessage and a context, and the payload key of its screen;
 * handleDelayedNotification gets the listing id instead, handleScheduledReminder both.
 */
interface PushNotificationHandler {
    fun handleNewListing(context: Context, message: RemoteMessage, payLoadKey: String)
    fun handleListingUpdate(context: Context, message: RemoteMessage, userId: String)
    fun handleAgentContact(context: Context, message: RemoteMessage, userId: String)
    fun handleOffer(context: Context, message: RemoteMessage, payLoadKey: String)
    fun handleChatMessage(context: Context, message: RemoteMessage, userId: String)
    fun handleFavoriteUpdate(context: Context, message: RemoteMessage, userId: String)
    fun handlePriceChange(context: Context, message: RemoteMessage, userId: String)
    fun handleSystemAlert(context: Context, message: RemoteMessage, userId: String)
    fun handleGeneralPromo(context: Context, message: RemoteMessage, userId: String)
    /**
     * Alone among the handlers, this one takes a numeric listing id and no string, so the caller
     * supplies it already as a Long.
     */
    fun handleDelayedNotification(context: Context, message: RemoteMessage, listingId: Long)
    /**
     * The only handler that gets both a payload key and a listing id.
     */
    fun handleScheduledReminder(context: Context, message: RemoteMessage, payLoadKey: String, listingId: Long)
    fun handleSearchMatch(context: Context, message: RemoteMessage, userId: String)
    fun handleMessageRead(context: Context, message: RemoteMessage, userId: String)
}
