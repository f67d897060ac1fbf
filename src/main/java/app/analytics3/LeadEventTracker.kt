/*
 * Reports lead-related user actions as Google Analytics events. Each public method picks a fixed
 * category and action, usually uses the listing id as the label, and hands them to sendEvent.
 * sendEvent builds one event hit and sends it through the tracker from AnalyticsTracker. Events
 * are sent one at a time, and no state is kept between calls. The only branching is in the rating
 * path, where a nullable numeric rating becomes a text label or is dropped.
 */
package app.analytics3

import android.content.Context
import app.analytics.AnalyticsTracker
import com.google.android.gms.analytics.HitBuilders

class LeadEventTracker : EventTracker {

    /**
     * The listing-lead event swaps the usual roles: the id goes in the action, and this text is
     * the label.
     */
    private val listingLeadCategory = "Listing Lead"
    private val similarListingsLeadLabel = "Similar listings leads"

    /**
     * All the closed and skipped events for follow-up screens share this category, and only their
     * actions differ.
     */
    private val afterLeadCategory = "After Lead Generation"

    private val similarListingsClosedAction = "Similar Listings Closed"
    private val similarListingsSkippedAction = "Similar Listings Skipped"

    private val topSellersLeadCategory = "Top Sellers Lead"
    private val topSellersSearchResultsAction = "Top Sellers Search Results"
    private val topSellersClosedAction = "Top Sellers Closed"
    private val topSellersSkippedAction = "Top Sellers Skipped"

    private val getFinancedCategory = "Get Financed"

    private val clickedAction = "Clicked"

    private val getFinanceClosedAction = "Get Finance Closed"
    private val getFinanceSkippedAction = "Get Finance Skipped"

    private val listingRatingCategory = "Listing Rating"
    private val ratingFormShownAction = "Rating Form Shown"

    /**
     * The numeric codes that ratingLabel maps to text. Any other value is reported as not having
     * contacted the seller.
     */
    private val satisfiedRating = 1
    private val unsatisfiedRating = 2

    override fun trackGetFinanceClosed(context: Context, listingId: Long) {
        sendEvent(context, afterLeadCategory, getFinanceClosedAction, listingId.toString())
    }

    override fun trackRatingFormShown(context: Context, listingId: Long) {
        sendEvent(context, listingRatingCategory, ratingFormShownAction, listingId.toString())
    }

    override fun trackTopSellersSkipped(context: Context, listingId: Long) {
        sendEvent(context, afterLeadCategory, topSellersSkippedAction, listingId.toString())
    }

    /**
     * The action is the listing id, for example "1234", and the label is the fixed
     * similar-listings text, unlike every other event here.
     */
    override fun trackListingLead(context: Context, listingId: Long) {
        sendEvent(context, listingLeadCategory, listingId.toString(), similarListingsLeadLabel)
    }

    override fun trackGetFinanceSkipped(context: Context, listingId: Long) {
        sendEvent(context, afterLeadCategory, getFinanceSkippedAction, listingId.toString())
    }

    override fun trackTopSellersClosed(context: Context, listingId: Long) {
        sendEvent(context, afterLeadCategory, topSellersClosedAction, listingId.toString())
    }

    override fun trackSimilarListingsClosed(context: Context, listingId: Long) {
        sendEvent(context, afterLeadCategory, similarListingsClosedAction, listingId.toString())
    }

    override fun trackGetFinanced(context: Context, listingId: Long) {
        sendEvent(context, getFinancedCategory, clickedAction, listingId.toString())
    }

    /**
     * A null rating sends no event, so dismissing the form without answering leaves no trace. A
     * value of 1, for example, is sent with the action "Satisfied".
     */
    override fun trackListingRating(context: Context, listingRate: Int?, listingId: Long) {
        if (listingRate != null) {
            val label = ratingLabel(listingRate)
            sendEvent(context, listingRatingCategory, label, listingId.toString())
        }
    }

    override fun trackSimilarListingsSkipped(context: Context, listingId: Long) {
        sendEvent(context, afterLeadCategory, similarListingsSkippedAction, listingId.toString())
    }

    /**
     * No listing is involved, so the label is an empty string rather than an id.
     */
    override fun trackTopSellersSearch(context: Context) {
        sendEvent(context, topSellersLeadCategory, topSellersSearchResultsAction, "")
    }

    /**
     * For example, 2 gives "Unsatisfied", while 0, 3 or a negative number gives "Did Not Contact
     * Seller".
     */
    private fun ratingLabel(listingRate: Int) = when (listingRate) {
        satisfiedRating -> "Satisfied"
        unsatisfiedRating -> "Unsatisfied"
        else -> "Did Not Contact Seller"
    }

    /**
     * The tracker is fetched from AnalyticsTracker on every call instead of being held in a field.
     * Each call builds and sends exactly one event with all three fields set.
     */
    private fun sendEvent(context: Context, category: String, action: String, label: String) {
        val tracker = AnalyticsTracker.getInstance(context).tracker
        val event = HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build()
        tracker.send(event)
    }
}
