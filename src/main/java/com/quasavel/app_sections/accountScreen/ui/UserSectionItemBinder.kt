/*
 * Binds a My Listings row by passing the row view to the item's onClick.
 */
package com.quasavel.app_sections.accountScreen.ui

import android.view.View
import app.account.menu.DrawerMenuItem

object UserSectionItemBinder : (View, DrawerMenuItem) -> Unit {

    override fun invoke(itemView: View, userSectionsItem: DrawerMenuItem) {
        userSectionsItem.onClick(itemView)
    }
}
