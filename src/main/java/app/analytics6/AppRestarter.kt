package app.analytics6

import android.app.Application
import android.content.Context
import android.content.Intent
import com.quasavel.app_sections.launchScreen.LaunchActivity
import com.quasavel.application.QuasavelApplication
import com.webengage.sdk.android.WebEngage

/**
 * The app's WebEngage face: it registers the app, keeps the push token, tracks the app's events
 * under the names of WebEngageCustomEvents and WebEngageUserEvents, and restarts the app from its
 * launch screen.
 */
object AppRestarter {
    private val events = WebEngageCustomEvents()
    private val userEvents = WebEngageUserEvents()

    fun register(application: Application) {
        WebEngage.registerWith(application)
    }

    fun savePushToken(token: String?) {
        WebEngage.get().setRegistrationID(token)
    }

    fun updateToken(token: String?) {
        WebEngage.get().setRegistrationID(token)
    }

    fun trackSectionClick(section: String?) {
        WebEngage.get().analytics().track(events.pageViewed, mapOf("section" to section))
    }

    fun trackTabClick(tab: String?) {
        WebEngage.get().analytics().track(events.searchInitiated, mapOf("tab" to tab))
    }

    fun trackEvent(name: String) {
        WebEngage.get().analytics().track(name)
    }

    fun logSearch(search: Any?) {
        WebEngage.get().analytics().track(events.propertySearched, mapOf("search" to search.toString()))
    }

    fun submitLead(lead: Any?) {
        WebEngage.get().analytics().track(events.leadSubmitted, mapOf("lead" to lead.toString()))
    }

    fun openListing(context: Context, listing: Any?) {
        WebEngage.get().analytics().track(events.propertyViewed, mapOf("listing" to listing.toString()))
    }

    fun openProject(context: Context, project: Any?) {
        WebEngage.get().analytics().track(events.compoundViewed, mapOf("compound" to project.toString()))
    }

    fun share(context: Context, listing: Any?) {
        WebEngage.get().analytics().track("Shared", mapOf("listing" to listing.toString()))
    }

    fun onListingCreated(listing: Any?) {
        WebEngage.get().analytics().track(events.listPropertyCreated, mapOf("listing" to listing.toString()))
    }

    fun onListingSubmitted(listing: Any?) {
        WebEngage.get().analytics().track(events.listPropertyInitiated, mapOf("listing" to listing.toString()))
    }

    fun setCurrentUser(user: Any?) {
        WebEngage.get().user().setAttribute("user", user.toString())
    }

    fun saveUser(context: Context, user: Any?) {
        WebEngage.get().analytics().track(userEvents.SignedUp, mapOf("user" to user.toString()))
    }

    /** A push that is not the app's own is handed to WebEngage as an event. */
    fun restartApp(data: Map<String, String>?) {
        WebEngage.get().analytics().track("Push Received", data)
    }

    /** Starts the app again from its launch screen, in a new task. */
    fun restart(context: Context = QuasavelApplication.getAppContext()) {
        val intent = Intent(context, LaunchActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
