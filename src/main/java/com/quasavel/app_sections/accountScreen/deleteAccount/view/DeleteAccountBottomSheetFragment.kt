/*
 * Shows the delete-account sheet, forwards a confirm tap to the view model and draws each uiState
 * it emits. Loading shows progress and disables confirm. Error and Empty both hide progress and
 * re-enable confirm, and Error also shows a toast. Success clears the local session, shows a toast
 * and closes the sheet.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.error.Result
import app.util.showToast
import com.quasavel.android.R
import com.quasavel.app_sections.accountScreen.deleteAccount.data.model.DeleteAccountResponse
import com.quasavel.app_sections.accountScreen.deleteAccount.viewModel.DeleteAccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Asks the user to confirm deleting the account. On confirmation the account is deleted on the
 * server; once that succeeds the local session is cleared and the sheet closes.
 */
@AndroidEntryPoint
class DeleteAccountBottomSheetFragment : BaseDeleteAccountBottomSheetFragment() {

    /**
     * Scoped to this fragment, so the view model outlives a rotation but ends when the sheet is
     * removed.
     */
    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_delete_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap starts another delete request; the Loading state disables this button, which
        // blocks repeat taps while one runs.
        view.findViewById<Button>(R.id.deleteAccountConfirmButton).setOnClickListener {
            viewModel.deleteAccount()
        }
        view.findViewById<Button>(R.id.deleteAccountCancelButton).setOnClickListener {
            dismiss()
        }
        // Collected only while the view is started, so a result never reaches a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { showState(it) }
            }
        }
    }

    private fun showState(state: Result<DeleteAccountResponse>) {
        // The views are looked up again for each state, since the fragment holds no references to
        // them.
        val progressBar = requireView().findViewById<ProgressBar>(R.id.deleteAccountProgressBar)
        val confirmButton = requireView().findViewById<Button>(R.id.deleteAccountConfirmButton)
        when (state) {
            is Result.Loading -> {
                progressBar.visibility = View.VISIBLE
                confirmButton.isEnabled = false
            }
            is Result.Success -> {
                // The session is cleared and the toast shown before dismiss, while the fragment is
                // still attached and requireContext does not throw.
                viewModel.clearLocalSession(requireContext())
                requireContext().showToast(R.string.delete_account_done)
                dismiss()
            }
            is Result.Error -> {
                progressBar.visibility = View.GONE
                confirmButton.isEnabled = true
                requireContext().showToast(R.string.something_went_wrong)
            }
            is Result.Empty -> {
                // Empty resets the controls like Error but shows no message.
                progressBar.visibility = View.GONE
                confirmButton.isEnabled = true
            }
        }
    }
}
