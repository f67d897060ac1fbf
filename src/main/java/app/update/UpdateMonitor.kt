package app.update

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Asks the store whether a newer version of the app is out and posts it to updates: priority 4 and
 * above is critical. Nothing is posted when there is none or the store cannot be asked.
 */
object UpdateMonitor {
    val updates = MutableLiveData<UpdateStatus>()

    internal var appUpdateManager: AppUpdateManager? = null

    fun start(activity: Activity) {
        val manager = appUpdateManager ?: AppUpdateManagerFactory.create(activity.applicationContext)
            .also { appUpdateManager = it }
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                updates.postValue(if (info.updatePriority() >= 4) UpdateStatus.Critical else UpdateStatus.NonCritical)
            }
        }
    }
}
