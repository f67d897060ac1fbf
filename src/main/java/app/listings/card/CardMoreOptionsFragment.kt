/*
 * Shows a bottom sheet of extra actions for one listing card: a seller header (logo, name, listing
 * and clients-served counts) plus favorite, note, share, WhatsApp, call and message actions. The
 * listing arrives in the fragment arguments and seeds a ListingViewModel, which every show and
 * setup method reads, either directly or through viewModelAccessor. onViewCreated fills the
 * header, wires the actions and then hides some seller views, and this order matters: the
 * clients-served text is appended to the listings-count text, and the hiding step overrides
 * visibilities set earlier. Contact actions first go through
 * QuickRegistrationDataController.startQuickRegistrationIfNeeded, whose callback shares, calls,
 * opens a lead flow or messages, and logs analytics.
 */
package app.listings.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsEvents
import app.analytics5.AnalyticsTracker
import app.features.FeatureFlag
import app.features.FeatureManager
import app.listing.contact.ListingContactActions
import app.listing.detail2.ListingViewModel
import app.models.LeadListing
import app.notes.editor.AddNoteSheet
import app.util.loadResource
import app.util.loadUrl
import app.util.setOnClick
import app.util.showToastText
import com.quasavel.android.R
import com.quasavel.app_sections.listings.send_message.SendMessageActivity
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.CyraTraGenerationActivity
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.IntentExtraKey
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import com.quasavel.quickRegistration.views.ContactAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikhaellopez.circularimageview.CircularImageView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import sheets.ActivityTracker
import utils.ToastUtils
import ui.ViewIds

class CardMoreOptionsFragment : BottomSheetDialogFragment() {

    companion object

    /**
     * The factory receives whatever getListingFromArguments returns, so the view model is built
     * with a null listing when the argument is missing. The lazy delegate creates it on first
     * access, which is in onViewCreated.
     */
    private val viewModel by viewModels<ListingViewModel> {
        ListingViewModel.ListingViewModelFactory(getListingFromArguments())
    }

