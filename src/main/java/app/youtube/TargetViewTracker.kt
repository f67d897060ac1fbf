/*
 * Holds a target view together with a set of listener objects.
 */
package app.youtube

import android.view.View

class TargetViewTracker(private val targetView: View) {
    private val listeners = mutableSetOf<Any>()
}
