/*
 * Serves as the entry screen: on resume it either sends a push-notification intent to the matching
 * screen and finishes, or waits 500 ms and opens ContentActivity as a new task. Notification
 * routing reads intent extras, where NOTIFICATION_TYPE picks the branch and SCREEN picks the
 * target for screen navigation. The listingId or search fields are then copied into the outgoing
 * intent. onCreate must run first because it inflates the binding that setLogoForLanguage reads.
 * The delayed path runs on the UI thread and saves the country code, resets the welcome flag and
 * refreshes the tracker before it navigates.
 */
package com.quasavel.app_sections.launchScreen

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.binding.LaunchActivityBinding
import app.network.RequestManager2
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.application.QuasavelApplication
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.pushNotifications.NotificationType
import com.quasavel.pushNotifications.model.NotificationSearchCriteriaModel
import com.google.firebase.messaging.FirebaseMessaging
import parser.CriteriaListParser
import java.util.Timer
import java.util.TimerTask

class LaunchActivity : QuasavelActivity() {

    private lateinit var activityLaunchBinding: LaunchActivityBinding
    /**
     * Only written here, by storeUserPreferences, which copies the stored country code into it.
     */
    private val userProfileStore = CriteriaListParser()

    companion object LaunchCompanion {

        private const val CUTOFF_TIME_MILLIS = 1506340800000L
    }

