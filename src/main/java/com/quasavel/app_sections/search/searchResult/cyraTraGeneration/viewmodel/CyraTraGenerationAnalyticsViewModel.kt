/*
 * Turns user actions on a listing into analytics events. Call leads go through
 * ListingContactActions and local broadcasts whose actions come from string resources. Every other
 * public method passes its arguments straight to one method of the injected EventTracker.
 * trackCallLead picks full or flow-only tracking by the number of phones, then always records the
 * listing through the AnalyticsTracker singleton. No state is kept between calls.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.analytics3.EventTracker
import app.analytics5.AnalyticsTracker
import app.listing.contact.ListingContactActions
import com.quasavel.android.R
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.Phone
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CyraTraGenerationAnalyticsViewModel @Inject constructor(
    private val cyraTraGenerationAnalyticsInterface: EventTracker
) : ViewModel() {
    /**
     * Phone-count threshold: exactly one phone leads to the full lead event, more than one leads
     * to the flow-only event.
     */
    private val expectedPhoneCount = 1
    /**
     * The intent action is read from a string resource. The Int type travels as a string extra, so
     * 3 is sent as "3".
     */
    private fun sendLeadBroadcast(context: Context, actionType: Int) {
        val intent = Intent(context.getString(R.string.intent_analytics_lead)).apply {
            putExtra("category", "Listing Lead")
            putExtra("actionType", actionType.toString())
            putExtra("label", "Call")
        }
        context.sendBroadcast(intent)
    }

    private fun sendLeadFlowBroadcast(context: Context) {
        val intent = Intent(context.getString(R.string.intent_analytics_lead_flow)).apply {
            putExtra("category", "Lead Flow")
            putExtra("actionType", "Button Clicked")
            putExtra("label", "Call")
        }
        context.sendBroadcast(intent)
    }

    /**
     * Used when a listing has several phones: the same steps as trackFullLeadEvent, but without
     * the numeric lead broadcast.
     */
    private fun trackLeadWithFlow(context: Context, type: Int) {
        ListingContactActions.trackCallFlowClick(context)
        ListingContactActions.showPhoneNumber(context, type)
        sendLeadFlowBroadcast(context)
    }

    /**
     * Records the call-flow click, shows the number, then sends the flow broadcast and afterwards
     * the lead broadcast carrying the type.
     */
    private fun trackFullLeadEvent(context: Context, type: Int) {
        ListingContactActions.trackCallFlowClick(context)
        ListingContactActions.showPhoneNumber(context, type)
        sendLeadFlowBroadcast(context)
        sendLeadBroadcast(context, type)
    }

    fun trackCallLead(
        context: Context,
        callRequested: Boolean?,
        phones: ArrayList<Phone>,
        type: Int,
        listing: Listing
    ) {
        // For example, with 2 phones and callRequested true, only the flow path runs. With 0
        // phones, or with callRequested null or false, neither branch runs.
        val hasMultiplePhones = phones.size > expectedPhoneCount
        val hasSinglePhone = phones.size == expectedPhoneCount
        if (callRequested == true && hasSinglePhone) {
            trackFullLeadEvent(context, type)
        } else if (callRequested == true && hasMultiplePhones) {
            trackLeadWithFlow(context, type)
        }
        // Runs on every call, whichever branch ran above, including when no lead was tracked.
        val listingsTracker = AnalyticsTracker.getInstance()
        listingsTracker.trackListing(listing)
    }

    /**
     * Each method from here down passes context and listingId unchanged to the tracker method it
     * calls. Which event is recorded depends on that tracker method.
     */
    fun sendWhatsAppLead(context: Context, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackGetFinanced(context, listingId)
    }

    fun sendSmsLead(context: Context, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackGetFinanceClosed(context, listingId)
    }

    fun sendEmailLead(context: Context, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackGetFinanceSkipped(context, listingId)
    }

    fun sendChatLead(context: Context, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackRatingFormShown(context, listingId)
    }

    /**
     * A null type is passed through as is.
     */
    fun sendTypedLead(context: Context, type: Int?, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackListingRating(context, type, listingId)
    }

    fun trackSimilarListingsClosedEvent(context: Context, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackSimilarListingsClosed(context, listingId)
    }

    fun trackPhoneClick(context: Context, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackTopSellersClosed(context, listingId)
    }


    fun trackShare(context: Context, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackListingLead(context , listingId)

    }

    fun trackFavorite(context: Context, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackSimilarListingsSkipped(context , listingId)
    }

    /**
     * Unlike the others, this event carries no listing id.
     */
    fun trackLeadFlowStart(context: Context){
        cyraTraGenerationAnalyticsInterface.trackTopSellersSearch(context)
    }

    fun trackReport(context: Context, listingId: Long) {
        cyraTraGenerationAnalyticsInterface.trackTopSellersSkipped(context , listingId)
    }


}
