/*
 * Builds the home screen's section lists, choosing the full or reduced set from a user preference,
 * and sends add-listing and valuation requests to login when no user is signed in. An
 * authenticated query fetches npsData and posts it to resultLiveData for observers. For country id
 * 10, announcements are loaded once and the announcement screen opens ten seconds later. Before
 * the listing preview opens, the shared AddListingSession is filled with the user, localization
 * and lambdas that read feature flags and an access token; the token is fetched on first use by
 * blocking on a callback. The class also shows logout and update dialogs and styles the status
 * bar.
 */
package com.quasavel.app_sections.content

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quasavel.android.R
import com.quasavel.announcement.AnnouncementActivity
import announcement.AnnouncementListener
import announcement.AnnouncementManager
import app.compound.GetUserNpsTypeDataQuery
import app.listing2.ListingInfo
import app.listing4.AddListingSession
import app.listing4.Listing as Listing2
import app.listing4.DialogHelper.DialogFactory
import app.features.FeatureFlag
import app.features.FeatureManager
import app.photos.PhotoItem
import app.propertytype.PropertyTypeDataModel
import app.search.tabs.CompoundsTab
import app.search.tabs.ExpoTab
import app.search.tabs.MortgageTab
import app.search.tabs.PropertiesTab
import app.area.model.NamePair
import place.Place
import app.listing.model.ListingDraft
import app.section.SectionTypeDataModel
import app.analytics.AnalyticsTracker
import app.analytics6.AppRestarter
import app.home.cards.ListCompaniesItem
import app.home.cards.ListYourHomeItem
import ui.adapter.ListSection
import ui.adapter.SectionItem
import explore.sections.AdvertiseSection
import explore.sections.KnowSection
import explore.sections.SearchSection
import homecards.AdviceTipsItem
import homecards.AskNeighborsItem
import homecards.MarketResearchItem
import homecards.PricesGuideItem
import homecards.RealEstateIndexItem
import homecards.TopAgentsItem
import homecards.ValuationsItem
import graphql.AuthQueryExecutor
import graphql.ResponseCallback
import auth.callback.AuthCallback
import auth.token.TokenManager
import com.quasavel.application.QuasavelApplication
import com.quasavel.newlogin.activities.LoginActivity
import app.usermanagement.UserManager
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.valuationNew.createValuation.view.activities.NewValuationCreationActivity
import com.google.android.gms.analytics.HitBuilders
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking

class MainViewModel(context: Application) : AndroidViewModel(context) {
    val appContext: Application = context
    /**
     * Delay in milliseconds between announcements loading and the announcement screen opening, so
     * 10000 means ten seconds.
     */
    private val delayMillis = 10000L
    /**
     * Request code for the login activity; no code in this class assigns it, so it stays 0 and
     * onActivityResult must match 0 to spot a login result.
     */
    private var loginRequestCode = 0
    /**
     * Set by checkForUpdates; its loaded flag is what limits the announcement fetch to one
     * successful run.
     */
    private var updateChecker: AnnouncementManager? = null


    //-- Live Data --
    val resultLiveData : MutableLiveData<GetUserNpsTypeDataQuery.NpsData> = MutableLiveData()


    /**
     * Cached access token, where the empty string means none is cached yet; getAccessToken stores
     * only non-empty tokens here.
     */
    private var accessToken = ""

    fun getPreference(context:Context): Int {
        return UserPreferences.getInstance().getCountryId(context)
    }

    /**
     * Full version yields three sections (search with four tabs, the know section with seven
     * items, and advertise); otherwise it yields two (search with only properties and compounds,
     * and advertise).
     */
    fun getSections(result: String): ArrayList<ListSection> {
        return if (UserPreferences.getInstance().isFullVersion(appContext)) buildSearchModules(result) else buildFallbackModules()
    }

    /**
     * The result string reaches only MortgageTab through buildSearchProviders.
     */
    private fun buildSearchModules(result : String) : ArrayList<ListSection> {
                val sectionList = ArrayList<ListSection>()
                sectionList.add(SearchSection(appContext, buildSearchProviders(result)))
                sectionList.add(KnowSection(appContext, buildFullModules()))
                sectionList.add(AdvertiseSection(appContext, buildProfileModules()))
                return sectionList

    }


