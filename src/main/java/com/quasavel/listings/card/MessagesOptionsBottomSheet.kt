/*
 * Shows a bottom sheet that lets the user contact a listing's owner, either through WhatsApp or
 * through an in-app message screen. newInstance puts the Listing in the arguments, and onAttach
 * restores it. onCreate loads the view model's title. onCreateView puts the options layout into
 * the dialog, and onActivityCreated fills in the title and the options list. A tapped option's id
 * picks the action: a WhatsApp message built from the listing link and title, or an analytics
 * event followed by opening the send-message activity.
 */
package com.quasavel.listings.card

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import app.analytics5.AnalyticsTracker
import app.listing.contact.ListingContactActions
import com.quasavel.app_sections.listings.send_message.SendMessageActivity
import auth.ApiClientConfig
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import views.ViewIds

class MessagesOptionsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: MessageOptionsViewModel
    /**
     * Restored in onAttach from the arguments set by newInstance; if the bundle lacks it, the
     * first read throws.
     */
    private lateinit var listing : Listing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prepareViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Replaces the dialog's content with the options layout when the dialog already exists;
        // views are then looked up through the dialog rather than through the returned view.
        dialog?.run { prepareView(this) }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreate, so the view model's title is already loaded here.
        dialog?.findViewById<TextView>(ViewIds.sheetTitle)?.text = viewModel.title

        prepareRecyclerView()
    }

    /**
     * Adds the sheet through a transaction committed allowing state loss; an IllegalStateException
     * during it is swallowed, so the sheet simply does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so listing is set before any option can be tapped.
        arguments?.run {
            getSerializable(listingObject)?.let {
                listing = it as Listing
            }
        }
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(MessageOptionsViewModel::class.java)
        viewModel.loadData(requireContext())
    }

    private fun prepareView(dialog: Dialog): View {
        val contentView = View.inflate(context, R.layout.fragment_message_options, null)
        dialog.setContentView(contentView)

        return contentView
    }

    private fun prepareRecyclerView() {
        dialog?.findViewById<RecyclerView>(ViewIds.optionsRecycler)?.run {
            layoutManager = LinearLayoutManager(requireContext())
            hasFixedSize()
            // The callback branches on the option id from the view model: 1 sends a WhatsApp
            // message and 2 opens the in-app message screen. Any other id does nothing.
            adapter = MessageOptionsRecyclerViewAdapter<Any>(requireContext(), viewModel.getMessageOptions(requireContext()),
                {
                    when (it) {
                        1 -> {
                            ListingContactActions.sendWhatsAppMessage(
                                requireContext(),
                                listing,
                                getWhatsAppMessage(requireContext()),
                                { status, message ->
                                    when (status) {
                                        // 1005: the user has to log in again
                                        1005 -> {
                                            // Broadcasts the logout-required action so that a
                                            // registered receiver can handle re-login; all other
                                            // statuses are ignored.
                                            val intent =
                                                Intent(requireContext().getString(R.string.intent_action_logout_required))
                                            requireContext().sendBroadcast(intent)
                                        }
                                    }
                                }
                            )
                        }
                        2 -> {
                            showEmailingOwnerScreen(requireContext(), listing)
                        }
                    }
                })
        }
    }

    private fun getWhatsAppMessage(context: Context): String {
        // The message is the link line followed by the localized text with the title in
        // parentheses.
        return getListingLink(context, listing.id) + getListingMessageWithTitle(context, listing.title)
    }

    private fun getListingLink(context: Context, listingId: Long?): String {
        val langCode = UserPreferences.getInstance().getLanguageCode(context)
        // With language code "en" and id 42, this yields the country's base URL, then
        // "en/listing/42", a space and a newline; a null id appears as "null".
        return ApiClientConfig.getBaseUrl(UserPreferences.getInstance().getCountryId(context)) +  "$langCode/listing/$listingId"+" \n"
    }

    private fun getListingMessageWithTitle(context: Context, title: String): String {
        return context.getString(R.string.whatsAppMessageContent)+" ($title)"
    }

    private fun showEmailingOwnerScreen(context: Context, listing: Listing) {
        // The analytics event is sent before navigation starts.
        sendEmailLeadFlowEvent(context)
        navigateToSendMessageScreen(context, listing)
    }

    private fun sendEmailLeadFlowEvent(context: Context) {
        // Broadcasts a lead-flow event with fixed category, action and label extras, then records
        // the listing with the tracker; it reads the field listing, not a parameter.
        val intent = Intent(context.getString(R.string.intent_analytics_lead_flow))
        intent.putExtra("category","Lead Flow")
        intent.putExtra("actionType","Button Clicked")
        intent.putExtra("label","Email")
        context.sendBroadcast(intent)
        AnalyticsTracker.factory.getInstance().trackListing(listing)
    }

    private fun navigateToSendMessageScreen(context: Context, listing: Listing) {
        val listingId = listing.id
        startMessageIntent(context, listingId)
    }

    private fun startMessageIntent(context: Context, listingId: Long) {
        Intent(context, SendMessageActivity::class.java).let {
            it.putExtra(SendMessageActivity.listingIdKey, listingId)
            it.putExtra(SendMessageActivity.listingTypeKey, 0)
            // This listing comes from the field, not from the parameter passed to
            // navigateToSendMessageScreen.
            it.putExtra(SendMessageActivity.listingObjectKey, listing)
            context.startActivity(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG = "MessagesOptionsBottomSheet"
        private const val listingObject = "listingObject"
        @JvmStatic
        fun newInstance(listing : Listing): MessagesOptionsBottomSheet {
            // Stores the listing as a Serializable argument so that onAttach can restore it,
            // including when the fragment is recreated.
            return MessagesOptionsBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(listingObject, listing)
                }
            }
        }
    }

}
