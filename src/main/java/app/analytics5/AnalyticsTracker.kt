/*
 * Turns a listing into one Google Analytics event in the "Lead Distribution" category, labelled
 * with the listing id. trackListing chooses the featured or the regular path from
 * listing.featured. Each path builds the action from a name lookup plus a Sale/Rent suffix taken
 * from the section id. It returns without sending when a lookup gives null or the section is null,
 * and it swallows exceptions. Events go out through the tracker of the separate
 * app.analytics.AnalyticsTracker class. The companion keeps one lazily created instance built from
 * the application context.
 */
package app.analytics5

import android.content.Context
import com.quasavel.application.QuasavelApplication
import com.quasavel.listings.details.model.Listing
import com.google.android.gms.analytics.HitBuilders

class AnalyticsTracker(private val context: Context) {

    private val leadCategory = "Lead Distribution"
    private val saleSuffix = " Sale"
    private val rentSuffix = " Rent"
    private val regularType = "Regular"
    private val featuredType = "Featured"
    private val superFeaturedType = "Super Featured"
    private val premiumType = "Premium"
    private val showcaseType = "Showcase"
    private val autoPumpUpType = "Auto pump up"
    private val pumpUpType = "Pump up"
    private val sponsorType = "Sponsor"
    private val spotlightType = "Spotlight"
    private val soldByOwnerType = "Sold By Owner"
    private val soldByOwnerSponsoredType = "Sold By Owner sponsored"

    /**
     * Known ids 0 to 10 map to names; any other id gives null, including the -1 used for a missing
     * featured type, so no event is sent.
     */
    private fun getFeaturedTypeName(featuredTypeId: Int): String? {
        return when (featuredTypeId) {
            0 -> regularType
            1 -> featuredType
            2 -> superFeaturedType
            3 -> premiumType
            4 -> showcaseType
            5 -> autoPumpUpType
            6 -> pumpUpType
            7 -> sponsorType
            8 -> spotlightType
            9 -> soldByOwnerType
            10 -> soldByOwnerSponsoredType
            else -> null
        }
    }

    /**
     * The leading space lets the suffix be appended directly, for example "Premium" + " Rent"
     * gives "Premium Rent".
     */
    private fun getTransactionSuffix(transactionId: Int): String? {
        return when (transactionId) {
            1 -> saleSuffix
            2 -> rentSuffix
            else -> null
        }
    }

    /**
     * Only ids 1, 2, 4 and 5 have names; id 3 or any unknown id returns null and suppresses the
     * event.
     */
    private fun getCategoryName(categoryId: Int): String? {
        return when (categoryId) {
            1 -> "Free"
            2 -> "Regular"
            4 -> "Scrapped"
            5 -> "Free Weekly"
            else -> null
        }
    }

    private fun sendEvent(category: String, action: String, label: String) {
        app.analytics.AnalyticsTracker.getInstance(context).getTracker().send(
            HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build()
        )
    }

    private fun trackRegularListing(listing: Listing) {
        // Any exception thrown while building or sending the event is caught and dropped, so
        // tracking failures never reach the caller.
        try {
            // A missing categoryId becomes -1, which has no name; categoryId 2 with section id 1
            // gives the action "Regular Sale".
            val categoryName = getCategoryName(listing.categoryId ?: -1) ?: return
            if (listing.section != null) {
                val transactionSuffix = getTransactionSuffix(listing.section.id) ?: return
                sendEvent(
                    leadCategory,
                    categoryName + transactionSuffix,
                    listing.id.toString()
                )
            }
        } catch (ignored: Exception) {
        }
    }

    private fun trackFeaturedListing(listing: Listing) {
        try {
            val featuredTypeName = getFeaturedTypeName(listing.featuredType?.id ?: -1) ?: return
            if (listing.section != null) {
                val transactionSuffix = getTransactionSuffix(listing.section.id) ?: return
                sendEvent(
                    leadCategory,
                    featuredTypeName + transactionSuffix,
                    listing.id.toString()
                )
            }
        } catch (ignored: Exception) {
        }
    }

    fun trackListing(listing: Listing) {
        // A null featured flag counts as not featured and takes the regular path.
        if(listing.featured == true) {
            trackFeaturedListing(listing)
        }
        else {
            trackRegularListing(listing)
        }
    }

    companion object Factory {
        private var instance: AnalyticsTracker? = null

        /**
         * The instance is created on the first call and reused by later calls.
         */
        fun getInstance(): AnalyticsTracker {
            if (instance == null) {
                instance = AnalyticsTracker(QuasavelApplication.getAppContext())
            }
            return instance ?: AnalyticsTracker(QuasavelApplication.getAppContext())
        }
    }
}