    /**
     * Unlike the full list, there is no KnowSection, and the search section holds only the two
     * basic tabs.
     */
    private fun buildFallbackModules(): ArrayList<ListSection> {
        val sectionList = ArrayList<ListSection>()

        sectionList.add(SearchSection(appContext, buildBasicModules()))
        sectionList.add(AdvertiseSection(appContext, buildProfileModules()))
        return sectionList
    }

    /**
     * Used by both the full and fallback lists, so both end with the same two advertise items.
     */
    private fun buildProfileModules() : ArrayList<SectionItem>{
            val navigationTabsList = ArrayList<SectionItem>()
            navigationTabsList.add(ListYourHomeItem(appContext))
            navigationTabsList.add(ListCompaniesItem(appContext))
            return navigationTabsList

    }

        /**
         * Tabs are added in this order, and MortgageTab is the only one that receives the result
         * string.
         */
        private fun buildSearchProviders(result : String) : ArrayList<SectionItem>{
            val navigationTabsList = ArrayList<SectionItem>()
            navigationTabsList.add(PropertiesTab(appContext))
            navigationTabsList.add(CompoundsTab(appContext))
            navigationTabsList.add(ExpoTab(appContext))
            navigationTabsList.add(MortgageTab(appContext,result))
            return navigationTabsList

    }

    private fun buildBasicModules(): ArrayList<SectionItem> {
            val navigationTabsList = ArrayList<SectionItem>()
            navigationTabsList.add(PropertiesTab(appContext))
            navigationTabsList.add(CompoundsTab(appContext))
            return navigationTabsList
    }

    private fun buildFullModules(): ArrayList<SectionItem> {
        val navigationTabsList = ArrayList<SectionItem>()
        navigationTabsList.add(ValuationsItem(appContext))
        navigationTabsList.add(PricesGuideItem(appContext))
        navigationTabsList.add(AskNeighborsItem(appContext))

        navigationTabsList.add(TopAgentsItem(appContext))
        navigationTabsList.add(RealEstateIndexItem(appContext))
        navigationTabsList.add(AdviceTipsItem(appContext))
        navigationTabsList.add(MarketResearchItem(appContext))
        return navigationTabsList
    }

    fun fetchRemoteConfig(context:Context)
    {
        // Only onSuccess publishes; onSuccessWithToken and onError do nothing, so on failure
        // resultLiveData keeps whatever value it last had.
        AuthQueryExecutor.getInstance().execute(context, GetUserNpsTypeDataQuery.builder().build(), object : ResponseCallback<GetUserNpsTypeDataQuery.Data3> {
            override fun onSuccess(response: GetUserNpsTypeDataQuery.Data3) {
                publishResult(response)
            }

            override fun onSuccessWithToken(response: GetUserNpsTypeDataQuery.Data3, authToken: String) {
            }

            override fun onError(error: String) {
            }
        })

    }

    /**
     * A logged-in user goes to showPaywall, which fills the listing session and then opens the
     * preview; anyone else is sent to login under loginRequestCode.
     */
    fun startAddListingFlow(context: Context, activity: Activity) {
        if (isUserLoggedIn()) {
            showPaywall(activity)
        } else {
            startLoginForResult(context, activity)
        }
    }

    /**
     * A logged-in user starts the valuation flow under request code 8000; anyone else goes to
     * login under loginRequestCode.
     */
    fun startNewValuationFlow(context: Context, activity: Activity) {
        if (isUserLoggedIn()) {
            startNewValuationForResult(context, activity)
        } else {
            startLoginForResult(context, activity)
        }
    }

