/*
 * Lets a user write a message to a listing's owner and send it through SendMessageViewModel, then
 * reacts to the numeric result code the view model returns. onAttach reads the listing id and type
 * from the fragment arguments. onCreateView then prefills the message with that id and wires the
 * send button. onStart loads the Listing object from the hosting activity's intent. sendMessage
 * logs a lead event, shows loading state and maps the callback code to one of several outcomes:
 * close with a toast, show an inline error, broadcast a logout request, or pass the code to a
 * generic handler. confirmExit asks before discarding a non-blank draft.
 */
package com.quasavel.app_sections.listings.send_message

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import app.analytics2.AnalyticsEvents
import resource.map.AnimationResolver
import fragment.PaginatedFragment
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.quasavel.listings.details.model.Listing
import utils.ToastUtils
/**
 * The view fields are nullable because they are only filled by bindViews during onCreateView.
 */
class SendMessageFragment : PaginatedFragment() {
    private var errorTextView: TextView? = null

    /**
     * Holds -1 only until prepareViewModel overwrites it in onAttach, with the argument or the
     * empty_id resource value.
     */
    private var listingId: Long = -1

    private var messageEditText: EditText? = null
    private var sendButton: Button? = null

    private var listing: Listing? = null
    /**
     * sendMessage branches on this value (0 or anything else), and onCreate uses it to build the
     * screen name.
     */
    private var listingType = 0
    /**
     * Created lazily on first access, with the application and this fragment as the saved-state
     * owner for the factory.
     */
    private val viewModel: SendMessageViewModel by viewModels {
        SavedStateViewModelFactory(QuasavelApplication.getInstance(), this)
    }

