package core.base.startup

import android.os.SystemClock

/**
 * Notes when the first screen of this run was created, the end of the app's start.
 */
object StartupMonitor {
    /** Milliseconds since boot when the first screen was created; 0 until then. */
    var firstActivityCreatedAt = 0L
        private set

    fun onActivityCreated() {
        if (firstActivityCreatedAt == 0L) {
            firstActivityCreatedAt = SystemClock.elapsedRealtime()
        }
    }
}
