package com.quasavel.pushNotifications

import android.content.Context
import com.google.firebase.messaging.RemoteMessage as m0_2
/**
 * Every handler gets the raw m0_2 message and a context. handleNewListing and handleOffer also get
 * a Long value, and every handler except handleNewListing also gets the user id.
 */
interface PushNotificationHandler {
    fun handleNewListing(context: Context, message: m0_2, value: Long)
    fun handleListingUpdate(context: Context, message: m0_2, userId: String)
    fun handleAgentContact(context: Context, message: m0_2, userId: String)
    fun handleOffer(context: Context, message: m0_2, userId: String, value: Long)
    fun handleChatMessage(context: Context, message: m0_2, userId: String)
    fun handleFavoriteUpdate(context: Context, message: m0_2, userId: String)
    fun handlePriceChange(context: Context, message: m0_2, userId: String)
    fun handleSystemAlert(context: Context, message: m0_2, userId: String)
    fun handleGeneralPromo(context: Context, message: m0_2, userId: String)
    fun handleDelayedNotification(context: Context, message: m0_2, userId: String)
    fun handleScheduledReminder(context: Context, message: m0_2, userId: String)
    fun handleSearchMatch(context: Context, message: m0_2, userId: String)
    fun handleMessageRead(context: Context, message: m0_2, userId: String)
}
