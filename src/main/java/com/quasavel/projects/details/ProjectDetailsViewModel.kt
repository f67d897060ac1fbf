/*
 * Backs a project details screen: it loads contact info through the injected repository into
 * LiveData, wires the call, email and WhatsApp buttons, shares a listing through a chooser and
 * logs analytics events. Every contact action first goes through
 * QuickRegistrationDataController.startQuickRegistrationIfNeeded with a contact-type key, and the
 * real action runs in the lambda passed to it. The call button's behaviour is chosen at click time
 * by comparing its current text with string resources. So whichever of bindCallButton and
 * bindWhatsAppButton sets that text last decides what a tap does. The companion's click handlers
 * take the view model as a parameter to reach its private actions.
 */
package com.quasavel.projects.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quasavel.android.R
import com.quasavel.app_sections.listings.view_controllers.listings.common.send_message.SendMessageActivity
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.Phone
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import com.quasavel.quickRegistration.views.ContactAction
import com.quasavel.utilities.LanguageUtils
import com.google.android.gms.analytics.HitBuilders

import dagger.hilt.android.lifecycle.HiltViewModel

import app.core.ui.ViewClickBinder
import app.core.features.FeatureFlag
import app.core.features.FeatureFlagsHolder
import app.core.listings.ListingActions
import app.core.analytics.google.AnalyticsHolder
import app.core.storage.local.leads.ListingLeadsManager
import app.core.network.ContactCallback
import app.core.contact.ContactType
import app.listing.contact.ListingContactActions

import graphql.ProjectDetailsQuery.ContactData
import graphql.ProjectDetailsQuery.ContactInfo
import graphql.ProjectDetailsQuery.ContactResponse

import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin

import java.util.ArrayList

import javax.inject.Inject

@HiltViewModel
class ProjectDetailsViewModel @Inject constructor(private val projectDetailsRepoInterface: ProjectDetailsRepoInterface) : ViewModel() {

    /**
     * True from the start of loadListingContact until any of its three callbacks runs.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Posted as null when the response or its contact data is null, so observers must handle a
     * null value after a successful load.
     */
    val contactInfo = MutableLiveData<ContactInfo?>()
    /**
     * Set by onFailure and onError only; a later success does not reset it.
     */
    val errorMessage = MutableLiveData<String?>()

    /**
     * Appends a fixed query string after a "?", so "/p/7" becomes
     * "/p/7?utm_source=system&utm_medium=share&utm_campaign=listing-details".
     */
    private fun addUtmParameters(contentUrl: String?): String? {
        return "$contentUrl?utm_source=system&utm_medium=share&utm_campaign=listing-details"
    }
    /**
     * Concatenates the language id, the country id, "/listing/" and the id with no separator
     * between the first two. It ends with " \n" so the message content that follows starts on a
     * new line, e.g. L, C and 42 give "LC/listing/42 \n".
     */
    private fun buildListingUrl(context: Context?, id: Long?): String {
        val countryId = UserPreferences.getInstance().getCountryId(context)
        val languageId = LanguageUtils.toLanguageId(
            UserPreferences.getInstance().getLanguage(context))
        return languageId + countryId + "/listing/" + id + " \n"
    }
    /**
     * Produces the WhatsApp template string followed by the title in parentheses, e.g. "template
     * (Villa)".
     */
    private fun buildMessageContent(context: Context?, title: String?): String {
        val baseContent = context?.getString(R.string.whatsAppMessageContent)
        return "$baseContent ($title)"
    }
    /**
     * Puts the URL line first and the template text after it; this is the text passed to
     * sendWhatsAppMessage.
     */
    private fun buildShareMessage(context: Context?, listing: Listing): String {
        val listingUrl = buildListingUrl(context, listing.id)
        val messageContent = buildMessageContent(context, listing.title)
        return listingUrl + messageContent
    }

