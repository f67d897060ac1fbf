package com.quasavel.app_sections.accountScreen.newFeedBack.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.error.Result
import app.util.showFragmentToastText
import com.quasavel.android.R
import com.quasavel.app_sections.accountScreen.newFeedBack.view.feedbackViewModel.FeedbackViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.createDialog
import kotlinx.android.synthetic.main.fragment_feedback.*
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FeedbackFragment : FeedbackFragmentBase() {

    private val viewModel: FeedbackViewModel by viewModels()

    private lateinit var loadingDialog: Dialog

    /**
     * Zero passes no extra flags to hideSoftInputFromWindow.
     */
    private var inputFlags = 0


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog must exist before the state collection starts, because any emitted state
        // calls show or dismiss on it.
        prepareLoadingView()
        setupToolbar()
        prepareSendFeedbackButtons()
        prepareFeedbackViewState()
        hideKeyboard()

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen puts the focus back on the title field.
        etFeedbackTitle.requestFocus()
    }

    private fun hideKeyboard() {
        // Does nothing when no view in the activity has focus.
        if (requireActivity().currentFocus != null) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, inputFlags)
        }
    }

    private fun prepareFeedbackViewState() {
        lifecycleScope.launch {

            viewModel
                .sendFeedbackState.collect {
                    when (it) {

                        is Result.Success -> {
                            hideLoadingDialog()
                            showSubmitted()
                        }

                        //response Error
                        is Result.Error -> {
                            hideLoadingDialog()
                            showFragmentToastText(it.message.toString())
                        }

                        //loading
                        is Result.Loading -> {
                            // Loading shows the dialog; both Success and Error dismiss it, so
                            // every request ends with the dialog closed.
                            showLoadingDialog()
                        }

                    }

                }
        }
    }

    private fun prepareSendFeedbackButtons() {
        btnSendFeedback.setOnClickListener {
            //hide the error view
            hideErrorMessage(feedbackErrorMessageTextView)
            //get data from edittext
            val title = etFeedbackTitle.text.toString()
            val description = etAnswer.text.toString()
            val email = etEmail.text.toString()

            viewModel.validateFeedback(
                context = requireContext(),
                title = title,
                description = description,
                email = email
            ) { isValid, message ->

                if (isValid) {
                    viewModel.sendFeedback(
                        email = etEmail.text.toString(),
                        description = etAnswer.text.toString(),
                        title = etFeedbackTitle.text.toString()
                    )

                } else {
                    showErrorMessage(feedbackErrorMessageTextView, message.toString())
                }
            }

        }

    }

    private fun showErrorMessage(view: TextView, message: String) {
        view.visibility = View.VISIBLE
        view.text = message
    }

    private fun hideErrorMessage(view: TextView) {
        // GONE also removes the error view's space from the layout.
        view.visibility = View.GONE
    }

    private fun showSubmitted() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, and a hidden button
        // can no longer be clicked to send again.
        btnSendFeedback.visibility = View.INVISIBLE
        feedbackSuccess.visibility = View.VISIBLE
        txtSuccessMsg.visibility = View.VISIBLE

    }


    private fun setupToolbar() {
        title.text =
            getString(R.string.nav_drawer_feedback)
        btn_back.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun prepareLoadingView() {
        loadingDialog = createDialog(
            requireActivity(),
            getString(R.string.loading)
        )
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    private fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
