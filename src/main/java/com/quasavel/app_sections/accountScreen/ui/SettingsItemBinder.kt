/*
 * Binds a settings row by handing its view to the item's own onClick.
 */
package com.quasavel.app_sections.accountScreen.ui

import android.view.View
import app.account.menu.DrawerMenuItem

object SettingsItemBinder : (View, DrawerMenuItem) -> Unit {

    override fun invoke(view: View, settingsItem: DrawerMenuItem) {

       settingsItem.onClick(view)
    }
}