    /**
     * The shared text is the share caption, a blank line, then the listing's share URL with UTM
     * parameters. The analytics event uses the listingId argument, not listing.id, and is sent
     * right after the chooser is launched, whether or not a target is picked.
     */
    fun shareListing(listing: Listing, context: Context, listingId: Int) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_listing_shared_text) + "\n\n" +
                addUtmParameters(listing.getShareUrl(context)))
        sendIntent.type = "text/plain"
        context.startActivity(Intent.createChooser(sendIntent, context.getText(R.string.share_listing_title)))
        trackShareEvent(context, listingId)
    }

    /**
     * Sends an analytics event with category "Sharing", action "Listing" and the listing id as
     * label.
     */
    private fun trackShareEvent(context: Context, listingId: Int) {
        AnalyticsHolder.getInstance(context).getTracker().send(
            HitBuilders.EventBuilder()
                .setCategory("Sharing")
                .setAction("Listing")
                .setLabel(listingId.toString())
                .build()
        )
    }


    /**
     * Only status code 1005 from the WhatsApp action gets a response: a broadcast whose action is
     * the logout-required string. Every other code is ignored.
     */
    private fun sendListingMessage(context: Context?, listing: Listing) {
        ListingActions.sendWhatsAppMessage(
            context,
            listing,
            buildShareMessage(context, listing),
        ) { statusCode: Int, _ ->
            if (statusCode == 1005) {
                val intent = Intent(context?.getString(R.string.intent_action_logout_required))
                context?.sendBroadcast(intent)
            }
        }
    }

    /**
     * Handles status codes the same way as sendListingMessage: 1005 sends the logout-required
     * broadcast, and other codes are ignored.
     */
    private fun initiateCall(agent: Listing, context: Context?) {
        ListingActions.callListing(
            agent,
            context
        ) { statusCode: Int, _ ->
            if (statusCode == 1005) {
                val intent = Intent(context?.getString(R.string.intent_action_logout_required))
                context?.sendBroadcast(intent)
            }
        }
    }
    /**
     * Does nothing when context is null; otherwise opens SendMessageActivity with the id, a
     * listing type of 0 and the listing object as extras.
     */
    private fun openSendMessageActivity(context: Context?, listingId: Int, listing: Listing?) {
        context?.let {
            val intent = Intent(it, SendMessageActivity::class.java).apply {
                putExtra(SendMessageActivity.listingIdKey, listingId)
                putExtra(SendMessageActivity.listingTypeKey, 0)
                putExtra(SendMessageActivity.listingObjectKey, listing)
            }
            it.startActivity(intent)
        }
    }

    /**
     * A new Markwon instance is built on every call, using the application context rather than the
     * text view's context.
     */
    fun setHtmlText(description: String, textView: TextView) {
        // render the description with HTML support into the text view
        val markwon = Markwon.builder(
            QuasavelApplication.getAppContext()
        )
            .usePlugin(HtmlPlugin.create())
            .build()
        // The description is parsed as Markdown, and HtmlPlugin lets inline HTML tags in it render
        // as well.
        markwon.setMarkdown(textView, description)
    }

    /**
     * The label written here is what onCallButtonClick later matches on. Hidden phones or an empty
     * phone list give the request-call title, so a tap sends a call request. Otherwise the label
     * is "call", so a tap dials.
     */
    fun bindCallButton(
        phonesHidden: Boolean,
        listingPhones: ArrayList<Phone>,
        buttonCallConsumerTextView: TextView,
        context: Context,
        listing: Listing
    ) {
        if (phonesHidden || listingPhones.isEmpty()) {
            buttonCallConsumerTextView.text = context.getString(R.string.listing_request_phone_call_title)
        } else {
            buttonCallConsumerTextView.text = context.getString(R.string.call)
        }
        buttonCallConsumerTextView.setOnClickListener {
            onCallButtonClick(buttonCallConsumerTextView, context, listing, this, it)
        }
    }

    /**
     * Order matters for analytics: the lead-flow broadcast goes out first, with category,
     * actionType and label extras. Then the message flow starts. The lead is recorded at click
     * time, before any registration step in the message flow has finished.
     */
    private fun handleEmailLead(context: Context?, listing: Listing, listingId : Int) {
        val flowBroadcastIntent = Intent(context?.getString(R.string.intent_analytics_lead_flow))
        flowBroadcastIntent.putExtra(
            "category",
            "Lead Flow"
        )
        flowBroadcastIntent.putExtra("actionType", "Button Clicked")
        flowBroadcastIntent.putExtra(
            "label",
            "Email"
        )
        context?.sendBroadcast(flowBroadcastIntent)
        startMessageFlow(context, listing,listingId)
        ListingLeadsManager.getInstance().addLead(listing)
    }

    /**
     * Every tap on the email layout goes to handleEmailLead with the same listing and id.
     */
    fun bindConsumerEmailClick(
        consumerEmailLayout: FrameLayout,
        context: Context,
        listing: Listing,
        listingId: Int
    ) {
        consumerEmailLayout.setOnClickListener {
            onConsumerEmailClick(this, context, listing, listingId, it)
        }
    }

    /**
     * With the whatsapp flag off, the WhatsApp layout gets no click handler here. The call
     * button's text becomes send_listing_message, which matches neither call label, so a tap on it
     * takes the message branch in onCallButtonClick.
     */
    fun bindWhatsAppButton(
        context: Context,
        consumerWhatsAppLayout: FrameLayout,
        listing: Listing,
        buttonCallConsumerTextView: TextView
    ) {
        if (FeatureFlagsHolder.getInstance(context).isEnabled(FeatureFlag.whatsapp)
        ) {
            setupWhatsAppClick(consumerWhatsAppLayout, context,listing)
        } else {
            buttonCallConsumerTextView.text = context.getString(R.string.send_listing_message)
        }
    }

    /**
     * The click runs quick registration with the WhatsApp key and sends the WhatsApp message only
     * from its continuation.
     */
    private fun setupWhatsAppClick(
        consumerWhatsAppLayout: FrameLayout,
        context: Context,
        listing: Listing
    ) {
        ViewClickBinder.bindClick(consumerWhatsAppLayout) {
            QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                context,
                ContactType.WHATSAPP.key,
                listing
            ) {
                sendListingMessage(
                    context,
                    listing
                )
            }



        }
    }

    /**
     * postValue is used so the callbacks may run off the main thread. Values posted in quick
     * succession can merge, so observers may see only the last loading state.
     */
    fun loadListingContact(
        context: Context,
        listingId: Int,
    ) {
        loading.postValue(true)
        projectDetailsRepoInterface.fetchProjectDetails(
            context,
            listingId,
            object : ContactCallback<ContactResponse?> {
                override fun onSuccess(response: ContactResponse?) {
                    loading.postValue(false)
                    // loading is posted as false before contactInfo, so observers can see loading
                    // end before the data arrives.
                    contactInfo.postValue(response?.contactData()?.contactInfo())
                }

                override fun onFailure(response: ContactResponse?, message: String) {
                    errorMessage.postValue(message)
                    loading.postValue(false)
                }

                override fun onError(message: String?) {
                    errorMessage.postValue(message)
                    loading.postValue(false)
                }
            }
        )
    }

    /**
     * Sends an analytics event with category "Sharing", action "Compound Details" and the compound
     * id as label.
     */
    fun trackCompoundShare(activity: Activity, compoundId: Int) {
        AnalyticsHolder.getInstance(activity).getTracker().send(HitBuilders.EventBuilder()
            .setCategory("Sharing")
            .setAction("Compound Details")
            .setLabel(compoundId.toString())
            .build())
    }
     companion object {
        /**
         * Compares the button's current text with the string resources. For example, after
         * bindWhatsAppButton sets send_listing_message, neither call label matches, and the tap
         * opens the message screen.
         */
        private fun onCallButtonClick(
            buttonCallConsumerTextView: TextView,
            context: Context,
            listing: Listing,
            viewModel: ProjectDetailsViewModel,
            it: View?
        ) {
            if (buttonCallConsumerTextView.text == context.getString(R.string.call)) {
                QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                    context,
                    ContactType.CALL.key,
                    listing
                ) {
                    // Dials only after quick registration under the call key lets the continuation
                    // run.
                    viewModel.initiateCall(
                        listing,
                        context
                    )
                }
            } else if (buttonCallConsumerTextView.text == context.getString(R.string.listing_request_phone_call_title)) {
                // Hidden or missing phones: a call request is sent instead of a direct call.
                QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                    context,
                    ContactAction.REQUEST_CALL.key,
                    listing
                ) {
                    ListingContactActions.sendCallRequest(context, listing)
                }
            } else {
                // In this branch the message contact type is used and the message screen is opened.
                QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                    context,
                    ContactType.MESSAGE.key,
                    listing
                ) {
                    // A null listing id becomes 0. toInt keeps only the low 32 bits, so ids above
                    // Int.MAX_VALUE wrap.
                    viewModel.openSendMessageActivity(
                        context,
                        (listing.id ?: 0L).toInt(),
                        listing
                    )
                }
            }
        }

        private fun onConsumerEmailClick(
            viewModel: ProjectDetailsViewModel,
            context: Context,
            listing: Listing,
            listingId: Int,
            it: View?
        ) {
            // The view argument is not used; the tap only triggers the lead handling.
            viewModel.handleEmailLead(context, listing, listingId)
        }
    }
    /**
     * context is asserted non-null, so a null context throws a NullPointerException before any
     * registration starts. The message screen gets the listingId argument rather than listing.id.
     */
    private fun startMessageFlow(
        context: Context?,
        listing: Listing?,
        listingId: Int
    ) {
        QuickRegistrationDataController.startQuickRegistrationIfNeeded(
            context!!, ContactType.MESSAGE.key, listing) {
                openSendMessageActivity(context, listingId, listing)
        }
    }

}
