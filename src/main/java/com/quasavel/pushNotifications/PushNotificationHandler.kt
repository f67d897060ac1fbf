package com.quasavel.pushNotifications

import android.content.Context
import com.google.firebase.messaging.RemoteMessage as m0_2
/**
 * Every handler gets the raw m0_2 message and a context, and the payload key of its screen;
 * handleDelayedNotification gets the listing id instead, handleScheduledReminder both.
 */
interface PushNotificationHandler {
    fun handleNewListing(context: Context, message: m0_2, payLoadKey: String)
    fun handleListingUpdate(context: Context, message: m0_2, userId: String)
    fun handleAgentContact(context: Context, message: m0_2, userId: String)
    fun handleOffer(context: Context, message: m0_2, payLoadKey: String)
    fun handleChatMessage(context: Context, message: m0_2, userId: String)
    fun handleFavoriteUpdate(context: Context, message: m0_2, userId: String)
    fun handlePriceChange(context: Context, message: m0_2, userId: String)
    fun handleSystemAlert(context: Context, message: m0_2, userId: String)
    fun handleGeneralPromo(context: Context, message: m0_2, userId: String)
    fun handleDelayedNotification(context: Context, message: m0_2, listingId: Long)
    fun handleScheduledReminder(context: Context, message: m0_2, payLoadKey: String, listingId: Long)
    fun handleSearchMatch(context: Context, message: m0_2, userId: String)
    fun handleMessageRead(context: Context, message: m0_2, userId: String)
}