    fun checkForUpdates(context: Context) {
        // The holder can return null, which the null check below handles by skipping the fetch.
        updateChecker = AnnouncementManager.InstanceHolder.getInstance(context)
        // Announcements are fetched only once and only for country id 10
        if (updateChecker != null && !updateChecker!!.loaded && UserPreferences.getInstance().getCountryId(context) == 10) {
            // onFailed does nothing and leaves loaded false, so a later checkForUpdates call tries
            // the fetch again.
            updateChecker?.fetch(object : AnnouncementListener {
                override fun onLoaded() {
                    scheduleDelayedAnnouncement()
                }

                override fun onFailed(errorCode: Int) {
                }
            })
        }
    }

    private fun isUserLoggedIn(): Boolean {
        return UserManager.getInstance().isLoggedIn()
    }

    private fun startNewValuationForResult(context: Context, activity: Activity) {
        val intent = Intent(context, NewValuationCreationActivity::class.java)
        // Request code 8000 identifies the valuation result in the calling activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 8000)
    }

    private fun startLoginForResult(context: Context, activity: Activity) {
        val intent = Intent(context, LoginActivity::class.java)
        activity.startActivityForResult(intent, loginRequestCode)
    }

    private fun scheduleDelayedAnnouncement() {
        // Marks loaded before the delay starts, so checkForUpdates calls made during the ten
        // seconds skip the fetch.
        updateChecker?.loaded = true

        // Handler() with no argument binds to the current thread's Looper, so the thread
        // delivering onLoaded must have one; the application context is used because the screen
        // opens after the delay, outside any activity call.
        Handler().postDelayed({ openAnnouncementScreen(appContext) }, delayMillis)
    }

