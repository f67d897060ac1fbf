/*
 * Drawer entry for the settings screen; the title is a string resource read on each access, and
 * the icon is fixed.
 */
package app.account.menu

import android.view.View
import androidx.navigation.findNavController
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class SettingsMenuItem : DrawerMenuItem() {
    override val title: String
        get() {
            val context = QuasavelApplication.getInstance()
            return context.getString(R.string.settings_language_and_country)
        }
    override val iconRes: Int
        get() = R.drawable.ic_settings

    override fun onClick(view: View) {
        // The view must sit inside a navigation host, or findNavController throws.
        view.findNavController().navigate(R.id.action_accountFragment_to_settingsFragment)
    }
}
