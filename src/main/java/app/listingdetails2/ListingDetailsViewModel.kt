/*
 * Turns a listing loaded by a wrapped repository into display data for a details screen: an
 * ordered attribute list, a map intent, a finance-button decision and an analytics broadcast.
 * Every helper reads the repository's current LiveData value through getListing, so results
 * reflect whatever has loaded so far, and refresh starts a new fetch whose result arrives through
 * listingLiveData.
 */
package app.listingdetails2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.extensions.formatInt
import app.features.FeatureFlag
import app.features.FeatureManager
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.lib.web_service.web_service_vars_manager.manager.VarsManager
import com.quasavel.listings.details.model.Attribute
import com.quasavel.listings.details.model.CustomField
import com.quasavel.listings.details.model.Listing

class ListingDetailsViewModel(listingId: Long, private val mode: Int, application: Application) :
    AndroidViewModel(application) {

    /**
     * Owns the fetching; it is built from the listing ID and is the single source for both
     * listingLiveData and getListing.
     */
    private var repository: app.listingdetails.ListingDetailsViewModel =
        app.listingdetails.ListingDetailsViewModel(listingId)
    val listingLiveData: LiveData<Listing> = repository.listingData

    private val financeSectionId = 1

    // Calculate the price per meter for the listing
    private fun formatPricePerMeter(): String? {
        val listing = getListing() ?: return null
        if (listing.area == 0) return null
        // Both operands are integers, so the result truncates: price 1,000,000 over area 300 gives
        // 3333 before formatting; the zero-area check above prevents division by zero.
        val pricePerMeter = listing.price.toInt().div(listing.area)
        return pricePerMeter.formatInt()
    }

    // Build an attribute for the area
    private fun buildAreaAttribute(context: Context): Attribute {
        return buildAttribute(
            context.getString(R.string.area),
            String.format("%s %s", getListing()?.area.toString(), context.resources.getString(R.string.area_unit))
        )
    }

    // Build an attribute for the listing ID
    private fun buildListingIdAttribute(context: Context): Attribute {
        return buildAttribute(context.getString(R.string.listing_id), getListing()?.id.toString())
    }

    // Build a generic attribute object
    private fun buildAttribute(title: String, value: String): Attribute {
        // Label and name both take the title; the shown text goes into translatedValue.
        val customField = CustomField(
            label = title,
            name = title
        )
        return Attribute(translatedValue = value, customField = customField)
    }

    // Build an attribute for mortgage eligibility
    private fun buildMortgageAttribute(context: Context): Attribute {
        // Only titles are kept and joined with the default separator, so titles A and B become "A,
        // B"; no listing gives an empty value.
        val mortgageList = getListing()?.eligibleForMortgageData?.map { it.title } ?: emptyList()
        return buildAttribute(
            context.getString(R.string.mortgage_eligibility_listing),
            mortgageList.joinToString()
        )
    }

    // Build an attribute for payment methods
    private fun buildPaymentMethodAttribute(context: Context): Attribute {
        // A missing listing or payment method shows as a dash; seller role and view below follow
        // the same rule.
        val paymentMethod = getListing()?.paymentMethod ?: "-"
        return buildAttribute(context.getString(R.string.payment_method), paymentMethod)
    }

    // Build an attribute for price per meter
    private fun buildPricePerMeterAttribute(context: Context): Attribute {
        // When no price per meter can be computed, the value is empty and the row shows only the
        // unit after a space.
        val pricePerMeter = formatPricePerMeter().orEmpty()
        return buildAttribute(
            context.getString(R.string.price_per_meter),
            String.format("%s %s", pricePerMeter, context.resources.getString(R.string.currancy_area))
        )
    }

    // Build an attribute for seller role
    private fun buildSellerRoleAttribute(context: Context): Attribute {
        val sellerRole = getListing()?.sellerRole ?: "-"
        return buildAttribute(context.getString(R.string.seller_role), sellerRole)
    }

    // Build an attribute for view
    private fun buildViewAttribute(context: Context): Attribute {
        val view = getListing()?.listingView ?: "-"
        return buildAttribute(context.getString(R.string.view), view)
    }

    // Check if mortgage data is available
    private fun hasMortgageData(): Boolean {
        // True only when the list exists and has at least one entry; gates the mortgage row in
        // getAttributes.
        return getListing()?.eligibleForMortgageData.isNullOrEmpty().not()
    }




    fun getAreaUnit(context: Context): String {
        return VarsManager.VarsManagerProvider.obtain(context, null).getAreaUnit(context)
    }

    fun buildMapIntent(): Intent {
        // Each getListing call rereads the LiveData value; the coordinates form the query,
        // followed by the title in parentheses.
        val uri: Uri =
            Uri.parse("http://maps.google.com/maps?q=loc:" + getListing()?.locationLatitude + "," + getListing()?.locationLongitude + " (" + getListing()?.title + ")")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    fun getListing() : Listing?{
        // Null until the repository has published a listing.
        return repository.listingData.value
    }

    fun getAttributes(context: Context): ArrayList<Attribute> {
        // Row order is fixed: area, the listing's own attributes, view, ID, price per meter,
        // payment method, seller role, then mortgage only when data exists.
        return arrayListOf<Attribute>().apply {
            // Add basic attributes
            add(buildAreaAttribute(context))

            // Add listing attributes if available
            getListing()?.attributes?.let { addAll(it) }

            // Add other attributes
            add(buildViewAttribute(context))
            add(buildListingIdAttribute(context))
            add(buildPricePerMeterAttribute(context))
            add(buildPaymentMethodAttribute(context))
            add(buildSellerRoleAttribute(context))

            // Add mortgage attribute if available
            if (hasMortgageData()) {
                add(buildMortgageAttribute(context))
            }
        }
    }

    fun hasValidLocation(): Boolean {
        return getListing()?.hasValidLatLong() ?: false
    }

    fun isUserLoggedIn(context: Context): Boolean {
        // Returns the result of the preferences' isEgypt check, which shouldShowFinanceButton uses
        // as one of its conditions.
        return UserPreferences.getInstance().isEgypt(context)
    }

    fun refresh() {
        // The fetched listing is delivered through listingLiveData, not returned here.
        repository.fetchListing()
    }

    fun sendFinanceLeadEvent(context: Context, listingId: Long) {
        // The action name comes from a string resource; label carries the listing ID as a Long
        // extra.
        val intent = Intent(context.getString(R.string.intent_analytics_lead_getFinanced))
        intent.putExtra("category", "Get Financed" )
        intent.putExtra("actionType", "Clicked" )
        intent.putExtra("label", listingId )
        context.sendBroadcast(intent)
    }

    fun shouldShowFinanceButton(context: Context): Boolean {
        val isGetFinancedEnabled = FeatureManager.getInstance(context)
            .isFeatureEnabled(FeatureFlag.getFinanced)

        // All three must hold; a null listing or section makes the comparison with
        // financeSectionId false.
        return isGetFinancedEnabled && isUserLoggedIn(context) &&
                getListing()?.section?.id == financeSectionId
    }
}
