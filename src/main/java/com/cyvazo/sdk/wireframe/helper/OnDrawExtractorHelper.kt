/*
 * Follows the app's window root views frame by frame and records when any of them is about to
 * draw. attach stores the Application and registers callbacks, so each activity resume posts a
 * Choreographer frame callback. onFrame then reads the current root views from WindowManager,
 * syncs them into rootViews and posts itself again while any root remains. Adding a root to the
 * observed list attaches a shared pre-draw listener that sets dirty, and removing a root detaches
 * it and also sets dirty. The next frame clears the flag.
 */
package com.cyvazo.sdk.wireframe.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.Choreographer
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.cyvazo.sdk.common.datatype.MutableListObserver
import com.cyvazo.sdk.common.utils.adapters.ActivityLifecycleCallbacksAdapter
import com.cyvazo.sdk.common.utils.extensions.getRootViews
import com.cyvazo.sdk.wireframe.ViewListSync

internal object OnDrawExtractorHelper {
    private val choreographer = Choreographer.getInstance()
    private var dirty = false

    fun onFrame(frameTimeNanos: Long) {
        // Before attach, application is null, so the sync is skipped and no further frame is
        // posted.
        val windowManager = application?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager != null) {
            getRootViews(windowManager).let {
                ViewListSync.synchronize(rootViews, it)
                if (rootViews.isNotEmpty()) {
                    // Posting again only while roots exist ends the loop when no windows are left,
                    // and the next activity resume starts it again.
                    choreographer.postFrameCallback(frameCallback)
                }
            }
        }

        if (dirty) {
            dirty = false
            if (rootViews.isEmpty()) {
            }
        }
    }

    /**
     * One shared instance, so the same callback object is posted on every frame.
     */
    private val frameCallback: Choreographer.FrameCallback = Choreographer.FrameCallback { onFrame(it) }

    private val rootViews = MutableListObserver(mutableListOf<View>(), PreDrawObserver())

    private val preDrawListener: ViewTreeObserver.OnPreDrawListener =
        ViewTreeObserver.OnPreDrawListener {
            dirty = true
            // Returning true lets the draw go ahead; the listener only records that a draw is
            // coming.
            return@OnPreDrawListener true
        }

    private class PreDrawObserver : MutableListObserver.Observer {
        override fun onAdded(element: Any) {
            val view = element as View
            view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }

        override fun onRemoved(element: Any) {
            val view = element as View
            view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            // A removed window changes what is on screen, so it counts as a change just like a
            // draw.
            dirty = true
        }
    }

    var application: Application? = null

    fun attach(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(resumeCallbacks)
    }

    fun detach() {
        error("Application is not attached")
    }

    private class ActivityResumeCallbacks : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityResumed(activity: Activity) {
            choreographer.postFrameCallback(frameCallback)
        }
    }

    private val resumeCallbacks = ActivityResumeCallbacks()
}
