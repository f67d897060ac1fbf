/*
 * Presents a login prompt as a bottom sheet. The back key or the close icon finishes the host
 * activity rather than only the sheet. The login and register buttons each dismiss the sheet, open
 * LoginActivity with the FROM_MY_ACTIVITIES extra set to true, and log their click. Every start
 * also logs that the prompt was shown, all through the shared ActivityTracker instance.
 */
package sheets

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.util.contextOrApplication as fragmentContext
import com.quasavel.android.R
import com.quasavel.newlogin.activities.LoginActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ids.ViewIds

class LoginBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(
            R.layout.fragment_login_bottom_sheet,
            container, false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The listener receives every key event, including both the down and up of back; returning
        // true stops the dialog's default cancel handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.finish()
                return@setOnKeyListener true
            }
            false
        }

        return dialog;
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, so listeners are rebound and a shown event is logged every time the
        // sheet becomes visible again.
        bindClickListeners()
        // track shows
        ActivityTracker.getInstance(context = fragmentContext()).trackLoginShown()

    }

    private fun bindClickListeners() {
        view?.findViewById<AppCompatButton>(ViewIds.register_button)?.setOnClickListener {
            dismissSheet()
            navigateToLogin()
            // track register click
            ActivityTracker.getInstance(context = fragmentContext()).trackRegisterClicked()
        }

        view?.findViewById<AppCompatButton>(ViewIds.login_button)?.setOnClickListener {
            dismissSheet()
            navigateToLogin()
            // track login click
            ActivityTracker.getInstance(context = fragmentContext()).trackLoginClicked()
        }

        view?.findViewById<AppCompatImageView>(ViewIds.close_button)?.setOnClickListener {
            activity?.finish()
        }
    }

    private fun dismissSheet() {
        dismiss()
    }

    private fun navigateToLogin() {

        val intent = Intent(fragmentContext(), LoginActivity::class.java)

        intent.putExtra("FROM_MY_ACTIVITIES", true)

        startActivity(intent)
    }
}
