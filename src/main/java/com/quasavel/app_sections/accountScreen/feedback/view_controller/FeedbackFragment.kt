/*
 * Shows a feedback form with name, email and message inputs, submits it through FeedbackPresenter
 * and displays the outcome. The presenter is created in onCreateView, before onViewCreated wires
 * the toolbar, send button and input colors, so it exists before the send button can be clicked.
 * onSendClicked reads the three inputs and passes them to the presenter with a listener. The
 * result code that listener receives selects a success state, an inline error tied to one input,
 * or the base class's generic error. onStart resets the host action bar title and focuses the
 * message input each time the screen becomes visible.
 */
package com.quasavel.app_sections.accountScreen.feedback.view_controller

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.quasavel.android.R
import com.quasavel.quasavel.ViewIds
import com.quasavel.app_sections.account.feedback.presenter.FeedbackPresenter
import com.quasavel.app_sections.account.feedback.presenter.SendResultListener
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.helpers.base.BaseFragment2
import ui.common.widget.edittext.EditTextHelper

class FeedbackFragment : BaseFragment2() {

    private var presenter: FeedbackPresenter? = null
    /**
     * Suffix added to every submitted message after a space, newline, space separator; for example
     * "Great app" is sent as "Great app \n [Consumer App - Android]".
     */
    private val appTag = "[Consumer App - Android]"

    private fun initPresenter() {
        // Runs from onCreateView, so a new presenter is made each time the view is recreated.
        presenter = FeedbackPresenter.create(activity)
    }

    private fun setupSendButton() {
        requireView().findViewById<Button>(ViewIds.sendButton).setOnClickListener { onSendClicked() }
    }

    /**
     * Casts the host to ContentActivity, so hosting this fragment in any other activity throws
     * ClassCastException here.
     */
    private fun setActionBarTitle() {
        (activity as ContentActivity).supportActionBar?.setTitle(getString(R.string.nav_drawer_feedback))
    }

    private fun setupToolbar() {
        // Sets the in-layout toolbar title to the same string as the action bar title, and makes
        // the back arrow pop this destination.
        requireView().findViewById<TextView>(ViewIds.toolbarTitle).text = getString(R.string.nav_drawer_feedback)
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackClicked() }
    }

    private fun applyEditTextColors() {
        // Gives all three inputs the same platform tertiary text color through the shared helper.
        EditTextHelper.setTextColor(activity, requireView().findViewById(ViewIds.nameInput), android.R.color.tertiary_text_light)
        EditTextHelper.setTextColor(activity, requireView().findViewById(ViewIds.emailInput), android.R.color.tertiary_text_light)
        EditTextHelper.setTextColor(activity, requireView().findViewById(ViewIds.messageInput), android.R.color.tertiary_text_light)
    }

    private fun onSendClicked() {
        // Hides any error left from an earlier attempt, so only the error for the latest result
        // can be visible.
        requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.INVISIBLE

        showLoading()
        showMessage(R.string.sending_feedback)

        // The inputs are read at click time, and the outcome comes back through onResult rather
        // than as a return value.
        presenter?.sendFeedback(requireView().findViewById<EditText>(ViewIds.nameInput).text.toString()
                , requireView().findViewById<EditText>(ViewIds.emailInput).text.toString()
                , requireView().findViewById<EditText>(ViewIds.messageInput).text.toString() + " \n " + appTag, object : SendResultListener {
            // 0 means sent; 2xx codes are form validation errors
            @SuppressLint("SwitchIntDef")
            override fun onResult(result: Int) {
                // Loading is hidden first so it ends for every result code, including unknown
                // codes that go to showError.
                hideLoading()
                when (result) {
                    0 -> {
                        // Hiding the send button leaves no way to submit the form again from this
                        // view.
                        requireView().findViewById<Button>(ViewIds.sendButton).visibility = View.INVISIBLE
                        requireView().findViewById<ImageView>(ViewIds.successImage).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(ViewIds.successText).visibility = View.VISIBLE
                    }

                    200 -> {
                        // Each validation code puts its own message in the single shared error
                        // text and focuses the input it concerns: 200 and 201 the name, 210 and
                        // 211 the email, 220 to 222 the message.
                        requireView().findViewById<TextView>(ViewIds.errorText).setText(R.string.error_user_form_missing_name)
                        requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.VISIBLE
                        requireView().findViewById<EditText>(ViewIds.nameInput).requestFocus()
                    }

                    201 -> {
                        requireView().findViewById<TextView>(ViewIds.errorText).setText(R.string.error_user_form_long_name)
                        requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.VISIBLE
                        requireView().findViewById<EditText>(ViewIds.nameInput).requestFocus()
                    }

                    210 -> {
                        requireView().findViewById<TextView>(ViewIds.errorText).setText(R.string.error_user_form_missing_email)
                        requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.VISIBLE
                        requireView().findViewById<EditText>(ViewIds.emailInput).requestFocus()
                    }

                    211 -> {
                        requireView().findViewById<TextView>(ViewIds.errorText).setText(R.string.error_user_form_long_email)
                        requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.VISIBLE
                        requireView().findViewById<EditText>(ViewIds.emailInput).requestFocus()
                    }

                    220 -> {
                        requireView().findViewById<TextView>(ViewIds.errorText).setText(R.string.error_user_form_missing_feedback_message)
                        requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.VISIBLE
                        requireView().findViewById<EditText>(ViewIds.messageInput).requestFocus()
                    }

                    221 -> {
                        requireView().findViewById<TextView>(ViewIds.errorText).setText(R.string.error_user_form_short_feedback_message)
                        requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.VISIBLE
                        requireView().findViewById<EditText>(ViewIds.messageInput).requestFocus()
                    }

                    222 -> {
                        requireView().findViewById<TextView>(ViewIds.errorText).setText(R.string.error_user_form_long_feedback_message)
                        requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.VISIBLE
                        requireView().findViewById<EditText>(ViewIds.messageInput).requestFocus()
                    }

                    else -> showError(result)
                }
            }
        })
    }

    /**
     * Same action as the toolbar back arrow; it returns whether the navigation controller moved
     * up.
     */
    private fun onBackClicked() = findNavController().navigateUp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the screen name once per fragment creation, not on each view recreation.
        sendScreensNameToAnalytics(activity, "FeedbackFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_feedback, container, false)
        initPresenter()
        return view
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle()
        // Runs on every start, so returning to this screen moves focus back to the message input.
        requireView().findViewById<EditText>(ViewIds.messageInput).requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSendButton()
        applyEditTextColors()
    }

    override fun onResetUi() {
    }
}