    private fun fetchPushToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                }
            }
    }

    /**
     * Re-reads intent.extras on each access and is null when the intent has no extras, which makes
     * every criteria field below null.
     */
    private val searchIntentExtras: Bundle?
        get() = intent.extras

    /**
     * Each field is read as a String extra, and all but locationID are parsed with toInt; a
     * missing key yields null through the safe calls, e.g. PRICE_MAX "5000" gives priceMax 5000
     * while an absent PRICE_MIN gives null.
     */
    private fun buildSearchCriteriaFromIntent(): NotificationSearchCriteriaModel {
        return NotificationSearchCriteriaModel(
            locationID = searchIntentExtras?.getString(NotificationType.LOCATION_ID.key),
            section = searchIntentExtras?.getString(NotificationType.SECTION_ID.key)?.toInt(),
            propertyTypeId = searchIntentExtras?.getString(NotificationType.PROPERTY_TYPE_ID.key)?.toInt(),
            priceMax = searchIntentExtras?.getString(NotificationType.PRICE_MAX.key)?.toInt(),
            priceMin = searchIntentExtras?.getString(NotificationType.PRICE_MIN.key)?.toInt()
        )
    }

    /**
     * Extras are compared with ==, so a value that is not an equal String never matches. A type or
     * screen value with no branch starts nothing, and onResume still finishes this activity
     * afterwards.
     */
    private fun routeNotificationIntent() {
        val extras = intent.extras
        if (extras != null) {
            if (extras.get(NotificationType.NOTIFICATION_TYPE.key) == NotificationType.SCREEN_NAVIGATION.key) {
                when (extras.get(NotificationType.SCREEN.key)) {
                    NotificationType.SEARCH.key -> startContentScreen(NotificationType.SEARCH.key)

                    // SEARCH_FILTER is the one screen target that carries the search criteria
                    // model rather than a plain marker extra.
                    NotificationType.SEARCH_FILTER.key -> startSearchCriteriaScreen(NotificationType.SEARCH_FILTER.key)

                    NotificationType.ADD_LISTING.key -> startContentScreen(NotificationType.ADD_LISTING.key)

                    NotificationType.VALUATION.key -> startContentScreen(NotificationType.VALUATION.key)

                    NotificationType.COMPOUND_GUIDE.key -> startContentScreen(NotificationType.COMPOUND_GUIDE.key)

                    NotificationType.ADVICE_TIPS.key -> startContentScreen(NotificationType.ADVICE_TIPS.key)

                    NotificationType.TOP_AGENTS.key -> startContentScreen(NotificationType.TOP_AGENTS.key)

                    NotificationType.ASK_NEIGHBORS.key -> startContentScreen(NotificationType.ASK_NEIGHBORS.key)

                    NotificationType.REAL_ESTATE_INDEX.key -> startContentScreen(NotificationType.REAL_ESTATE_INDEX.key)

                    NotificationType.PRICE_GUIDE.key -> startContentScreen(NotificationType.PRICE_GUIDE.key)

                    NotificationType.MORTGAGE.key -> startContentScreen(NotificationType.MORTGAGE.key)
                }
            } else if (extras.get(NotificationType.NOTIFICATION_TYPE.key) == NotificationType.LISTING_DETAILS.key) {
                // The extra is turned into a String first, so a Long or a numeric String both
                // parse, e.g. 42L or "42" both give 42.
                val listingId = "${extras.get("listingId")}".toLong()

                startListingDetails(listingId)
            } else {

                // Types other than SCREEN_NAVIGATION and LISTING_DETAILS are handled here:
                // COMPOUND_DETAILS passes a listing id, and SEARCH_CRITERIA passes the criteria
                // model.
                when (extras.get(NotificationType.NOTIFICATION_TYPE.key)) {
                    NotificationType.COMPOUND_DETAILS.key -> {
                        val listingId = "${extras.get("listingId")}".toLong()
                        startCompoundDetails(
                            this,
                            NotificationType.COMPOUND_DETAILS.key,
                            listingId
                        )
                    }

                    NotificationType.SEARCH_CRITERIA.key -> startSearchCriteriaScreen(
                        NotificationType.SEARCH_CRITERIA.key
                    )
                }
            }
        }
    }


    /**
     * The context parameter is used only to build the Intent, and startActivity is still called on
     * this activity.
     */
    private fun startCompoundDetails(
        context: android.content.Context,
        params: String,
        listingId: Long
    ) {
        val intent = Intent(context, ContentActivity::class.java)

        intent.flags = FLAG_ACTIVITY_NEW_TASK
        // The key and the value are the same string, so the extra's key alone marks which section
        // was requested.
        intent.putExtra(params, params)
        intent.putExtra(NotificationType.LISTING_ID.key, listingId)
        startActivity(intent)
    }
    private fun startContentScreen(params: String) {
        val intent = Intent(this, ContentActivity::class.java)

        intent.flags = FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(params, params)
        startActivity(intent)
    }

    private fun startListingDetails(listingId: Long) {
        val listingDetailsIntent = Intent(this, ListingDetailsActivity::class.java)
        listingDetailsIntent.flags = FLAG_ACTIVITY_CLEAR_TASK
        listingDetailsIntent.putExtra(NotificationType.LISTING_ID.key, listingId)

        startActivity(listingDetailsIntent)
    }

    private fun startSearchCriteriaScreen(params: String) {
        val intent = Intent(this, ContentActivity::class.java)

        intent.flags = FLAG_ACTIVITY_NEW_TASK

        intent.putExtra(params, buildSearchCriteriaFromIntent())

        startActivity(intent)
    }

    private fun hasNotificationExtra(): Boolean {
        return intent.hasExtra(NotificationType.NOTIFICATION_TYPE.key)
    }

    private fun storeUserPreferences() {
        userProfileStore.setCountryCode(UserPreferences.getInstance().getCountryCode(QuasavelApplication.getInstance()))
    }

    private fun openContentScreen() {
        val contentTabIntent = Intent(this, ContentActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so ContentActivity becomes
        // its root and back does not return to the launch screen.
        contentTabIntent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
        // Set before startActivity so the inherited flag is already in place when this activity
        // stops.
        finishOnStop = true
        startActivity(contentTabIntent)
    }

    private fun scheduleLaunchDelay() {
        // The TimerTask runs on the Timer's background thread, so runOnUiThread moves the work to
        // the main thread before preferences, analytics and navigation are touched.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // The country code is stored and the welcome flag and tracker are reset before
                    // openContentScreen, so ContentActivity starts with these already applied.
                    storeUserPreferences()
                    UserPreferences.getInstance().resetWelcomeFlag(this@LaunchActivity)
                    AnalyticsTracker.getInstance(this@LaunchActivity).refreshTracker()
                    openContentScreen()
                }
            }
        }, 500)
    }

    private fun initAnalytics() {
        RequestManager2.getInstance().setUserAgent(90, "3.12.82")
    }

    private fun setLogoForLanguage() {
        val languageId = UserPreferences.getInstance().getLanguageId(this)
        // Language id 10 selects the ic_logo_ar drawable, and any other id selects ic_logo_en.
        if (languageId == 10) {
            activityLaunchBinding.logoImageView.setImageResource(R.drawable.ic_logo_ar)
        } else {
            activityLaunchBinding.logoImageView.setImageResource(R.drawable.ic_logo_en)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so the RequestManager2 user agent is set before
        // anything else on this screen.
        initAnalytics()
        activityLaunchBinding = LaunchActivityBinding.inflate(layoutInflater)
        setContentView(activityLaunchBinding.root)
        sendCurrentScreenAnalytics(this)
        fetchPushToken()
        // Must follow the inflation above, because activityLaunchBinding is lateinit and reading
        // it earlier throws.
        setLogoForLanguage()
    }

    override fun onResume() {
        super.onResume()
        // A notification intent is routed and this activity finishes at once, while a plain launch
        // stays visible until scheduleLaunchDelay opens ContentActivity.
        if (hasNotificationExtra()) {
            routeNotificationIntent()
            finish()
        } else {
            scheduleLaunchDelay()
        }
    }
}
