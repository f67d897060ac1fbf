/*
 * Drawer entry for the about screen, with a fixed icon and a title read from string resources on
 * each access.
 */
package app.account.menu

import android.view.View
import androidx.navigation.findNavController
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class AboutMenuItem : DrawerMenuItem() {

    override val title: String
        get() {
            val context = QuasavelApplication.getInstance()
            return context.getString(R.string.nav_drawer_about_quasavel)
        }

    override val iconRes: Int
        get() = R.drawable.ic_about_quasavel

    override fun onClick(view: View) {
        // navigate throws if the current destination has no such action.
        view.findNavController().navigate(R.id.action_accountFragment_to_aboutQuasavelFragment)
    }
}
