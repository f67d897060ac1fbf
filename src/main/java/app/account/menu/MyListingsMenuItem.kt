/*
 * Drawer entry that does not navigate by itself: a click only runs the callback given at
 * construction, so the owner decides what opening listings does.
 */
package app.account.menu

import android.view.View
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class MyListingsMenuItem(private val onMyListingsRequired: () -> Unit)
    : DrawerMenuItem() {

    override val title: String
        get() {
            val context = QuasavelApplication.getInstance()
            return context.getString(R.string.mylistings)
        }
    override val iconRes: Int
        get() = R.drawable.ic_mylistings

    override fun onClick(view: View) {
        onMyListingsRequired.invoke()
    }
}
