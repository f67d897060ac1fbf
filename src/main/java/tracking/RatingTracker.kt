package tracking

import android.content.Context
import app.analytics.AnalyticsTracker
import com.google.android.gms.analytics.HitBuilders
import com.quasavel.application.QuasavelApplication

/**
 * Google Analytics events of the listing rating screen, in the "Listing Rating" category.
 */
class RatingTracker(private val context: Context) {
    private val ratingCategory = "Listing Rating"
    private val screenShownAction = "Rating Screen Shown"
    private val submitAction = "Rating Submitted"

    private fun sendEvent(action: String, label: String) {
        val tracker = AnalyticsTracker.getInstance(context).tracker
        tracker.send(HitBuilders.EventBuilder().setCategory(ratingCategory).setAction(action).setLabel(label)
            .build())
    }

    /**
     * The label is the listing id.
     */
    fun trackRatingScreen(listingId: Int) {
        sendEvent(screenShownAction, listingId.toString())
    }

    /**
     * The label joins the listing id and the chosen rating id, e.g. "42-3".
     */
    fun trackRatingSubmit(eventId: Int?, listingId: Int) {
        sendEvent(submitAction, "$listingId-$eventId")
    }

    companion object {
        private var instance: RatingTracker? = null

        fun getInstance(): RatingTracker {
            if (instance == null) {
                instance = RatingTracker(QuasavelApplication.getAppContext())
            }
            return instance ?: RatingTracker(QuasavelApplication.getAppContext())
        }
    }
}
