/*
 * Drawer entry for account deletion, with a fixed icon and a title read from string resources on
 * each access.
 */
package app.account.menu

import android.view.View
import androidx.navigation.findNavController
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class DeleteAccountMenuItem : DrawerMenuItem() {

    override val title: String
        get() {
            val context = QuasavelApplication.getInstance()
            return context.getString(R.string.delete_account)
        }

    override val iconRes: Int
        get() = R.drawable.ic_delete_account

    override fun onClick(view: View) {
        // A click only navigates to the delete destination; nothing is deleted here.
        view.findNavController().navigate(R.id.action_accountFragment_to_deleteAccountBottomSheetFragment)
    }
}
