/*
 * Declares the analytics events that follow a lead on a listing: closing or skipping after-lead
 * screens, financing clicks, rating prompts and ratings, and top-seller searches. Most calls
 * identify the listing by its id.
 */
package app.analytics3

import android.content.Context

interface EventTracker {

    fun trackTopSellersClosed(context: Context, listingId: Long)
    fun trackGetFinanceClosed(context: Context, listingId: Long)
    fun trackSimilarListingsClosed(context: Context, listingId: Long)
    fun trackTopSellersSearch(context: Context)
    fun trackSimilarListingsSkipped(context: Context, listingId: Long)
    fun trackTopSellersSkipped(context: Context, listingId: Long)
    fun trackRatingFormShown(context: Context, listingId: Long)
    /**
     * A null rating is allowed, so callers can pass an unanswered rating form straight through.
     */
    fun trackListingRating(context: Context, listingRate: Int?, listingId: Long)
    fun trackGetFinanced(context: Context, listingId: Long)
    fun trackGetFinanceSkipped(context: Context, listingId: Long)
    fun trackListingLead(context: Context, listingId: Long)
}
