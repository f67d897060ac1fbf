/*
 * Keeps the current user and localization for the add-listing flow in one shared instance held by
 * the companion, and derives the server address and the country and language codes and indices
 * from it. setSession overwrites that instance's user and localization in place, because the
 * instance itself cannot be replaced from outside. The derived properties read the shared instance
 * rather than the receiver, so they give the same answer on any object. openListingPreview starts
 * the preview screen and passes a listing id only when one is given.
 */
package app.listing4

import android.app.Activity
import android.content.Intent
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.ListingPreviewActivity

class AddListingSession(
    var user: AddListingUser = AddListingUser(),
    var localization: Localization = Localization()
) {

    private var tag = ""
    var booleanData: (() -> Boolean)? = null
    var stringData: (() -> String)? = null
    var loadingFlag: (() -> Boolean)? = null
    var errorHandler: ((Listing2) -> Unit)? = null
    var completeHandler: (() -> Unit)? = null
    var enabledFlag: (() -> Boolean?)? = null


    data class AddListingUser(
        val id: Int = 0,
        val phoneNumber: String = "",
        val email: String = "",
        val name: String = "",
        val firstLoginTimeStamp: Long = 0
    )

    data class Localization(
        val language: Language = Language.Arabic,
        val country: Country = Country.EGYPT
    ) {
        /**
         * Compares indices, so only Arabic gives true; English and Any (index -1) give false.
         */
        val isArabicLanguage: Boolean
            get() = language.index == Language.Arabic.index
    }


    fun openListingPreview(activity: Activity, listingId: Int = -1) {
        val intent = Intent(activity, ListingPreviewActivity::class.java)
        // The default -1 means no id: the extra is left out, so the started activity finds no
        // LISTING_ID.
        if (listingId != -1) {
            intent.putExtra("LISTING_ID", listingId)
        }
        activity.startActivity(intent)
    }

    enum class Country(val index: Int, val code: String) {
        EGYPT(0, "egypt"),
        KSA(1, "ksa"),
        Any(-1, "any")
    }

    enum class Language(val index: Int, val code: String) {
        Arabic(0, "ar"),
        English(1, "en"),
        Any(-1, "any")


    }

    /**
     * Reads the shared instance, not this object's own localization.
     */
    val isArabic: Boolean
        get() = instance.localization.language.index == Language.Arabic.index

    companion object {
        /**
         * Renames the getter to currentInstance() for Java callers, which keeps it from clashing
         * with the getInstance() function declared below.
         */
        @get:JvmName("currentInstance")
        var instance: AddListingSession = AddListingSession()
            private set
        val sessionInstance: AddListingSession
            get() {
                return instance
            }

        fun getInstance(): AddListingSession = instance

        /**
         * Inverse of Country.index for 0 and 1; any other value, such as 5 or -1, maps to Any.
         */
        fun countryOf(index: Int): Country {
            return when (index) {
                0 -> Country.EGYPT
                1 -> Country.KSA
                else -> Country.Any
            }
        }

        fun languageOf(index: Int): Language {
            return when (index) {
                0 -> Language.Arabic
                1 -> Language.English
                else -> Language.Any
            }
        }

        fun setSession(user: AddListingUser, localization: Localization) {
            sessionInstance.user = user
            sessionInstance.localization = localization
        }
    }

    val baseUrl: String
        get() {
            // A non-null server from the application wins; otherwise the country decides, and Any
            // shares Egypt's address.
            return com.quasavel.application.QuasavelApplication.server ?: when (instance.localization.country) {
                Country.EGYPT,
                Country.Any -> "https://fleet-egypt.example"
                Country.KSA -> "https://fleet-ksa.example"
            }
        }

    val countryCode: String
        get() {
            return instance.localization.country.code
        }

    val languageCode: String
        get() {
            return instance.localization.language.code
        }

    val countryIndex: Int
        get() {
            return instance.localization.country.index
        }

    val languageIndex: Int
        get() {
            return instance.localization.language.index
        }
}
