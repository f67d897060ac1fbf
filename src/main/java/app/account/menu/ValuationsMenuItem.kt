/*
 * Drawer entry for the valuations list, with a fixed icon and a title read from string resources
 * on each access.
 */
package app.account.menu

import android.view.View
import androidx.navigation.findNavController
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class ValuationsMenuItem : DrawerMenuItem() {
    override val title: String
        get() {
            val context = QuasavelApplication.getInstance()
            return context.getString(R.string.nav_drawer_my_Valuations)
        }
    override val iconRes: Int
        get() = R.drawable.ic_evaluate_property

    override fun onClick(view: View) {
        // The action id must exist from the current destination, or navigate throws.
        view.findNavController().navigate(R.id.action_accountFragment_to_myValuationsListFragment)
    }
}
