/*
 * Wires the contact buttons of a listing card (a primary button, a secondary icon and a "more"
 * icon) and sends each click through quick registration before it calls, messages, opens WhatsApp
 * or requests a call. The bindActions method is the entry point: the primary button becomes
 * WhatsApp or call, and the secondary icon becomes call or email, both chosen by
 * isWhatsAppAvailable. Every click passes a contact action key to startQuickRegistrationIfNeeded,
 * and the real action runs only in that callback. The class holds no fields, so each listener
 * keeps the context and listing it was bound with. Call clicks end in openLeadFlow, which either
 * opens the lead-generation screen or logs a call lead.
 */
package app.listingdetails2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import auth.ApiClientConfig
import app.analytics2.AnalyticsEvents
import app.analytics5.AnalyticsTracker
import app.features.FeatureFlag
import app.features.FeatureManager
import app.listing.contact.ListingContactActions
import app.listings.card.CardMoreOptionsFragment
import app.listings.card.ResultKind
import app.models.LeadListing
import app.util.setOnClick
import com.quasavel.android.R
import com.quasavel.app_sections.listings.send_message.SendMessageActivity
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.CyraTraGenerationActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import com.quasavel.quickRegistration.views.ContactAction
import dagger.hilt.android.internal.managers.FragmentComponentManager
import utils.ToastUtils
/**
 * Has no state of its own, so calling bindActions again on the same views just replaces their
 * listeners with ones built from the new listing.
 */
class ListingActionsViewModel : ViewModel() {

    /**
     * Handles the secondary call icon. It uses the same branching as bindPrimaryClick, but picks
     * its registration key through getCallActionKey and logs no request-call analytics.
     */
    private fun onCallClicked(context: Context, listing: Listing?) {
        // Takes the direct path unless the listing is a call request or has an empty phone list. A
        // null listing or null phones also counts as direct. For example, isCallRequest=false with
        // phones=[] goes to the request-call path.
        if (listing?.isCallRequest != true && listing?.phones?.isEmpty() != true) {
            // The key is CALL when phones are non-empty. Otherwise it is SHOW_PHONE_NUMBER, for
            // example when phones is null and the listing reached this branch.
            QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                context,
                getCallActionKey(listing),
                listing
            ) {
                openLeadFlow(context, listing)
            }
            // Stops here so the request-call registration below is not started as well.
            return
        }