    private fun openAnnouncementScreen(context: Context) {
        val intent = Intent(context, AnnouncementActivity::class.java)
        // Required because the context here is the Application, not an Activity, and starting an
        // activity from a non-activity context needs a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun showLogoutDialog(context: Context) {
        val title = context.getString(R.string.user_Logout_alert_view)
        val message = context.getString(R.string.user_logout_alert_view_body)
        // The dialog gets its title and message from string resources, and its only button is the
        // positive one set below.
        val builder = DialogFactory.createLoadingDialog(context, title, message)

        // The button logs out through the application context. The restart comes from
        // ContentActivity's receiver of the logged-out broadcast that the logout sends.
        builder.setPositiveButton(R.string.restart_the_app) { dialog, which ->
            val userManager = UserManager.getInstance()

            userManager.logout(QuasavelApplication.getAppContext())

        }
        // With no negative button and cancel disabled, pressing the logout button is the only way
        // to close the dialog.
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Logs out and restarts straight away, whereas the dialog path relies on the broadcast
     * receiver for the restart.
     */
    fun logout() {
        UserManager.getInstance().logout(appContext)
        AppRestarter.restart()
    }

    private fun publishResult(result: GetUserNpsTypeDataQuery.Data3?) {
        // postValue can be called from the callback's thread; a null response or null npsData
        // posts null.
        resultLiveData.postValue(result?.npsData)
    }


    private fun buildAlertDialog(context: Context, isCancelable: Boolean): AlertDialog.Builder {
        return AlertDialog.Builder(context).setCancelable(isCancelable)
    }

    /**
     * Picks the Arabic logo when the language preference is Arabic, and the English one in every
     * other case.
     */
    fun getLogoResId(): Int {
        return if (UserPreferences.getInstance().isArabic(appContext)) {
            R.drawable.ic_quasavel_logo_arabic
        } else {
            R.drawable.ic_quasavel_logo_english
        }
    }

    /**
     * Fills the session only for a logged-in user; a missing phone or email becomes an empty
     * string, and a missing id becomes fallbackValue, which is 0.
     */
    fun launchSubscriptionCheckout(): Unit {
        val userManager = UserManager.getInstance()
        if (userManager.isLoggedIn()) {
            setSessionUser(AddListingSession.AddListingUser(userManager.getUserType(), userManager.getUserPhone() ?: "", userManager.getUserEmail() ?: "", userManager.getUserName() + userManager.getUserImage(), userManager.getUserId() ?: fallbackValue))
        }
    }

    /**
     * Tries the Play Store app's market scheme first; if no activity handles it,
     * ActivityNotFoundException leads to the same page as a web URL.
     */
    private fun openPlayStore(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Returns the description of the ListingInfo for the current language, or an empty string when
     * that info is absent; buildListingSession stores it as desc.
     */
    private fun getListingTitle(currentListing: Listing2): String {
        return (if (UserPreferences.getInstance().isArabic(appContext)) {
            (currentListing.listingInfoArabic.value as ListingInfo?)?.description
        } else {
            (currentListing.listingInfoEnglish.value as ListingInfo?)?.description
        }) ?: ""
    }

    /**
     * Returns the title of the ListingInfo for the current language, or an empty string;
     * buildListingSession stores it as headline.
     */
    private fun getListingSubtitle(currentListing: Listing2): String {
        return (if (UserPreferences.getInstance().isArabic(appContext)) {
            (currentListing.listingInfoArabic.value as ListingInfo?)?.title
        } else {
            (currentListing.listingInfoEnglish.value as ListingInfo?)?.title
        }) ?: ""
    }

    /**
     * Joins first and second of the pair only when second is non-null: first "A" and second "B"
     * give "AB", while a null second gives "" even if first is set.
     */
    private fun getListingAddress(currentListing: Listing2): String {
        var address = ""
        val value = (currentListing.phoneNumber.value as NamePair?)?.getSecond()
        if (value != null) {
            address += (currentListing.phoneNumber.value as NamePair?)?.getFirst() ?: ""
            address += value
        }
        return address
    }

    /**
     * launchSubscriptionCheckout must run first so that sessionInstance holds the current user and
     * callbacks before the preview opens.
     */
    private fun showPaywall(activity: Activity): Unit {
        launchSubscriptionCheckout()
        val instance = AddListingSession.sessionInstance
        instance.openListingPreview(activity)

    }



    private fun setSessionUser(user: AddListingSession.AddListingUser): Unit {
                // Localization comes from the stored language index and selected country, mapped
                // through AddListingSession.
                AddListingSession.setSession(user, AddListingSession.Localization(AddListingSession.languageOf(UserPreferences.getInstance().getLanguageIndex(appContext)), AddListingSession.countryOf(UserPreferences.getInstance().getSelectedCountry(appContext))))
        val addListingSession = AddListingSession.sessionInstance
        // The lambdas run only when the session calls them, so flags and the token are read at
        // that moment; stringData may block while the token is fetched.
        addListingSession.stringData = { fetchAccessToken() }
        addListingSession.booleanData = { isVallaToEnabled(appContext) }

        addListingSession.loadingFlag = { isPointsValueChangedEnabled(appContext) }
        // Sends the free-listing analytics event, then returns the phone-verification flag as the
        // lambda's result.
        addListingSession.completeHandler = {
            trackFreeListing(appContext)
            isPhoneVerificationEnabled(appContext)
        }
        addListingSession.enabledFlag = { isPhoneVerificationEnabled(appContext) }
        // Converts the submitted listing into a ListingDraft and passes it to
        // AppRestarter.onListingSubmitted.
        addListingSession.errorHandler = { listing -> AppRestarter.onListingSubmitted(buildListingSession(listing)) }
    }

    private fun trackFreeListing(context: Context): Unit {
        val trackerInstance = AnalyticsTracker.getInstance(context)
        // The event label is the user type's string form, so attempts can be grouped by user type.
        trackerInstance.getTracker().send(HitBuilders.EventBuilder().setCategory("Add Listing").setAction("Free-Listing-Attempts").setLabel(UserManager.getInstance().getUserType().toString()).build())
    }

    // Blocks until a token is fetched when none is cached yet
    private fun fetchAccessToken(): String{
        // runBlocking holds the calling thread until getAccessToken resumes; if the callback gives
        // a null or empty token, "" is returned and the next call requests a token again.
        return runBlocking {
            if (accessToken == "") {
                getAccessToken()
            }
            accessToken
        }
    }

    /**
     * Copies listing fields into a draft; each field is null when its LiveData value is null.
     */
    private fun buildListingSession(currentListing: Listing2): ListingDraft {
        val listing = ListingDraft()


        // The Int id is widened to Long, so id 42 becomes 42L.
        listing.id = (currentListing.listingId.value as Int?)?.toLong()
        listing.title = (currentListing.propertyType.value as PropertyTypeDataModel?)?.getTitle()
        listing.subTitle = (currentListing.section.value as SectionTypeDataModel?)?.getTitle()
        listing.address = (currentListing.neighborhood.value as Place?)?.title
        listing.headline = getListingSubtitle(currentListing)
        listing.desc = getListingTitle(currentListing)
        // The phone field gets the joined pair built by getListingAddress.
        listing.phone = getListingAddress(currentListing)
        // Photo URLs become the tags, in photo order; a listing with no photo list gets none.
        listing.tags = (currentListing.photosList.value as java.util.ArrayList<PhotoItem>?)?.map { it.url } as java.util.ArrayList<String>?

        return listing
    }

    private fun isVallaToEnabled(context: Context?): Boolean {
        // The !! throws on a null context; the callers in this class pass appContext.
        return FeatureManager.getInstance(context!!).isFeatureEnabled(FeatureFlag.vallaTo)
    }

    private fun isPhoneVerificationEnabled(context: Context?): Boolean {
        return FeatureManager.getInstance(context!!).isFeatureEnabled(FeatureFlag.phoneVerification)
    }

    private fun isPointsValueChangedEnabled(context: Context?): Boolean {
        return FeatureManager.getInstance(context!!).isFeatureEnabled(FeatureFlag.pointsValueChangedMessages)
    }

    /**
     * Non-cancelable, and the only button opens the store and then exits the process with exitCode
     * 0, so the app cannot continue without updating; any exception while building or showing is
     * dropped.
     */
    fun showHardUpdateDialog(context: Context, packageName: String) {
        try {
            val builder: AlertDialog.Builder = buildAlertDialog(context, false)
            builder.setTitle(R.string.new_version_available)
                    .setMessage(R.string.force_update_message)
                    .setPositiveButton(R.string.update) { _, _ ->
                        openPlayStore(context, packageName)
                        exitProcess(exitCode)
                    }.show()
        } catch (e: Exception) {
        }

    }

    /**
     * Non-cancelable, but the negative button dismisses the dialog and keeps the app running.
     * Exceptions are dropped as in showHardUpdateDialog.
     */
    fun showSoftUpdateDialog(context: Context, packageName: String) {
        try {
            val builder: AlertDialog.Builder = buildAlertDialog(context, false)
            builder.setTitle(R.string.new_version_available)
                    .setMessage(R.string.force_update_message)
                    .setPositiveButton(R.string.update) { _, _ ->
                        openPlayStore(context, packageName)
                        // The process exits right after the store intent starts, so the app does
                        // not resume in the background.
                        exitProcess(exitCode)
                    }
                    .setNegativeButton(R.string.continue_in_app) { dialog, _ -> dialog.dismiss() }.show()
        } catch (e: Exception) {
        }

    }

    /**
     * suspendCoroutine turns the token callback into a suspend call; the token is cached before
     * resuming, and a second onResult makes resume throw IllegalStateException, which the catch
     * drops.
     */
    private suspend fun getAccessToken(): String? =  suspendCoroutine { cont ->
        TokenManager.getInstance().requestUserToken(appContext, object : AuthCallback {
            override fun onResult(statusCode: Int, errorCode: Int, tokenValue: String?) {
                // Null or empty tokens are not cached, which leaves fetchAccessToken free to
                // request again.
                if (!tokenValue.isNullOrEmpty()) accessToken = tokenValue
                try {
                    cont.resume(tokenValue)

                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Exit status passed to exitProcess by both update dialogs.
     */
    private var exitCode = 0

    /**
     * Id used in the session user when UserManager has no user id.
     */
    private var fallbackValue = 0L
    /**
     * Assigning systemUiVisibility replaces any other visibility flags with light status bar
     * icons; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the transparent statusBarColor take effect,
     * and a null window changes nothing.
     */
    fun configureStatusBar(window: Window?) {
        val decorView = window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
    }



}
