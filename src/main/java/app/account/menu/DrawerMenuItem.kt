/*
 * Contract that every drawer entry fills: a title, an icon resource and a click handler.
 */
package app.account.menu

import android.view.View

abstract class DrawerMenuItem {
   abstract val title: String
   abstract val iconRes: Int
   abstract fun onClick(view: View)
}