    private fun getListingFromArguments() =
        arguments?.getSerializable(ResultKind.LISTING.key) as? Listing

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because the dialog is created from it later in the
        // lifecycle.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_card_more_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subtitle, logo and name are filled first. showClientsServedCount must run after
        // showListingsCount, because it appends to the text that call leaves, and hideContactViews
        // runs last so its GONE overrides the VISIBLE set above.
        showSubtitle()
        showUserLogo()
        showUserName()
        showListingsCount()
        showClientsServedCount()
        prepareActions()
        hideContactViews()

    }

    private fun hideContactViews() {
        // Seller identity views are hidden when the full name contains any of three fixed
        // substrings. A null name never matches, because each check compares against true.
        val fullName = viewModelAccessor.userFullName
        val isHiddenFullName = fullName?.contains("@listings.example") == true ||
                fullName?.contains("Estate Directory") == true ||
                fullName?.contains("@partner.example") == true

        if (isHiddenFullName) {
            // Only the logo, name and listings-count views are hidden; the subtitle and action
            // buttons stay as they were.
            view?.findViewById<CircularImageView>(ViewIds.imageViewUserLogo)?.visibility = View.GONE
            view?.findViewById<TextView>(ViewIds.textViewUserName)?.visibility = View.GONE
            view?.findViewById<TextView>(ViewIds.textViewListingsCount)?.visibility = View.GONE
        }
    }

    /**
     * Flattens the listing and its nested user into a LeadListing for the lead-generation screen.
     * Any missing user, logo or thumbnails level leaves the matching field null instead of
     * failing.
     */
    private fun buildSellerInfo(listing: Listing) = LeadListing(
        id = listing.id,
        financialAidURL = listing.financialAidURL,
        userImage = listing.user?.logo?.thumbnails?.thumb,
        userName = listing.user?.userName,
        userEmail = listing.user?.email,
        userJoined = listing.user?.createdDate,
        activeListing = listing.user?.activeListingsCount,
        clientsServed = listing.user?.clientsServedCount,
        phones = listing.phones,
        categoryLabel = listing.categoryLabel,
        listing = listing
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun prepareActions() {
        // setupFavoriteButton paints the current favorite icon before its click listener is
        // attached.
        setupFavoriteButton()
        setupAddNoteClick()
        setupFavoriteClick()
        setupWhatsappButton()
        setupCallButton()
        setupSellerProfileClick()
    }

    private fun setupFavoriteButton() {
        updateFavoriteIcon()

        // A tap toggles favorite state. Removal waits for deleteListing's callback and restores
        // the favorite state and icon if it fails. The other branch calls contactSeller and marks
        // the listing favorite and filled right away, without waiting for any result.
        view?.findViewById<LinearLayoutCompat>(ViewIds.favoriteButtonContainer)?.setOnClick {
            val context = requireContext()
            // A null answer from isFavorite is treated as not favorite, the same as in
            // updateFavoriteIcon.
            if (viewModelAccessor.isFavorite(context) == true) {
                viewModelAccessor.deleteListing(context) { result ->
                    if (result) {
                        viewModelAccessor.setFavorite(false)
                        showUnfavoriteIcon()
                    } else {
                        requireContext().showToastText(
                            getString(R.string.delete_from_favorite_failed)
                        )
                        showFavoriteIcon()
                        viewModelAccessor.setFavorite(true)
                    }
                }
            } else {
                viewModelAccessor.contactSeller(context)
                viewModelAccessor.setFavorite(true)
                showFavoriteIcon()
            }
        }
    }

    private fun setupAddNoteClick() {
        // Without a listing, no note listener is attached and the button does nothing.
        val listing = viewModelAccessor.listing ?: return
        view?.findViewById<LinearLayoutCompat>(ViewIds.addNoteButton)?.setOnClickListener {
            // 1. Disable immediately (Blocks subsequent clicks)
            view?.findViewById<LinearLayoutCompat>(ViewIds.addNoteButton)?.isEnabled = false

            // 2. Open the note sheet
            val context = requireContext()
            showAddNoteSheet(context, listing)

            // 3. Re-enable immediately (Unblocks interactions)
            view?.findViewById<LinearLayoutCompat>(ViewIds.addNoteButton)?.isEnabled = true
        }
    }

    private fun setupFavoriteClick() {
        // This wires the share button to the view model's shareListing.
        view?.findViewById<LinearLayoutCompat>(ViewIds.shareButton)?.setOnClickListener {
            viewModelAccessor.shareListing(requireContext())
        }
    }

    private fun setupWhatsappButton() {
        val listing = viewModelAccessor.listing
        // The WhatsApp row is made visible and clickable only when a listing exists and has a
        // WhatsApp number; otherwise it keeps its layout visibility.
        if (listing != null && viewModelAccessor.hasWhatsAppNumber(listing)) {
            view?.findViewById<ConstraintLayout>(ViewIds.layoutWhatsapp)?.visibility = View.VISIBLE
            setupWhatsappClick()
        }
    }

    private fun setupWhatsappClick() {
        view?.findViewById<ConstraintLayout>(ViewIds.layoutWhatsapp)?.setOnClickListener {
            val context = requireContext()
            QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                context, ContactAction.WHATSAPP.key, viewModelAccessor.listing
            ) {
                val listing = viewModelAccessor.listing
                shareListing(context, listing)

                // Section id 1 is used when the listing or its section is missing, so
                // findListingType always gets a value.
                val sectionId = listing?.section?.id ?: 1
                AnalyticsEvents.logListingLead(
                    requireContext(), bundleOf(
                        AnalyticsEvents.leadType to AnalyticsEvents.whatsapp,
                        AnalyticsEvents.leadSourcePage to AnalyticsEvents.searchResults,
                        AnalyticsEvents.propertySection to AnalyticsEvents.findListingType(
                            sectionId
                        ),
                        AnalyticsEvents.propertyCategory to listing?.categoryLabel,
                        AnalyticsEvents.vallaTo to listing?.featuredType?.label,
                        AnalyticsEvents.insideCompound to listing?.isProjectOrUnit,
                    )
                )
            }
        }
    }

    private fun setupCallButton() {
        val listing = viewModelAccessor.listing
        // The key chosen here also sets the button text. Example: isCallRequest true, or an empty
        // phones list, gives the request-call title; isCallRequest false with at least one phone
        // gives ContactAction.CALL.key; isCallRequest null with phones present, or a null listing,
        // gives an empty key and leaves the layout's text and icon unchanged.
        val actionKey: String =
            if (listing?.isCallRequest == true || listing?.phones?.isEmpty() == true) {
                view?.findViewById<TextView>(ViewIds.textViewCallButton)?.text = requireContext().getString(R.string.request_call)
                view?.findViewById<ImageView>(ViewIds.imageViewCallButton)
                    ?.setImageResource(R.drawable.ic_phone)
                getString(R.string.listing_request_phone_call_title)
            } else if (listing?.isCallRequest == false && listing.phones?.isNotEmpty() == true) {
                view?.findViewById<TextView>(ViewIds.textViewCallButton)?.text = requireContext().getString(R.string.call)
                view?.findViewById<ImageView>(ViewIds.imageViewCallButton)
                    ?.setImageResource(R.drawable.ic_phone)
                ContactAction.CALL.key
            } else {
                ""
            }

        view?.findViewById<ConstraintLayout>(ViewIds.callSellerConstraintLayout)?.setOnClick { button ->
            val context = requireContext()
            // With no listing the tap does nothing; otherwise the button is disabled and the
            // listing is recorded with ActivityTracker before registration is checked.
            listing?.let { listingData ->
                button.isEnabled = false

                ActivityTracker.getInstance(context).trackListingSaved(listingData)

                QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                    context, actionKey, listingData
                ) {
                    // This repeats the check used to pick actionKey, so the request-call path here
                    // matches the request-call label.
                    if (listingData.isCallRequest == true || listingData.phones?.isEmpty() == true) {
                        ListingContactActions.trackRequestCallClick(context)
                        ToastUtils.showToast(context, context.getString(R.string.sending_listing_call_request))
                        ListingContactActions.requestCall(context, listingData)

                        // The analytics values come from viewModel.listing, not from listingData,
                        // which is the listing captured when the button was set up.
                        val sectionId = viewModel.listing?.section?.id ?: 1
                        AnalyticsEvents.logListingLead(
                            requireContext(), bundleOf(
                                AnalyticsEvents.leadType to AnalyticsEvents.requestCall,
                                AnalyticsEvents.leadSourcePage to AnalyticsEvents.searchResults,
                                AnalyticsEvents.propertySection to AnalyticsEvents.findListingType(
                                    sectionId
                                ),
                                AnalyticsEvents.propertyCategory to viewModel.listing?.categoryLabel,
                                AnalyticsEvents.vallaTo to viewModel.listing?.featuredType?.label,
                                AnalyticsEvents.insideCompound to viewModel.listing?.isProjectOrUnit,
                            )
                        )
                    } else {
                        openLeadFlow(context, listingData)
                    }
                }
            }
        }
    }

    private fun setupSellerProfileClick() {
        // The context is taken when the action is set up, not when it is tapped, and the click
        // handler reuses it.
        val context = requireContext()
        val listing = viewModelAccessor.listing

        listing?.let { listingData ->
            view?.findViewById<ConstraintLayout>(ViewIds.layoutSendMessage)
                ?.setOnClickListener {
                    // The callback calls startQuickRegistrationForMessage, which again goes
                    // through startQuickRegistrationIfNeeded with the MESSAGE key before tracking
                    // and navigating.
                    QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                        context, ContactAction.MESSAGE.key, listingData
                    ) {
                        startQuickRegistrationForMessage(context, listingData)
                    }
                }
        }
    }

    private fun showSubtitle() {
        // The subtitle stays in its layout state unless the view model has a title.
        viewModel.title?.let {
            view?.findViewById<TextView>(ViewIds.textViewSubtitle)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(ViewIds.textViewSubtitle)?.text = it
        }
    }

    private fun showUserLogo() {
        // The default user icon is loaded first and is replaced only when a small logo URL exists.
        view?.findViewById<CircularImageView>(ViewIds.imageViewUserLogo)?.loadResource(R.drawable.ic_user_icon)
        viewModelAccessor.logoSmallUrl?.let {
            view?.findViewById<CircularImageView>(ViewIds.imageViewUserLogo)?.loadUrl(it)
        }
    }

    private fun showUserName() {
        viewModel.userFullName?.let {
            // Showing a name also makes the logo visible, but hideContactViews can hide both again
            // afterwards.
            view?.findViewById<CircularImageView>(ViewIds.imageViewUserLogo)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(ViewIds.textViewUserName)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(ViewIds.textViewUserName)?.text = it
        }
    }

    private fun showUnfavoriteIcon() {
        view?.findViewById<AppCompatImageView>(ViewIds.imageViewFavorite)
            ?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_like_blue_search_card))
    }

    /**
     * The filled red heart marks a favorite; showUnfavoriteIcon uses the blue like icon for the
     * opposite state.
     */
    private fun showFavoriteIcon() {
        view?.findViewById<AppCompatImageView>(ViewIds.imageViewFavorite)
            ?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_heart_fill_red))
    }

    private fun showListingsCount() {
        viewModelAccessor.activeListingsCount?.let { listingsCount ->
            view?.findViewById<TextView>(ViewIds.textViewListingsCount)?.let {
                it.visibility = View.VISIBLE
                // The label says projects for a project or unit and listings otherwise. A null
                // isProjectOrUnit falls to listings.
                val textRes = if (viewModel.isProjectOrUnit == true) {
                    requireContext().getText(R.string.projects)
                } else {
                    requireContext().getText(R.string.listings)
                }
                // toInt drops any fractional part, so a count of 12.0 shows as "12" followed by
                // the label.
                it.text = "${listingsCount.toInt()} $textRes"
            }
        }
    }

    /**
     * Returns the same lazily created viewModel; methods here use it and viewModel
     * interchangeably.
     */
    private val viewModelAccessor: ListingViewModel
        get() = viewModel

    private fun showClientsServedCount() {
        // This appends to the count text view only when the count is above zero. Example: after
        // showListingsCount wrote "12 <listings label>", a count of 5 gives "12 <listings label>,
        // 5 <clients served label> " with a trailing space. If no listings count was written, the
        // appended text follows whatever text the view already holds.
        viewModelAccessor.clientsServedCount?.let { clientsServed ->
            clientsServed.toInt().let {
                if (it > 0) {
                    view?.findViewById<TextView>(ViewIds.textViewListingsCount)?.let { textView ->
                        textView.visibility = View.VISIBLE
                        val existingText = textView.text
                        val clientsServedText =
                            "$existingText, $it ${requireContext().getText(R.string.clients_served)} "
                        textView.text = clientsServedText
                    }
                }
            }
        }
    }

    private fun startQuickRegistrationForMessage(context: Context, listing: Listing) {
        QuickRegistrationDataController.startQuickRegistrationIfNeeded(
            context,
            ContactAction.MESSAGE.key,
            listing
        ) {
            // Tracking runs before navigation, and both happen only inside the registration
            // callback.
            trackEmailLeadFlow(context, listing)
            navigateToSendMessageScreen(context, listing)
        }
    }

    private fun trackEmailLeadFlow(context: Context, listing: Listing) {
        // The broadcast action name is read from a string resource, so receivers must register for
        // that same resource value.
        val intent = Intent(context.getString(R.string.intent_analytics_lead_flow)).apply {
            putExtra("category", "Lead Flow")
            putExtra("actionType", "Button Clicked")
            putExtra("label", "Email")
        }
        context.sendBroadcast(intent)
        // AnalyticsTracker records the listing after the broadcast is sent.
        AnalyticsTracker.getInstance().trackListing(listing)
    }

    private fun navigateToSendMessageScreen(context: Context, listing: Listing) {
        openSendMessageActivity(context, listing)
    }

    private fun showAddNoteSheet(context: Context, listing: Listing) {
        val dialog = AddNoteSheet()
        val bundle = Bundle().apply {
            // The listing id and its current note go to AddNoteSheet as arguments under the
            // "listing_id" and "user_note" keys.
            putLong("listing_id", listing.id)
            putString("user_note", listing.note)
        }
        dialog.arguments = bundle
        // findActivity unwraps the Hilt context wrapper to reach the hosting activity. The cast
        // throws if that activity is not an AppCompatActivity.
        val activity = FragmentComponentManager.findActivity(context) as AppCompatActivity
        // The sheet is added to the activity's fragment manager instead of this fragment's child
        // manager.
        dialog.show(
            activity.supportFragmentManager,
            "AddNoteBottomSheetFragment"
        )
    }

    private fun openSendMessageActivity(context: Context, listing: Listing) {
        val intent = Intent(context, SendMessageActivity::class.java).apply {
            putExtra(SendMessageActivity.getListingIdKey(), listing.id)
            // The listing is sent three ways: its id, a fixed type of 0 and the whole object,
            // which must stay serializable because it arrived through getSerializable.
            putExtra(SendMessageActivity.getListingTypeKey(), 0)
            putExtra(SendMessageActivity.getListingObjectKey(), listing)
        }
        context.startActivity(intent)
    }

    private fun shareListing(context: Context, listing: Listing?) {
        // A null listing sends nothing. The share text comes from the view model's buildShareText
        // for this listing.
        listing?.let { listingData ->
            ListingContactActions.sendWhatsAppMessage(context,
                listingData,
                viewModelAccessor.buildShareText(context, listingData)
            ) { errorCode, _ ->
                // 1005: the session is no longer authorized
                if (errorCode == 1005) {
                    // The logout-required action comes from a string resource and is sent as a
                    // broadcast for other components to handle. Error codes other than 1005 are
                    // ignored here.
                    val intent = Intent(context.getString(R.string.intent_action_logout_required))
                    context.sendBroadcast(intent)
                }
            }
        }
    }

    private fun openLeadFlow(context: Context, listing: Listing) {
        // With lead generation enabled, the CyraTraGeneration screen opens with the LeadListing
        // and a from-card flag. Otherwise, only a listing view and a call lead are logged from
        // here.
        if (isLeadGenerationEnabled(context)) {
            context.startActivity(Intent(context, CyraTraGenerationActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "listing" to buildSellerInfo(listing),
                        IntentExtraKey.FROM_CARD_KEY.key to true
                    )
                )
            })
        } else {
            ListingContactActions.trackListingView(listing, context)
            // As in setupCallButton, the analytics values come from viewModel.listing and fall
            // back to section 1.
            val sectionId = viewModel.listing?.section?.id ?: 1
            AnalyticsEvents.logListingLead(
                requireContext(), bundleOf(
                    AnalyticsEvents.leadType to AnalyticsEvents.call,
                    AnalyticsEvents.leadSourcePage to AnalyticsEvents.searchResults,
                    AnalyticsEvents.propertySection to AnalyticsEvents.findListingType(
                        sectionId
                    ),
                    AnalyticsEvents.propertyCategory to viewModel.listing?.categoryLabel,
                    AnalyticsEvents.vallaTo to viewModel.listing?.featuredType?.label,
                    AnalyticsEvents.insideCompound to viewModel.listing?.isProjectOrUnit,
                )
            )
        }
    }

    private fun isLeadGenerationEnabled(context: Context): Boolean {
        // Both conditions must hold; because && short-circuits, the country preference is read
        // only when the feature flag is on.
        return FeatureManager.getInstance(context)
            .isFeatureEnabled(FeatureFlag.afterLeadGeneration)
                && UserPreferences.getInstance().isEgypt(context)
    }

    private fun updateFavoriteIcon() {
        val context = requireContext()
        // This sets the initial icon when the sheet opens; the click handler in
        // setupFavoriteButton changes it afterwards.
        if (viewModel.isFavorite(context) == true) {
            showFavoriteIcon()
        } else {
            showUnfavoriteIcon()
        }
    }

}