    /**
     * Needs messageEditText to be bound, so it can only be called after onCreateView. If the
     * trimmed text is non-empty, it offers send, back or discard; otherwise it closes at once.
     */
    fun confirmExit() {
        var i = 0
        val messageText: String = messageEditText!!.text.toString()
        // Trims characters up to and including ' ' from both ends
        var startFound = false
        // i walks forward from the start and length walks back from the last index, giving an
        // inclusive window. For "  hi ", the loop ends with i=2 and length=3, so the trimmed text
        // is "hi". For "   ", i reaches 3 past length 2, so subSequence(3, 3) is empty.
        var length: Int = messageText.length - 1
        while (i <= length) {
            val charAt: Char = messageText[if (!startFound) i else length]
            // Any character with code 32 or below counts as blank, so control characters are
            // trimmed as well as spaces.
            val isWhitespace = charAt.toInt() <= 32
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true
                } else {
                    i++
                }
            } else if (!isWhitespace) {
                break
            } else {
                length--
            }
        }
        if (messageText.subSequence(i, length + 1).toString().length > 0) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.dialog_title_send_listing_message)
            builder.setMessage(R.string.dialog_message_send_listing_message)
            builder.setPositiveButton(R.string.send_listing_message, DialogInterface.OnClickListener { _, _ -> sendMessage() })
            // With a null listener, the button just dismisses the dialog and the draft stays in
            // the field.
            builder.setNeutralButton(R.string.back_to_listing_message, null as DialogInterface.OnClickListener?)
            builder.setNegativeButton(R.string.discard_listing_message, DialogInterface.OnClickListener { _, _ -> closeWithTransition() })
            builder.show()
            return
        }
        closeWithTransition()
    }

    /**
     * The cancel button is found in the activity's view hierarchy, not the fragment's. It finishes
     * without the confirmation dialog and without the custom close animation.
     */
    private fun setupCancelButton() {
        requireActivity().findViewById<View>(R.id.cancel_button).setOnClickListener(View.OnClickListener { requireActivity().finish() })
    }

    private fun setupSendButton() {
        // The send button is only wired if bindViews found it in the layout.
        if (this.sendButton != null) {
            if (sendButton != null) sendButton!!.setOnClickListener(View.OnClickListener { sendMessage() })
        }
    }

    /**
     * Runs before onAttach's values could change, so listingId already holds the argument when it
     * is substituted here.
     */
    private fun bindViews(view: View) {
        messageEditText = view.findViewById(R.id.message_body_edit_text)
        if (this.messageEditText != null) {
            val resources = this.resources
            val automatic_message_to_send = R.string.automatic_message_to_send
            val string = resources.getString(automatic_message_to_send)
            // Every literal "ListingID" in the resource text is replaced with the numeric id.
            val replace: String = string.replace("ListingID", listingId.toString())
            (messageEditText as EditText).setText(replace)
        }
        if (messageEditText != null) {
            // Puts the cursor after the prefilled text; -1 is only the fallback for a null text
            // value.
            messageEditText!!.setSelection(messageEditText?.text?.length ?: -1)
        }
        messageEditText?.requestFocus()
        sendButton = view.findViewById(R.id.send_message_button)
        errorTextView = view.findViewById(R.id.error_text_view)
    }

    private fun sendMessage() {
        // Hides any error from a previous attempt before the new send starts.
        errorTextView?.visibility = View.INVISIBLE

        // Falls back to section 1 when the listing or its section is null.
        var leadSection = 1
        val side = listing?.section
        if (side != null) {
            leadSection = side.id
        }

        // The lead event is logged before the request is made, so it is recorded whatever the
        // result code turns out to be.
        AnalyticsEvents.logListingLead(requireContext(),
                bundleOf(
                        AnalyticsEvents.leadType to AnalyticsEvents.email,
                        AnalyticsEvents.leadSourcePage to AnalyticsEvents.searchResults,
                        AnalyticsEvents.propertySection to AnalyticsEvents.findListingType(
                                leadSection
                        ),
                        AnalyticsEvents.propertyCategory to listing?.categoryLabel,
                        AnalyticsEvents.vallaTo to listing?.featuredType?.label,
                        AnalyticsEvents.insideCompound to listing?.isProjectOrUnit
                ))

        hideKeyboard()
        showLoadingDialog(R.string.sending_listing_message)

        // Both the loading dialog and the base-class loading state are raised. The callback below
        // clears them in different ways depending on the code.
        showLoading()

        // Both branches make the same view model call. This branch wraps its UI work for codes
        // 2000 and 1000 to 1002 in runOnUiThread, while the other branch updates the views
        // directly in the callback.
        if (listingType == 0) viewModel.sendMessage(requireActivity(), listing, messageEditText?.text.toString()) { mCode ->
            hideLoadingDialog()
            // Code 0 closes with a success toast, and 2000 closes with a listing-removed toast.
            // Codes 1000 to 1002 show an inline error and keep the screen open, 1005 broadcasts a
            // logout request, and any other code goes to handleErrorCode.
            when (mCode) {
                0 -> {
                    requireActivity().runOnUiThread {
                        ToastUtils.showToast(
                            activity,
                            getString(R.string.listing_message_sent_success)
                        )
                    }
                    hideLoading()
                    // The type is read again from the arguments rather than from the field. Only
                    // types 3 and 4 send the extra lead broadcast, with the listing id as its
                    // actionType.
                    val lType = requireArguments().getInt("LISTING_TYPE", resources.getInteger(R.integer.empty_id))

                    if (lType == 3 || lType == 4) {
                        val analyticsIntent = Intent(requireContext().getString(R.string.intent_analytics_lead))
                        analyticsIntent.putExtra("category", "Project Lead")
                        analyticsIntent.putExtra("actionType", listingId.toString())
                        analyticsIntent.putExtra("label", "Email")          // to be fired in case of listingType is 3 or 4 only
                        requireActivity().sendBroadcast(analyticsIntent)
                    }

                    closeWithTransition()
                }
                2000 -> {
                    // Calls showLoading rather than resetting, because the screen closes right
                    // after the toast.
                    showLoading()
                    requireActivity().runOnUiThread {
                        ToastUtils.showToast(
                            activity,
                            getString(R.string.listing_removed_send_message)
                        )

                        closeWithTransition()
                    }
                }
                1000 -> {
                    // resetLoading clears the loading state so the user can edit the message and
                    // retry.
                    resetLoading()
                    requireActivity().runOnUiThread {
                        errorTextView?.setText(R.string.error_user_form_missing_listing_message)
                        errorTextView?.visibility = View.VISIBLE
                        messageEditText?.requestFocus()
                    }
                }
                1001 -> {
                    resetLoading()
                    requireActivity().runOnUiThread {
                        errorTextView?.setText(R.string.error_user_form_short_listing_message)
                        errorTextView?.visibility = View.VISIBLE
                        messageEditText?.requestFocus()
                    }
                }
                1002 -> {
                    resetLoading()
                    requireActivity().runOnUiThread {
                        errorTextView?.setText(R.string.error_user_form_long_listing_message)
                        errorTextView?.visibility = View.VISIBLE
                        messageEditText?.requestFocus()
                    }
                }
                // Only broadcasts the logout action. It neither resets loading nor closes the
                // screen.
                1005 -> {
                    val intent =
                        Intent(requireContext().getString(R.string.intent_action_logout_required))
                    requireContext().sendBroadcast(intent)
                }
                else -> {
                    resetLoading()
                    requireActivity().runOnUiThread {
                        handleErrorCode(
                            mCode
                        )
                    }
                }
            }
        }
        else {
            // Same code handling as the listingType 0 branch, without the runOnUiThread wrapping
            // for codes 2000 and 1000 to 1002.
            viewModel.sendMessage(requireActivity(), listing, messageEditText?.text.toString()) { mCode ->
                hideLoadingDialog()
                when (mCode) {
                    0 -> {
                        requireActivity().runOnUiThread {
                            ToastUtils.showToast(
                                activity,
                                getString(R.string.listing_message_sent_success)
                            )
                        }
                        hideLoading()
                        val lType = requireArguments().getInt("LISTING_TYPE", resources.getInteger(R.integer.empty_id))

                        if (lType == 3 || lType == 4) {
                            val analyticsIntent =
                                Intent(requireContext().getString(R.string.intent_analytics_lead))
                            analyticsIntent.putExtra("category", "Project Lead")
                            analyticsIntent.putExtra("actionType", listingId.toString())
                            analyticsIntent.putExtra(
                                "label",
                                "Email"
                            )          // to be fired in case of listingType is 3 or 4 only
                            requireActivity().sendBroadcast(analyticsIntent)
                        }

                        closeWithTransition()
                    }
                    2000 -> {
                        showLoading()
                        // The toast is shown directly from the callback here, with no
                        // runOnUiThread wrapping.
                        ToastUtils.showToast(
                            activity,
                            getString(R.string.listing_removed_send_message)
                        )

                        closeWithTransition()
                    }
                    1000 -> {
                        resetLoading()
                        // Same inline error handling as the 0 branch, applied to the views
                        // directly.
                        errorTextView?.setText(R.string.error_user_form_missing_listing_message)
                        errorTextView?.visibility = View.VISIBLE
                        messageEditText?.requestFocus()
                    }
                    1001 -> {
                        resetLoading()
                        errorTextView?.setText(R.string.error_user_form_short_listing_message)
                        errorTextView?.visibility = View.VISIBLE
                        messageEditText?.requestFocus()
                    }
                    1002 -> {
                        resetLoading()
                        errorTextView?.setText(R.string.error_user_form_long_listing_message)
                        errorTextView?.visibility = View.VISIBLE
                        messageEditText?.requestFocus()
                    }
                    1005 -> {
                        val intent =
                            Intent(requireContext().getString(R.string.intent_action_logout_required))
                        requireContext().sendBroadcast(intent)
                    }
                    else -> {
                        resetLoading()
                        requireActivity().runOnUiThread {
                            handleErrorCode(
                                mCode
                            )
                        }
                    }
                }
            }
        }
    }

    private fun prepareViewModel() {
        // When an argument is missing, both values default to the integer resource empty_id.
        this.listingId = requireArguments().getLong("LISTING_ID", resources.getInteger(R.integer.empty_id).toLong())
        this.listingType = requireArguments().getInt("LISTING_TYPE", resources.getInteger(R.integer.empty_id))
    }

    private fun closeWithTransition() {
        // overridePendingTransition is called right after finish, so the resolved animations apply
        // to this activity's exit.
        this.requireActivity().finish()
        this.applyCloseTransition()
    }

    private fun applyCloseTransition() {
        // The enter and exit animation resources are both looked up through AnimationResolver.
        this.requireActivity().overridePendingTransition(
            AnimationResolver.resolveAnim(
                this.getActivity(),
                0
            ), AnimationResolver.resolveAnim(
                this.getActivity(), 51
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the arguments here makes listingId and listingType ready before onCreate builds
        // the screen name and bindViews builds the prefill.
        prepareViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen name is the string from getListingType followed by a fixed suffix.
        this.sendScreensNameToAnalytics(
            activity,
            getListingType(listingType) + "listingSendMessageFragment"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the root view's layout_ attributes are not applied
        // against any container.
        val inflate = inflater.inflate(R.layout.fragment_listing_send_message, null as ViewGroup?)
        bindViews(inflate)
        setupSendButton()
        return inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears loading state when the fragment is destroyed, so it does not remain set after the
        // screen goes away.
        resetLoading()
    }

    /**
     * A fixed key returned to the base class.
     */
    override val loadingKey: String get() {
        return "loading_send_message_to_owner"
    }

    override fun onStart() {
        super.onStart()
        // Assumes the hosting activity's intent carries a Listing under LISTING_OBJECT. The cast
        // throws if it is absent, and the listing is reloaded on every onStart.
        listing = requireActivity().intent?.extras?.getSerializable("LISTING_OBJECT") as Listing
        setupCancelButton()
    }

    companion object {
        /**
         * Packs the id, type and listing into the arguments bundle, so they survive when the
         * system recreates the fragment.
         */
        fun newInstance(
            listingId: Long,
            listingType: Int,
            listing: Listing
        ): SendMessageFragment {
            val fragment = SendMessageFragment()
            val arguments = Bundle()
            arguments.putLong("LISTING_ID", listingId)
            arguments.putInt("LISTING_TYPE", listingType)
            arguments.putSerializable("LISTING_OBJECT", listing)
            fragment.arguments = arguments
            return fragment
        }
    }
}
