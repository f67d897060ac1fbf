/*
 * Makes the bottom bar and its layout-switch label visible inside a given view and routes label
 * clicks to onLayoutSwitch; instances come only through Factory.create.
 */
package ui.bar

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.setOnClick
import resources.ViewIds

class LayoutSwitcher private constructor(private val context: Context) {
    fun bind(view: View, bottomBarListener: BottomBarListener) {
        // The view must contain both ids, or the calls below throw on a null view.
        val root = view.findViewById<LinearLayout>(ViewIds.bottomBarLayout)
        root.visibility = View.VISIBLE

        val switcher = view.findViewById<TextView>(ViewIds.layoutSwitcherTextView)

        switcher.visibility = View.VISIBLE
        setOnClick(switcher) { bottomBarListener.onLayoutSwitch() }
    }

    companion object

    object Factory {
        fun create(context: Context): LayoutSwitcher {
            return LayoutSwitcher(context)
        }
    }
}
