/*
 * Sends Firebase Analytics events and holds the event names and parameter keys that callers put in
 * bundles. Every public log method goes through sendEvent, which gets the FirebaseAnalytics
 * instance for the given context, logs the event with its optional bundle and writes the name and
 * bundle to the Android log. The listing and top-sellers lead names are private, so callers can
 * only send them through their own methods. findListingType turns an integer code into a
 * ListingType.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsEvents {

    private const val listingLead = "listing_lead"
    val quickRegistrationShown = "quick_registration_shown"
    val quickRegistrationComplete = "quick_registration_complete"
    val quickRegistrationClosed = "quick_registration_closed"


    val step = "step"
    val phoneNumber = "phone_number"
    val name = "name"
    val email = "email"
    private const val topSellersLead = "top_sellers_lead"

    val leadSourcePage = "lead_source_page"
    val leadsCount = "leads_count"
    val searchResults = "search_results"
    val leadType = "lead_type"


    val propertySection = "property_section"
    val propertyCategory = "property_category"
    val vallaTo = "depth_product"
    val insideCompound = "inside_compound"


    val whatsapp = "whatsapp"
    val call = "call"
    val requestCall = "request_call"


    val listingDetailsFixedButtons = "listing_details_fixed_buttons"
    val listingDetailsSellerInfoSection = "listing_details_seller_info_section"
    val listingDetailsImageSlider = "listing_details_image_slider"

    val compoundsResults = "compounds_results"

    val forSale = "for_sale"
    val forRent = "for_rent"
    val projects = "projects"

    private fun getAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    private fun sendEvent(context: Context, name: String, bundle: Bundle?) {
        getAnalytics(context).logEvent(name, bundle)
        // The bundle is printed through its toString, and a null bundle prints as "null".
        Log.i("analytisc", "$name $bundle")
    }

    /**
     * Returns null when no entry has the code, so 2 gives for_rent and 4 gives null.
     */
    fun findListingType(type: Int): ListingType? {
        return ListingType.values().find { it.value == type }
    }

    fun logListingLead(context: Context, bundle: Bundle?) {
        sendEvent(context, listingLead, bundle)

    }

    /**
     * Sends any name the caller passes, with no check against the constants above.
     */
    fun logEvent(context: Context, name: String, bundle: Bundle?) {
        sendEvent(context, name, bundle)
    }

    fun logTopSellersLead(context: Context, bundle: Bundle?) {
        sendEvent(context, topSellersLead, bundle)
    }
}
