/*
 * Sends analytics events for user-activity features through a shared analytics tracker. Every
 * event goes out under the fixed My Activities category. Each public method picks an action and a
 * label, and the feature constants are passed as the action rather than as the category.
 * getInstance keeps one process-wide instance and swaps in the new context on later calls. userId
 * keeps the value read when the instance was first created.
 */
package sheets

import android.content.Context
import app.analytics.AnalyticsTracker
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.google.android.gms.analytics.HitBuilders

/**
 * context is a var so getInstance can replace it; the instance holds a strong reference to
 * whichever context was passed last.
 */
class ActivityTracker(private var context: Context, private val userId: Int) {

    private val myActivitiesCategory = "My Activities"

    private val favoritesCategory = "Favorites"

    private val notesCategory = "Notes"

    private val leadsHistoryCategory = "Leads History"

    private val savedSearchesCategory = "Saved Searches"

    /**
     * Looks up the tracker on every send, so the most recently set context is the one used.
     */
    private fun sendEvent(action: String, label: String) {
        val tracker = AnalyticsTracker.getInstance(context).tracker

        val eventBuilder = HitBuilders.EventBuilder()
            .setCategory(myActivitiesCategory)
            .setAction(action)
            .setLabel(label)

        tracker.send(eventBuilder.build())
    }

    fun trackAddFavorite() {
        sendEvent(favoritesCategory, "Add Favorite")
    }

    /**
     * Sends zero, one or two events: one if the listing is a favorite for userId, and one if its
     * note is non-null.
     */
    fun trackListingSaved(listing: Listing) {
        if (listing.isFavorite(userId)) {
            sendEvent(favoritesCategory, "Lead Favorite")
        }

        if (listing.note != null) {
            sendEvent(notesCategory, "Lead Note")
        }
    }

    /**
     * Login and registration events use their name as the action and leave the label empty.
     */
    fun trackLoginClicked() {
        sendEvent("Login Clicked", "")
    }

    fun trackLoginShown() {
        sendEvent("Login Shown", "")
    }

    fun trackAddNote() {
        sendEvent(notesCategory, "Add Note")
    }

    fun trackRemoveNote() {
        sendEvent(notesCategory, "Remove Note")
    }

    fun trackRatingFormShown() {
        sendEvent(leadsHistoryCategory, "Rating Form Shown")
    }

    fun trackRatingFormSucceeded() {
        sendEvent(leadsHistoryCategory, "Rating Form Succeded")
    }

    fun trackRegisterClicked() {
        sendEvent("Register Clicked", "")
    }

    fun trackRemoveFavorite() {
        sendEvent(favoritesCategory, "Remove Favorite")
    }

    fun trackDeleteSavedSearch() {
        sendEvent(savedSearchesCategory, "delete saved search")
    }

    fun trackUsedSavedSearch() {
        sendEvent(savedSearchesCategory, "used saved search")
    }

    fun trackRegistrationCompleted() {
        sendEvent("Registeration Completed", "")
    }

    fun trackLoginCompleted() {
        sendEvent("Login Completed", "")
    }

    fun trackSavedSearchButton() {
        sendEvent(savedSearchesCategory, "btn saved search")
    }

    companion object {

        private lateinit var instance: ActivityTracker

        // creates the shared tracker once, later calls only swap its context
        fun getInstance(context: Context): ActivityTracker {
            // The isInitialized check lets the lateinit field act as a lazily created single
            // instance.
            if (!::instance.isInitialized) {
                instance = ActivityTracker(context, UserPreferences.getInstance().getCountryId(context))
            } else {
                instance.context = context
            }

            return instance
        }
    }
}
