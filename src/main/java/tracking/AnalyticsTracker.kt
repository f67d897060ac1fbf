package tracking

import com.google.android.gms.analytics.HitBuilders
import com.quasavel.application.QuasavelApplication

/**
 * Google Analytics sessions of the search screens: a new search starts a new session.
 */
class AnalyticsTracker private constructor() {

    fun onNewSession() {
        val tracker = app.analytics.AnalyticsTracker.getInstance(QuasavelApplication.getAppContext()).tracker
        tracker.send(HitBuilders.ScreenViewBuilder().setNewSession().build())
    }

    companion object {
        private val instance = AnalyticsTracker()

        fun getInstance(): AnalyticsTracker = instance
    }
}
