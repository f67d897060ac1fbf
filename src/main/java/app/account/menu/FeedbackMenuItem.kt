/*
 * Drawer entry for the feedback screen; its title comes from string resources on each access, and
 * its icon is fixed.
 */
package app.account.menu

import android.view.View
import androidx.navigation.findNavController
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class FeedbackMenuItem : DrawerMenuItem() {
    override val title: String
        get() {
            val context = QuasavelApplication.getInstance()
            return context.getString(R.string.nav_drawer_feedback)
        }
    override val iconRes: Int
        get() = R.drawable.ic_feedback

    override fun onClick(view: View) {
        // Navigation goes through the controller found from the clicked view.
        view.findNavController().navigate(R.id.action_accountFragment_to_feedbackFragment)
    }
}