        QuickRegistrationDataController.startQuickRegistrationIfNeeded(
            context,
            ContactAction.REQUEST_CALL.key,
            listing
        ) {
            // Checked again after registration: a listing with phones goes to the lead flow
            if (listing?.isCallRequest != true && listing?.phones?.isEmpty() != true) {
                openLeadFlow(context, listing)
            } else {
                // Tracks the click, shows the sending toast, then sends the request. All three run
                // only after registration completes.
                ListingContactActions.trackRequestCallClick(context)
                ToastUtils.show(context, context.getString(R.string.sending_listing_call_request))
                ListingContactActions.sendCallRequest(context, listing)
            }
        }
    }

    /**
     * Primary-button WhatsApp click. Unlike bindWhatsAppButton, it does not log the WhatsApp lead
     * analytics event.
     */
    private fun bindWhatsAppClick(
        context: Context, primaryActionButtonFrameLayout: FrameLayout, listing: Listing?
    ) {
        primaryActionButtonFrameLayout.setOnClick {
            QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                context,
                ContactAction.WHATSAPP.key,
                listing
            ) {
                submitLead(context, listing)
            }
        }
    }

    private fun bindSecondaryAction(
        context: Context,
        listing: Listing?,
        secondaryActionButtonImageView: ImageView,
    ) {
        // The secondary icon complements the primary button. When WhatsApp is primary, the
        // secondary icon is call. When call is primary, the secondary icon is email.
        if (isWhatsAppAvailable(context, listing)) {
            secondaryActionButtonImageView.bindCallAction(context, listing)
        } else {
            secondaryActionButtonImageView.bindEmailAction(context, listing)
        }
    }

    /**
     * Applies background, icon and click listener in that order. Each step overwrites anything an
     * earlier binding left on the reused view.
     */
    private fun ImageView.bindCallAction(context: Context, listing: Listing?) {
        setBlueBackground(context)
        setPhoneIcon(context)
        bindCallClick(context, listing)
    }

    private fun ImageView.setBlueBackground(context: Context) {
        background = ContextCompat.getDrawable(context, R.drawable.rounded_background_blue)
    }

    private fun ImageView.setPhoneIcon(context: Context) {
        setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_phone_white
            )
        )
    }

    private fun ImageView.bindCallClick(context: Context, listing: Listing?) {
        setOnClickListener { onCallClicked(context, listing) }
    }

    /**
     * Same pattern as bindCallAction, but with a gray background and the blue mail icon.
     */
    private fun ImageView.bindEmailAction(context: Context, listing: Listing?) {
        setEmailIcon(context)
        setGrayBackground(context)
        bindEmailClick(context, listing)
    }

    private fun ImageView.setEmailIcon(context: Context) {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mail_blue))
    }

    private fun ImageView.setGrayBackground(context: Context) {
        background = ContextCompat.getDrawable(context, R.drawable.rounded_background_gray)
    }

    private fun ImageView.bindEmailClick(context: Context, listing: Listing?) {
        setOnClickListener {
            // With a null listing the icon still gets a listener, but tapping it does nothing.
            if (listing != null) {
                onEmailClick(context, listing)
            }
        }
    }

    /**
     * Broadcasts a lead-flow analytics intent whose action comes from a string resource. It then
     * starts the message flow and tracks the listing. The tracking runs right away and does not
     * wait for registration to finish.
     */
    fun onEmailClick(context: Context, listing: Listing) {
        val intent = Intent(context.getString(R.string.intent_analytics_lead_flow))
        intent.putExtra("category", "Lead Flow")
        intent.putExtra("actionType", "Button Clicked")
        intent.putExtra("label", "Email")
        context.sendBroadcast(intent)

        startMessageFlow(context, listing)
        AnalyticsTracker.getInstance().trackListing(listing)
    }

    /**
     * Standalone WhatsApp button, outside bindActions. It hides the button when the feature flag
     * is off or there is no WhatsApp number. Otherwise each click, after registration, sends the
     * WhatsApp message and then logs the lead.
     */
    fun bindWhatsAppButton(
        context: Context, whatsAppButton: FrameLayout, listing: Listing?
    ) {
        if (isWhatsAppAvailable(context, listing)) {
            whatsAppButton.setOnClick {
                QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                    context,
                    ContactAction.WHATSAPP.key,
                    listing
                ) {
                    submitLead(
                        context, listing
                    )
                    viewListingWhatsAppAnalytics(context, listing)
                }
            }
        } else {
            whatsAppButton.visibility = View.GONE
        }
    }

    private fun hasWhatsAppNumber(listing: Listing?): Boolean {
        return getWhatsAppNumber(listing) != null
    }

    /**
     * Both conditions must hold: the whatsapp feature flag is enabled, and the chain
     * user.whatsAppNumber.phone.number yields a non-null value.
     */
    private fun isWhatsAppAvailable(context: Context, listing: Listing?): Boolean {
        return FeatureManager.getInstance(context).isFeatureEnabled(FeatureFlag.whatsapp) && hasWhatsAppNumber(
            listing
        )
    }

    private fun submitLead(
        context: Context, listing: Listing?
    ) {
        // A null listing sends nothing and reports no error.
        listing ?: return
        // The share text is the listing URL followed by the localized message; see getShareText.
        ListingContactActions.sendWhatsAppMessage(context, listing, getShareText(context, listing)) { errorCode, _ ->
            if (errorCode == 1005) {
                val intent = Intent(context.getString(R.string.intent_action_logout_required))
                context.sendBroadcast(intent)
            }
        }
    }

    private fun viewListingWhatsAppAnalytics(
        context: Context, listing: Listing?
    ) {
        // Logs a WhatsApp lead attributed to search results. A missing section id is passed to
        // findListingType as 1, and the other fields may be null.
        AnalyticsEvents.logListingLead(
            context, bundleOf(
                AnalyticsEvents.leadType to AnalyticsEvents.whatsapp,
                AnalyticsEvents.leadSourcePage to AnalyticsEvents.searchResults,
                AnalyticsEvents.propertySection to AnalyticsEvents.findListingType(
                    listing?.section?.id ?: 1
                ),
                AnalyticsEvents.propertyCategory to listing?.categoryLabel,
                AnalyticsEvents.vallaTo to listing?.featuredType?.label,
                AnalyticsEvents.insideCompound to listing?.isProjectOrUnit,
            )
        )
    }

    /**
     * Binds the primary button, then the secondary icon, then the more button. Each step is
     * independent, so a null listing still binds the secondary and more listeners even though the
     * primary is skipped.
     */
    fun bindActions(
        context: Context,
        listing: Listing?,
        secondaryActionButtonImageView: ImageView,
        moreButtonImageView: ImageView,
        primaryActionButtonFrameLayout: FrameLayout,
        primaryActionButtonTextView: TextView,
        primaryActionButtonImageView: ImageView,
    ) {
        bindPrimaryAction(
            context,
            primaryActionButtonFrameLayout,
            listing,
            primaryActionButtonTextView,
            primaryActionButtonImageView
        )
        bindSecondaryAction(context, listing, secondaryActionButtonImageView)
        bindMoreButton(context, listing, moreButtonImageView)
    }

    private fun bindMoreButton(context: Context, listing: Listing?, moreButtonImageView: ImageView) {
        moreButtonImageView.setOnClickListener {
            showMoreOptions(context, listing)
        }
    }

    private fun bindPrimaryAction(
        context: Context,
        primaryActionButtonFrameLayout: FrameLayout,
        listing: Listing?,
        primaryActionButtonTextView: TextView,
        primaryActionButtonImageView: ImageView
    ) {
        // With a null listing the primary button keeps whatever background, icon, text and
        // listener it already had.
        listing ?: return
        if (isWhatsAppAvailable(context, listing)) {
            bindWhatsAppPrimary(
                context,
                primaryActionButtonFrameLayout,
                listing,
                primaryActionButtonTextView,
                primaryActionButtonImageView
            )
        } else {
            bindCallPrimary(
                context,
                primaryActionButtonFrameLayout,
                listing,
                primaryActionButtonTextView,
                primaryActionButtonImageView
            )
        }
    }

    /**
     * Styles the primary button for calling, then attaches the click listener from
     * bindPrimaryClick.
     */
    private fun bindCallPrimary(
        context: Context,
        primaryActionButtonFrameLayout: FrameLayout,
        listing: Listing?,
        primaryActionButtonTextView: TextView,
        primaryActionButtonImageView: ImageView
    ) {
        primaryActionButtonFrameLayout.setBlueFrameBackground(context)
        primaryActionButtonImageView.setPhoneIconOnly()
        primaryActionButtonTextView.setCallText(context, listing)
        bindPrimaryClick(context, primaryActionButtonFrameLayout, listing)
    }

    private fun FrameLayout.setBlueFrameBackground(context: Context) {
        background = ContextCompat.getDrawable(context, R.drawable.rounded_background_blue)
    }

    private fun ImageView.setPhoneIconOnly() {
        // Sets the icon as the view's background resource, whereas the secondary icon uses
        // setImageDrawable.
        setBackgroundResource(R.drawable.ic_phone_white)
    }

    private fun TextView.setCallText(context: Context, listing: Listing?) {
        // The label reads "call" only when phones are non-empty and isCallRequest is exactly
        // false. For example, isCallRequest=null with phones=[x] shows the request-call title.
        text = if (hasPhones(listing) && listing?.isCallRequest == false) {
            context.getString(R.string.call)
        } else {
            context.getString(R.string.listing_request_phone_call_title)
        }
    }

    /**
     * Public so other cards can reuse it. The direct path always uses the CALL key, and the
     * request path also logs a requestCall lead.
     */
    fun bindPrimaryClick(
        context: Context, primaryActionButtonFrameLayout: FrameLayout, listing: Listing?
    ) {
        primaryActionButtonFrameLayout.setOnClick {
            // A null listing satisfies this condition, but the let below then skips registration,
            // so the click does nothing.
            if (listing?.isCallRequest != true && listing?.phones?.isEmpty() != true) {
                listing?.let {
                    QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                        context,
                        ContactAction.CALL.key,
                        listing
                    ) {
                        openLeadFlow(context, listing)
                    }
                }
            } else {
                // Covers call-request listings and empty phone lists. Registration runs with
                // REQUEST_CALL, and the listing is checked again inside the callback.
                QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                    context,
                    ContactAction.REQUEST_CALL.key,
                    listing
                ) {
                    // Checked again after registration: a listing with phones goes to the lead flow
                    if (listing?.isCallRequest != true && listing?.phones?.isEmpty() != true) {
                        openLeadFlow(context, listing)
                    } else {
                        ListingContactActions.trackRequestCallClick(context)
                        ToastUtils.show(context, context.getString(R.string.sending_listing_call_request))
                        ListingContactActions.sendCallRequest(context, listing)
                        // Logs the lead as requestCall from search results. A missing section id
                        // defaults to 1.
                        AnalyticsEvents.logListingLead(
                            context, bundleOf(
                                AnalyticsEvents.leadType to AnalyticsEvents.requestCall,
                                AnalyticsEvents.leadSourcePage to AnalyticsEvents.searchResults,
                                AnalyticsEvents.propertySection to AnalyticsEvents.findListingType(
                                    listing?.section?.id ?: 1
                                ),
                                AnalyticsEvents.propertyCategory to listing?.categoryLabel,
                                AnalyticsEvents.vallaTo to listing?.featuredType?.label,
                                AnalyticsEvents.insideCompound to listing?.isProjectOrUnit,
                            )
                        )
                    }
                }
            }
        }
    }

    private fun bindWhatsAppPrimary(
        context: Context,
        primaryActionButtonFrameLayout: FrameLayout,
        listing: Listing?,
        primaryActionButtonTextView: TextView,
        primaryActionButtonImageView: ImageView
    ) {
        primaryActionButtonFrameLayout.setLightGreenBackground(context)
        primaryActionButtonImageView.setWhatsAppIcon()
        primaryActionButtonTextView.setWhatsAppText(context)
        bindWhatsAppClick(context, primaryActionButtonFrameLayout, listing)
    }

    /**
     * Returns CALL when at least one phone exists and SHOW_PHONE_NUMBER otherwise, including when
     * the listing or its phones are null.
     */
    private fun getCallActionKey(listing: Listing?): String {
        return if (hasPhones(listing)) ContactAction.CALL.key
        else ContactAction.SHOW_PHONE_NUMBER.key
    }

    /**
     * True only for a non-null listing whose phones list is non-null and non-empty.
     */
    private fun hasPhones(listing: Listing?): Boolean = listing?.phones?.isNotEmpty() == true

    private fun FrameLayout.setLightGreenBackground(context: Context) {
        background =
            ContextCompat.getDrawable(context, R.drawable.rounded_background_light_green)
    }

    private fun ImageView.setWhatsAppIcon() {
        setBackgroundResource(R.drawable.ic_whatsapp_white)
    }

    private fun TextView.setWhatsAppText(context: Context) {
        text = context.getString(R.string.whatsapp)
    }

    /**
     * Opens the message screen only after quick registration for the MESSAGE action completes.
     */
    private fun startMessageFlow(context: Context, listing: Listing) {
        QuickRegistrationDataController.startQuickRegistrationIfNeeded(
            context,
            ContactAction.MESSAGE.key,
            listing
        ) {
            openSendMessage(context, listing)
        }
    }

    /**
     * When after-lead generation is enabled, opens CyraTraGenerationActivity with a LeadListing
     * under the "listing" extra. Otherwise it tracks a listing view and logs a call lead. In both
     * cases a null listing does nothing.
     */
    private fun openLeadFlow(context: Context, listing: Listing?) {
        if (isAfterLeadGenerationEnabled(context)) {
            listing?.let {

                context.startActivity(
                    Intent(
                        context,
                        CyraTraGenerationActivity::class.java
                    ).also { intent ->
                        intent.putExtras(
                            bundleOf("listing" to buildLeadInfo(
                                it
                            ))
                        )
                    }
                )
            }
        } else {
            listing?.let {
                ListingContactActions.trackListingView(it, context)
                // The call lead uses the same fields as the other lead events. A missing section
                // id maps to 1.
                AnalyticsEvents.logListingLead(
                    context, bundleOf(
                        AnalyticsEvents.leadType to AnalyticsEvents.call,
                        AnalyticsEvents.leadSourcePage to AnalyticsEvents.searchResults,
                        AnalyticsEvents.propertySection to AnalyticsEvents.findListingType(
                            it.section?.id ?: 1
                        ),
                        AnalyticsEvents.propertyCategory to it.categoryLabel,
                        AnalyticsEvents.vallaTo to it.featuredType?.label,
                        AnalyticsEvents.insideCompound to it.isProjectOrUnit,
                    )
                )
            }
        }
    }

    /**
     * Passes the id, a fixed listing type of 0, and the whole listing object under keys supplied
     * by SendMessageActivity.
     */
    private fun openSendMessage(context: Context, listing: Listing) {
        val intent = Intent(context, SendMessageActivity::class.java)
        intent.putExtra(SendMessageActivity.getListingIdKey(), listing.id)
        intent.putExtra(SendMessageActivity.getListingTypeKey(), 0)
        intent.putExtra(SendMessageActivity.getListingObjectKey(), listing)
        context.startActivity(intent)
    }

    /**
     * A null listing opens nothing. The cast throws if the activity found for the context is not
     * an AppCompatActivity.
     */
    private fun showMoreOptions(context: Context, listing: Listing?) {
        listing ?: return
        val fragment = CardMoreOptionsFragment()
        val bundle = Bundle()
        // The bottom sheet reads the listing as a Serializable stored under
        // ResultKind.LISTING.key.
        bundle.putSerializable(ResultKind.LISTING.key, listing)
        fragment.arguments = bundle
        fragment.show(
            (FragmentComponentManager.findActivity(context) as AppCompatActivity).supportFragmentManager,
            "MoreOptionBottomSheetFragment"
        )
    }

    /**
     * Concatenates the listing URL line and the WhatsApp message with no separator. The URL
     * already ends in a newline.
     */
    private fun getShareText(context: Context, listing: Listing?): String {
        return StringBuilder().append(buildListingUrl(context, listing?.id))
            .append(buildWhatsAppMessage(context, listing?.title)).toString()
    }

    private fun buildListingUrl(context: Context, id: Long?): String {
        val urlPrefix = UserPreferences.getInstance().getLanguageCode(context)
        // Builds host + language code + "/listing/" + id + " \n". For example, language "en" and
        // id 42 give "<host>en/listing/42 \n". A null id is printed as the text null.
        return "${ApiClientConfig.getHostUrl(UserPreferences.getInstance().getLanguageCode(context))}$urlPrefix/listing/$id \n"
    }

    private fun buildWhatsAppMessage(context: Context, title: String?): String {
        // Appends the title in parentheses after the localized base text. A null title appears as
        // "(null)".
        val base = context.getString(R.string.whatsAppMessageContent)
        return "$base ($title)"
    }

    /**
     * Null if any link in the chain from user down to number is null.
     */
    private fun getWhatsAppNumber(listing: Listing?): String? {
        return listing?.user?.whatsAppNumber?.phone?.number
    }

    /**
     * Requires both the afterLeadGeneration flag and UserPreferences reporting Egypt. If either is
     * false, openLeadFlow takes the tracking path.
     */
    private fun isAfterLeadGenerationEnabled(context: Context): Boolean {
        return FeatureManager.getInstance(context)
            .isFeatureEnabled(FeatureFlag.afterLeadGeneration) && UserPreferences.getInstance().isEgypt(
            context
        )
    }

    /**
     * Copies the listing and seller details into a LeadListing. Every seller field is null when
     * listing.user is null.
     */
    private fun buildLeadInfo(listing: Listing): LeadListing {
        return LeadListing(
            id = listing.id,
            financialAidURL = listing.financialAidURL,
            userImage = listing.user?.logo?.thumbnails?.thumb,
            userName = listing.user?.userName,
            userEmail = listing.user?.email,
            userJoined = listing.user?.createdDate,
            activeListing = listing.user?.activeListingsCount,
            clientsServed = listing.user?.clientsServedCount,
            phones = listing.phones,
            listing = listing,
            categoryLabel = listing.categoryLabel
        )
    }
}
