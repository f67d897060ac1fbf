/*
 * Exposes one possibly null listing to a screen: properties read fields of the listing and its
 * user, and contact, delete and share hand it to ListingActions, doing nothing when it is null.
 * Share text joins a listing URL for the user's country and language with a localized message
 * naming the title. The nested factory gives each view model it creates the same listing.
 */
package app.listing.detail2

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import auth.ApiClientConfig

import actions.ListingActions

import com.quasavel.android.R
import com.quasavel.listings.details.model.Listing
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

class ListingViewModel(val listing: Listing?) : ViewModel() {

    /**
     * The trailing space and newline put the message that follows on its own line; a null id
     * prints as the text null.
     */
    @Suppress("SameParameterValue") private fun buildListingUrl(context: Context, listingId: Long?): String {
        var url = ""
        val languageCode = UserPreferences.getInstance().getLanguageCode(context)
        url += ApiClientConfig.baseUrl(UserPreferences.getInstance().getCountryId(context))
        url += "$languageCode/listing/$listingId"
        url += " \n"
        return url
    }

    /**
     * A null title appears as null inside the parentheses.
     */
    private fun buildWhatsAppMessage(context: Context, title: String?): String =
        context.getString(R.string.whatsAppMessageContent) + " (" + title + ")"

    fun contactSeller(context: Context) {
        listing?.let {
            ListingActions.contact(context, it)
        }
    }

    val activeListingsCount: Int? get() = listing?.user?.activeListingsCount

    val clientsServedCount: Int? get() = listing?.user?.clientsServedCount

    val title: String? get() = listing?.title

    val logoSmallUrl: String? get() = listing?.user?.logo?.thumbnails?.small

    val userFullName: String? get() = listing?.user?.fullName

    val isProjectOrUnit: Boolean? get() = listing?.isProjectOrUnit

    /**
     * Uses the listing argument, not the view model's own; id 42 and title Flat give a URL ending
     * in listing/42, a newline, then the message with (Flat).
     */
    fun buildShareText(context: Context, listing: Listing?): String {
        val listingUrl = buildListingUrl(context, listing?.id)
        val whatsAppMessage = buildWhatsAppMessage(context, listing?.title)
        val filterViewShareText: String = listingUrl + whatsAppMessage
        return filterViewShareText
    }

    fun getWhatsAppNumber(listing: Listing): String? = listing.user?.whatsAppNumber?.phone?.number

    @SuppressWarnings("unused")
    fun hasWhatsAppNumber(listing: Listing): Boolean = getWhatsAppNumber(listing) != null

    /**
     * Null without a listing; otherwise asks the listing with the user's current country id.
     */
    fun isFavorite(context: Context): Boolean? =
        listing?.isFavorite(UserPreferences.getInstance().getCountryId(context))

    fun deleteListing(context: Context, afterDeleteCallBack: (Boolean) -> Unit) {
        listing?.let {
            ListingActions.delete(context, it, afterDeleteCallBack)
        }
    }

    fun setFavorite(favorite: Boolean) {
        listing?.isFavorite = favorite
    }

    fun shareListing(context: Context) {
        listing?.let {
            ListingActions.share(context, it)
        }
    }

    class ListingViewModelFactory(private val listing: Listing?) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ListingViewModel(listing) as T
        }
    }
}
