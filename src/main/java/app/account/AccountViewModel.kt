/*
 * Builds the account drawer's menu item lists and prepares the add-listing session for a logged-in
 * user. buildItems and getMyListings clear and refill two list fields and return those same lists,
 * so each call rewrites a list that an earlier caller still holds. initializeAddListing stores
 * user and locale data in the shared AddListingSession and installs lambdas on it. These lambdas
 * run later, when the session invokes them: they read feature flags at that time, fetch an auth
 * token on demand into the token field, and turn a finished Listing2 into a ListingDraft for
 * AppRestarter.
 */
package app.account

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.account.menu.AboutMenuItem
import app.account.menu.DeleteAccountMenuItem
import app.account.menu.DrawerMenuItem
import app.account.menu.FeedbackMenuItem
import app.account.menu.LogoutMenuItem
import app.account.menu.MyListingsMenuItem
import app.account.menu.SettingsMenuItem
import app.account.menu.ShareMenuItem
import app.account.menu.ValuationsMenuItem
import app.analytics.AnalyticsTracker
import app.analytics6.AppRestarter
import app.features.FeatureFlag
import app.features.FeatureManager
import app.listing.model.ListingDraft
import app.listing4.AddListingSession
import app.listing4.AddListingSession.AddListingUser
import app.listing4.AddListingSession.Localization
import app.listing4.Listing2
import app.usermanagement.UserManager
import auth.callback.AuthCallback
import auth.token.TokenManager
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.google.android.gms.analytics.HitBuilders
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AccountViewModel(context: Application) : AndroidViewModel(context) {
    private val application = context
    /**
     * Holds the cached auth token, where the empty string means none is stored yet. Only
     * fetchAuthToken writes it, and only with a non-empty value.
     */
    private var token = ""
    private var primaryItems: ArrayList<DrawerMenuItem> = arrayListOf()
    val context: Application
        get() = application
    private var secondaryItems: ArrayList<DrawerMenuItem> = arrayListOf()

    val userName: String?
        get() = UserManager.getInstance().getUserName()
    val userEmail: String?
        get() = UserManager.getInstance().getUserEmail()
    /**
     * Reads the same source as userName but is never null, because a missing name becomes the
     * empty string.
     */
    val displayName: String
        get() {
            return UserManager.getInstance().getUserName() ?: ""
        }

    /**
     * Wraps the callback-based TokenManager request in a suspend call. The coroutine resumes with
     * the raw tokenValue, which may be null or empty, while the token field keeps its old value in
     * that case; status and code are ignored.
     */
    private suspend fun fetchAuthToken(): String? {
        return suspendCoroutine { continuation ->
            TokenManager.getInstance().requestUserToken(application,
                object : AuthCallback {
                    override fun onResult(status: Int, code: Int, tokenValue: String?) {
                        // An empty or missing value keeps the previously stored token
                        token = if (tokenValue == "" || tokenValue == null) {
                            token
                        } else {
                            tokenValue
                        }
                        // Resuming a continuation a second time throws IllegalStateException. If
                        // the callback fires again, that exception is caught here, and the field
                        // update above still takes effect.
                        try {
                            continuation.resume(tokenValue)
                        } catch (e: Exception) {
                            token
                        }

                    }
                })
        }
    }

    /**
     * Copies Listing2 live-data values into a new ListingDraft field by field, with any null value
     * left null. The targets are filled from the helpers exactly as written: phone from
     * getContactName, city from getContactPhone and email from buildLocationLabel.
     */
    private fun buildListing(listing: Listing2): ListingDraft {
        val listingDraft = ListingDraft()
        listingDraft.createdAt = listing.listingId.value?.toLong()
        listingDraft.name = listing.propertyType.value?.getTitle()
        listingDraft.address = listing.neighborhood.value?.title
        listingDraft.description = listing.section.value?.getTitle()
        listingDraft.phone = getContactName(listing)
        listingDraft.city = getContactPhone(listing)
        listingDraft.email = buildLocationLabel(listing)
        return listingDraft
    }

    /**
     * Example: if getFirst returns "A" and getSecond returns "B", the label is "BA". If getFirst
     * is null, the result is "" whatever getSecond returns.
     */
    private fun buildLocationLabel(listing: Listing2): String {
        var label = ""

        val propertyLabel = listing.phoneNumber.value?.getFirst()

        if (propertyLabel != null) {
            label += listing.phoneNumber.value?.getSecond() ?: ""
            label += propertyLabel
        }

        return label
    }

    /**
     * Chooses the Arabic or English info by the language preference and returns its description,
     * or "" when that info or its description is null.
     */
    private fun getContactPhone(listing: Listing2): String {
        val isArabic = UserPreferences.getInstance().isArabic(application)
        return if (isArabic) listing.listingInfoArabic.value?.description
                ?: "" else listing.listingInfoEnglish.value?.description
                ?: ""
    }

    /**
     * Follows the same language choice as getContactPhone but returns the title instead of the
     * description.
     */
    private fun getContactName(listing: Listing2): String {
        val isArabic = UserPreferences.getInstance().isArabic(application)
        return if (isArabic) listing.listingInfoArabic.value?.title
                ?: "" else listing.listingInfoEnglish.value?.title
                ?: ""
    }

    /**
     * Returns UserPreferences' isEgypt result for this application, and that result decides
     * whether getMyListings adds the Valuations entry.
     */
    private fun isVerifiedUser(): Boolean {
        return UserPreferences.getInstance().isEgypt(application)
    }

    /**
     * Login state alone decides every optional drawer entry added below.
     */
    fun isSubscribed(): Boolean {
        return UserManager.getInstance().isLoggedIn()
    }

    private fun isPhoneVerificationRequired(): Boolean {
        return FeatureManager.getInstance(application).isFeatureEnabled(FeatureFlag.phoneVerification)
    }

    private fun addBasicItems() {
        primaryItems.add(ShareMenuItem())
        primaryItems.add(AboutMenuItem())
    }

    private fun addOptionalItemsA() {
        if (isSubscribed()) {
            primaryItems.add(DeleteAccountMenuItem())
        }
    }

    private fun addOptionalItemsB() {
        if (isSubscribed()) {
            primaryItems.add(FeedbackMenuItem())
        }
    }

    private fun addOptionalItemsC() {
        if (isSubscribed()) {
            primaryItems.add(LogoutMenuItem())
        }
    }

    private fun addMyListingsItem() {
        if (isVerifiedUser()) {
            secondaryItems.add(ValuationsMenuItem())
        }
    }

    private fun sendFreeListingHit(context: Context) {
        AnalyticsTracker.getInstance(context)
                .tracker.send(
                        HitBuilders.EventBuilder().setCategory("Add Listing")
                                .setAction("Free-Listing-Attempts")
                                .setLabel(UserManager.getInstance().getUserType().toString())
                                .build()
                )
    }

    /**
     * The order of these calls fixes the drawer order. When logged out the list is Settings,
     * Share, About (3 items); when logged in it is Settings, Feedback, Share, About,
     * DeleteAccount, Logout (6 items).
     */
    fun buildItems(): ArrayList<DrawerMenuItem> {
        primaryItems.clear()
        primaryItems.add(SettingsMenuItem())
        addOptionalItemsB()
        addBasicItems()
        addOptionalItemsA()
        addOptionalItemsC()
        return primaryItems
    }

    /**
     * Always starts with MyListings, which carries the given callback, and adds Valuations when
     * isVerifiedUser is true, giving 1 or 2 items.
     */
    fun getMyListings(onMyListingsRequired: () -> Unit): ArrayList<DrawerMenuItem> {
        secondaryItems.clear()
        secondaryItems.add(MyListingsMenuItem(onMyListingsRequired))
        addMyListingsItem()
        return secondaryItems
    }

    /**
     * Does nothing for a logged-out user, so the session is left as it was.
     */
    fun initializeAddListing() {
        if (UserManager.getInstance().isLoggedIn()) {
            val userPhone = UserManager.getInstance().getUserPhone()
            val userEmail = UserManager.getInstance().getUserEmail()
            val userImage = UserManager.getInstance().getUserImage()
            val userId = UserManager.getInstance().getUserId()
            val userType = UserManager.getInstance().getUserType()
            // Requires a non-null phone, email, image and id, since any null here makes !! throw
            // NullPointerException.
            val user = AddListingUser(userType, userPhone!!, userEmail!!, userImage!!, userId!!)
            val language = AddListingSession.languageOf(
                    UserPreferences.getInstance().getLanguageIndex(application)
            )
            val country = AddListingSession.countryOf(
                    UserPreferences.getInstance().getSelectedCountry(application)
            )
            AddListingSession.setSession(user, Localization(language, country))
            // Blocks the caller until a token has been fetched when none is stored yet
            AddListingSession.sessionInstance.stringData = {
                runBlocking {
                    if (token == "") {
                        fetchAuthToken()
                    }
                    return@runBlocking token
                }
            }
            // Each flag lambda queries FeatureManager every time it is invoked, rather than once
            // during initialization.
            AddListingSession.sessionInstance.booleanData = {
                FeatureManager.getInstance(context).isFeatureEnabled(FeatureFlag.vallaTo)
            }
            AddListingSession.sessionInstance.loadingFlag = {
                FeatureManager.getInstance(context).isFeatureEnabled(FeatureFlag.pointsValueChangedMessages)
            }
            // Sends an "Add Listing" analytics event labelled with the current user type each time
            // the session calls this handler.
            AddListingSession.sessionInstance.completeHandler = {
                sendFreeListingHit(context)
            }
            AddListingSession.sessionInstance.enabledFlag = {
                isPhoneVerificationRequired()
            }
            // The session hands over a Listing2, which is converted by buildListing and passed to
            // AppRestarter.onListingCreated.
            AddListingSession.sessionInstance.errorHandler = { listing: Listing2 ->
                AppRestarter.onListingCreated(buildListing(listing))
            }
        }

    }

}
