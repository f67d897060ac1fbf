// Stand-in for the in-app survey SDK (not served by Maven Central). With no survey service here,
// it counts the survey requests and shows none.
package analytics.survey

import android.content.Context

class SurveyLauncher(private val context: Context?) {
    fun launchSurvey() {
        launched++
    }

    companion object {
        @Volatile
        var launched = 0
            private set
    }
}
