/*
 * Drawer entry for logging out: a click opens a confirmation dialog, and only its positive button
 * calls the user manager's logout.
 */
package app.account.menu

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.usermanagement.UserManager
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class LogoutMenuItem : DrawerMenuItem() {
    override val title: String
        get() {
            val context = QuasavelApplication.getInstance()
            return context.getString(R.string.nav_drawer_logout)
        }
    override val iconRes: Int
        get() = R.drawable.ic_logout

    override fun onClick(view: View) {
        showLogoutDialog(view.context)
    }

    /**
     * Public, so the dialog can also be shown without a click; the context must be able to host a
     * dialog, such as an activity.
     */
    fun showLogoutDialog(context: Context) {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setMessage(R.string.dialog_title_logout)
        // A null listener makes this button just close the dialog.
        dialogBuilder.setNegativeButton(R.string.dismiss, null)
        dialogBuilder.setPositiveButton(R.string.nav_drawer_logout) { _, _ -> signOut(context) }
        dialogBuilder.show()
    }

    private fun signOut(context: Context) {
        UserManager.getInstance().logout(context)

    }

}
