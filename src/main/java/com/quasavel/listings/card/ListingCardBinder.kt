/*
 * Fills one listing card view from a Listing object and wires every button on it, looking up each
 * child view by its id in ViewIds. The public bind call runs a fixed series of private binders:
 * first the photo, badges, counts, price, area, location and rating, then the user actions
 * (favourite, notes, more options, call, WhatsApp), and finally the click that opens the details
 * screen. The object keeps no state of its own; all shared state lives in the Listing (its
 * isFavorite flag is changed on click) and in singletons such as UserPreferences, UserManager and
 * FeatureManager. The contact buttons go through QuickRegistrationDataController first, and only
 * its completion block starts the lead, rating or after-lead screen and logs analytics.
 */
package com.quasavel.listings.card

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.CyraTraGenerationActivity
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.IntentExtraKey
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.FeaturedType
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.Location
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.listings.rating.view.ListingRatingActivity
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import com.quasavel.quickRegistration.views.ContactAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.mikhaellopez.circularimageview.CircularImageView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.util.Calendar
import java.util.Date
import app.analytics2.AnalyticsEvents.vallaTo
import app.analytics2.AnalyticsEvents.findListingType
import app.analytics2.AnalyticsEvents.insideCompound
import app.analytics2.AnalyticsEvents.leadSourcePage
import app.analytics2.AnalyticsEvents.leadType
import app.analytics2.AnalyticsEvents.logListingLead
import app.analytics2.AnalyticsEvents.propertyCategory
import app.analytics2.AnalyticsEvents.propertySection
import app.analytics2.AnalyticsEvents.requestCall
import app.analytics2.AnalyticsEvents.searchResults
import app.analytics2.AnalyticsEvents.whatsapp
import auth.ApiClientConfig
import app.listing.contact.ListingContactActions
import app.util.formatArea
import app.util.formatPrice
import app.util.loadUrl
import app.util.setOnClick
import app.util.setOnSingleClick
import app.util.showToastText
import favorites.FavoriteActions
import app.features.FeatureFlag
import app.features.FeatureManager
import app.models.LeadListing
import app.notes.editor.AddNoteSheet
import app.listings.card.CardMoreOptionsFragment
import app.listings.card.ResultKind
import utils.ToastUtils
import sheets.ActivityTracker
import app.usermanagement.UserManager
import views.ViewIds

/**
 * Binds a listing card root view (passed in as a plain View)
 * with data from a Listing.
 */
object ListingCardBinder {

    /**
     * Binds every part of the card in a fixed order, so later binders decide the final state of
     * views that earlier ones also touch; for example, bindMortgageStatus runs after
     * bindIsMortgageApprovedStatus and sets the mortgage label for the true, false and null cases.
     * The photo, featured label and first mortgage pass run only when their field is non-null. The
     * callbacks are passed on to bindUserActivities. The card-wide click is set last.
     */
    fun bind(
        listingCard: View,
        listing: Listing,
        lifecycleOwner: LifecycleOwner,
        onNoteChanged: ((UserNote?) -> Unit),
        onRemovedFromFavorite: (() -> Unit),
        onMoreOptionClicked: ((Listing) -> Unit),
        showRate: Boolean,
        showFavorite: Boolean = true,
        showNotes: Boolean = false
    ) {
        // Only the large thumbnail URL is used; if any link in the chain is null, the photo views
        // are left as the layout or an earlier bind left them.
        listing.mainPhoto?.file?.thumbnails?.large?.let { bindListingMainPhoto(listingCard, it) }
        listing.featured?.let {
            bindFeaturedLabel(
                listingCard,
                it,
                listing.featuredType
            )
        }
        listing.isMortgageApproved?.let {
            bindIsMortgageApprovedStatus(listingCard, it)
        }

        bindPhotosCount(listingCard, listing.totalImagesCount)
        bindPrice(listingCard, listing.price)
        bindArea(listingCard, listing.area)
        bindPublishStatus(listingCard, listing.publishDate)
        bindMortgageStatus(listingCard, listing.isMortgageApproved)
        bindBathRooms(listingCard, listing.numberOfBaths)
        bindBedRooms(listingCard, listing.numberOfRooms)
        bindLocation(listingCard, listing.location)
        bindRate(listingCard, showRate, listing)
        bindUserActivities(
            listingCard,
            listing,
            lifecycleOwner,
            onNoteChanged,
            onRemovedFromFavorite,
            onMoreOptionClicked,
            showFavorite,
            showNotes
        )
        bindCardClickAction(listingCard, listing)

    }

    /**
     * Public and not called from bind, so callers that show the seller logo call it themselves; it
     * does nothing when the listing has no user, logo or small thumbnail, or when the card has no
     * logo view.
     */
    fun displayListingUserLogo(itemView: View, listing: Listing) {
        listing.user?.logo?.thumbnails?.small?.let { logoUrl ->
            itemView.findViewById<CircularImageView>(ViewIds.userLogoImage)?.loadUrl(logoUrl)
        }
    }

    /**
     * The text comes from the formatArea extension in app.util, which receives both the receiver
     * and the same value again, plus the context for resources.
     */
    private fun bindArea(view: View, area: Int) {
        view.findViewById<AppCompatTextView>(ViewIds.areaText).text =
            area.formatArea(area, view.context)
    }

    /**
     * Shows the count only when it is at least 1; a null, zero or negative count hides the whole
     * bathrooms container instead of showing "0".
     */
    private fun bindBathRooms(view: View, numberOfBaths: Int?) {
        if (numberOfBaths != null && numberOfBaths > 0) {
            view.findViewById<AppCompatTextView>(ViewIds.bathroomsText).text =
                numberOfBaths.toString()
        } else {
            view.findViewById<ConstraintLayout>(ViewIds.bathroomsContainer).visibility = View.GONE
        }
    }

    /**
     * Follows the same rule as the bathroom count: for example, numberOfRooms = 0 hides the
     * bedrooms container, and 3 shows the text "3".
     */
    private fun bindBedRooms(view: View, numberOfRooms: Int?) {
        if (numberOfRooms != null && numberOfRooms > 0) {
            view.findViewById<AppCompatTextView>(ViewIds.bedroomsText).text =
                numberOfRooms.toString()
        } else {
            view.findViewById<ConstraintLayout>(ViewIds.bedroomsContainer).visibility = View.GONE
        }
    }

    /**
     * The click listener sits on the card root. Child containers that have their own listeners
     * (rate, favourite, notes, more, call, WhatsApp) take their own taps, so only taps elsewhere
     * open the details screen.
     */
    private fun bindCardClickAction(view: View, listing: Listing) {
        view.setOnSingleClick {
            view.context.apply {
                Intent(this, ListingDetailsActivity::class.java).apply {
                    // The details screen receives only the listing id under "LISTING_ID", not the
                    // Listing object.
                    putExtra("LISTING_ID", listing.id)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Shows the featured label only when the listing is featured, a user is logged in and the
     * user's active status is exactly true; a null status counts as inactive. In every other case
     * the label is hidden and its text is left alone.
     */
    private fun bindFeaturedLabel(
        view: View,
        featured: Boolean,
        featuredType: FeaturedType?
    ) {
        if (!featured || !UserManager.getInstance().isLoggedIn() || UserManager.getInstance().getActiveStatus() != true) {
            view.findViewById<AppCompatTextView>(ViewIds.featuredLabel)?.let {
                it.visibility = View.GONE
            }
            return
        }
        updateFeatureLabel(view, featuredType)
    }

    /**
     * Can only show the label and never hides it; the hiding for false or null is done by
     * bindMortgageStatus, which bind calls afterwards.
     */
    private fun bindIsMortgageApprovedStatus(
        view: View,
        isMortgageApproved: Boolean
    ) {
        if (isMortgageApproved) {
            view.findViewById<TextView>(ViewIds.mortgageApprovedLabel)?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resolves the photo container, the image and the shadow overlay from the card and passes
     * them, with the URL, to prepareMainPhoto.
     */
    private fun bindListingMainPhoto(view: View, imgUrl: String) {
        prepareMainPhoto(
            view.findViewById<ConstraintLayout>(ViewIds.mainPhotoContainer),
            view.findViewById<AppCompatImageView>(ViewIds.mainPhotoImage),
            view.findViewById<AppCompatImageView>(ViewIds.mainPhotoShadow),
            imgUrl
        )
    }

    /**
     * A null location leaves the location text as it was; there is no placeholder.
     */
    private fun bindLocation(view: View, location: Location?) {
        location?.let {
            view.findViewById<AppCompatTextView>(ViewIds.locationText).text = location.title
        }
    }

    /**
     * All three states are handled here: true shows the label, while false and null both hide it.
     */
    private fun bindMortgageStatus(view: View, isMortgageApproved: Boolean?) {
        isMortgageApproved?.let {
            if (isMortgageApproved) {
                view.findViewById<TextView>(ViewIds.mortgageApprovedLabel).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(ViewIds.mortgageApprovedLabel).visibility = View.GONE
            }
        } ?: run {
            view.findViewById<TextView>(ViewIds.mortgageApprovedLabel).visibility = View.GONE
        }
    }

    /**
     * Shows the total image count as plain digits, including 0.
     */
    private fun bindPhotosCount(view: View, num: Int) {
        view.findViewById<AppCompatTextView>(ViewIds.photosCountText).text =
            num.toString()
    }

    /**
     * Formatting goes through the formatPrice extension with the context, so currency and number
     * style come from that helper, not from this binder.
     */
    private fun bindPrice(view: View, price: Long) {
        view.findViewById<AppCompatTextView>(ViewIds.priceText).text =
            price.formatPrice(price, view.context)
    }

    /**
     * Marks the listing as new only when it has a publish date newer than three days before now; a
     * null date and older dates both hide the label.
     */
    private fun bindPublishStatus(view: View, publishDate: Date?) {
        publishDate?.let {
            if (publishDate.isThreeDaysAgo()) {
                view.findViewById<AppCompatTextView>(ViewIds.newListingLabel).visibility =
                    View.VISIBLE
            } else {
                view.findViewById<AppCompatTextView>(ViewIds.newListingLabel).visibility =
                    View.GONE
            }
        } ?: run {
            view.findViewById<AppCompatTextView>(ViewIds.newListingLabel).visibility =
                View.GONE
        }
    }

    /**
     * When rating is enabled, a click on the rate container starts clickRateButton. When it is
     * disabled, the container is hidden.
     */
    private fun bindRate(view: View, showRate: Boolean, listing: Listing) {
        if (showRate) {
            view.findViewById<LinearLayoutCompat>(ViewIds.rateButtonContainer)
                .setOnSingleClick {
                    view.clickRateButton(listing = listing)
                }
        } else {
            view.findViewById<LinearLayoutCompat>(ViewIds.rateButtonContainer).visibility =
                View.GONE

        }
    }

    /**
     * Groups the action buttons on the card. Favourite and notes depend on their show flags; more
     * options, call and WhatsApp are always bound, and WhatsApp hides itself when there is no
     * number.
     */
    private fun bindUserActivities(
        view: View,
        listing: Listing,
        lifecycleOwner: LifecycleOwner,
        onNoteChanged: ((UserNote?) -> Unit),
        onRemovedFromFavorite: (() -> Unit),
        onMoreOptionClicked: ((Listing) -> Unit),
        showFavorite: Boolean,
        showNotes: Boolean
    ) {
        prepareFavoriteButton(
            showFavorite,
            view,
            listing,
            onRemovedFromFavorite
        )
        prepareNotesButton(
            showNotes,
            view,
            lifecycleOwner,
            listing,
            onNoteChanged
        )

        updateMoreButton(view, listing, onMoreOptionClicked)
        updateCallButton(view, listing)
        prepareWhatsappButton(view, listing)
    }

    /**
     * Uses the localized "rate" string as the quick-registration action name. The completion block
     * acts only when UserPreferences reports the Egypt market. There, it opens the CyraTra
     * generation screen if the after-lead feature is on, or the rating screen if it is off. For
     * other markets nothing happens after registration.
     */
    private fun View.clickRateButton(listing: Listing) {
        val quickRegActionName = context.getString(R.string.rate)
        QuickRegistrationDataController.startQuickRegistrationIfNeeded(
            context,
            quickRegActionName,
            listing
        ) {
            if (UserPreferences.getInstance().isEgypt(context)) {
                if (isAfterLeadGenerationAvailable(context)) {
                    // The generation screen gets a LeadListing built from the listing and the flag
                    // FROM_CARD_KEY = true under the "listing" key, the same extras that
                    // showAfterLeadGeneration sends.
                    val mappedListing = getMappedListingToLeaGenerationListing(listing)
                    Intent(context, CyraTraGenerationActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "listing" to mappedListing,
                                IntentExtraKey.FROM_CARD_KEY.key to true
                            )
                        )
                        context.startActivity(this)
                    }
                } else
                    context.startListingRatingActivity(listing.id)
            }
        }
    }

    /**
     * Walks down the chain of context wrappers until it finds an Activity. The Activity check must
     * come first, because an Activity is itself a ContextWrapper. A context that is neither, such
     * as an application context, ends in IllegalStateException.
     */
    private fun getActivity(context: Context): Activity =
        when (context) {
            is Activity -> context
            is ContextWrapper -> getActivity(context.baseContext)
            else -> throw IllegalStateException("Non Activity based context")
        }

    /**
     * Builds the public listing URL from the country's base URL, then the language code, then
     * "/listing/" and the id. For example, id 42 and language "en" give base + "en/listing/42". A
     * space and a newline are added so the message text follows on its own line.
     */
    private fun getListingLink(context: Context, listingId: Long?): String {
        val preferences = UserPreferences.getInstance()
        val languageCode = preferences.getLanguageCode(context)
        val listingLink =
            ApiClientConfig.getBaseUrl(preferences.getCountryId(context)) + languageCode + "/listing/${listingId}"

        return ("$listingLink \n")
    }

    /**
     * Puts the title in parentheses after the localized WhatsApp message text, giving "<message>
     * (<title>)".
     */
    private fun getListingMessageWithTitle(context: Context, title: String?): String {

        val message = context.getString(R.string.whatsAppMessageContent)
        return "$message ($title)"
    }

    /**
     * Copies the seller's logo thumb, name, email, creation date and listing and client counts
     * into a LeadListing. Every seller field becomes null when listing.user is null. The full
     * listing, its phones, its financial-aid URL and its category label are passed too.
     */
    private fun getMappedListingToLeaGenerationListing(listing: Listing): LeadListing {
        val listingId = listing.id
        val financialAidUrl = listing.financialAidURL
        val logoThumb = listing.user?.logo?.thumbnails?.thumb
        val userName = listing.user?.userName
        val userEmail = listing.user?.email
        val userCreatedDate = listing.user?.createdDate
        val userActiveListingCount = listing.user?.activeListingsCount
        val userClientServedCount = listing.user?.clientsServedCount
        val phones = listing.phones
        val listingType: String? = listing.categoryLabel
        return LeadListing(
            listingId,
            financialAidUrl,
            logoThumb,
            userName,
            userEmail,
            userCreatedDate,
            userActiveListingCount,
            userClientServedCount,
            phones,
            listing,
            listingType
        )
    }

    /**
     * The final message is the link line followed by the titled text, so the shared URL always
     * comes first.
     */
    private fun getWhatsAppMessage(context: Context, listing: Listing?) =
        getListingLink(context, listing?.id) + getListingMessageWithTitle(
            context,
            listing?.title
        )

    /**
     * Reads the seller's WhatsApp number through nullable links; any missing link yields null.
     */
    private fun getWhatsappNumber(listing: Listing) = listing.user?.whatsAppNumber?.phone?.number

    private fun hasWhatsappNumber(listing: Listing) = getWhatsappNumber(listing) != null

    /**
     * Both conditions must hold: the afterLeadGeneration feature flag and the Egypt market.
     * Outside that market the after-lead screen is never shown, even with the flag on.
     */
    private fun isAfterLeadGenerationAvailable(context: Context) =
        FeatureManager.getInstance(context)
            .isFeatureEnabled(FeatureFlag.afterLeadGeneration) && UserPreferences.getInstance()
            .isEgypt(context)

    /**
     * Compares against the same clock time three calendar days ago, not midnight. For example,
     * checked at 12:00 on the 10th, the cutoff is 12:00 on the 7th, so a date at 08:00 on the 8th
     * is newer (true) and 11:00 on the 7th is older (false).
     */
    private fun Date.isThreeDaysAgo(): Boolean {
        val threeDaysAgo = Calendar.getInstance()
        threeDaysAgo.add(Calendar.DAY_OF_YEAR, -3)
        return after(threeDaysAgo.time)
    }

    /**
     * Loads the URL into the image view with Glide, using centre-crop and a cross-fade. The third
     * parameter is hidden once the first image resource is ready. If the image view or its context
     * is null, nothing is requested.
     */
    private fun loadPhotoInImageView(
        url: String?,
        mainPhotoImageView: ImageView?,
        loadingProgress: ImageView?
    ) {
        val reqOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL) // To Cache the Images in all sizes
            .skipMemoryCache(false)
            .centerCrop() // Scale the Image
        mainPhotoImageView?.let {
            it.context?.let { it1 ->
                Glide.with(it1)
                    .load(url)
                    .transition(withCrossFade()) // Fade animation for the Image
                    .apply(reqOptions)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            loadingProgress?.visibility = View.GONE
                            // Returning false lets Glide go on and set the drawable on the target
                            // itself; the listener only hides the overlay.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide's default, so the
                            // overlay stays visible when loading fails.
                            return false
                        }

                    })
                    .into(it)
            }
        }
    }

    /**
     * Shows the favourite container and binds its state and click when showFavorite is true;
     * otherwise it hides the container and attaches no listener.
     */
    private fun prepareFavoriteButton(
        showFavorite: Boolean,
        view: View,
        listing: Listing,
        onRemovedFromFavorite: (() -> Unit)
    ) {
        if (showFavorite) {
            view.findViewById<LinearLayoutCompat>(ViewIds.favoriteButtonContainer).visibility =
                View.VISIBLE
            updateFavorite(view, listing, onRemovedFromFavorite)
        } else {
            view.findViewById<LinearLayoutCompat>(ViewIds.favoriteButtonContainer).visibility =
                View.GONE
        }
    }

    /**
     * For a non-empty URL it makes the container and the shadow overlay visible, then starts
     * loading; the shadow is passed as the view to hide once the image arrives. A null or empty
     * URL only hides the container.
     */
    private fun prepareMainPhoto(
        loadingProgress: ViewGroup?,
        mainPhotoImageVIew: ImageView?,
        shadowImageView: ImageView?,
        url: String?
    ) {
        if (url != null && url.isNotEmpty()) {
            loadingProgress?.visibility = View.VISIBLE
            shadowImageView?.visibility = View.VISIBLE
            loadPhotoInImageView(
                url,
                mainPhotoImageVIew,
                shadowImageView
            )
        } else {
            loadingProgress?.visibility = View.GONE
        }
    }

    /**
     * Mirrors prepareFavoriteButton for the notes container: it is shown and bound only when
     * showNotes is true.
     */
    private fun prepareNotesButton(
        showNotes: Boolean,
        view: View,
        lifecycleOwner: LifecycleOwner,
        listing: Listing,
        onNoteChanged: ((UserNote?) -> Unit)
    ) {
        if (showNotes) {
            view.findViewById<LinearLayoutCompat>(ViewIds.notesButtonContainer)
                .visibility = View.VISIBLE
            updateNote(view, listing, lifecycleOwner, onNoteChanged)
        } else {
            view.findViewById<LinearLayoutCompat>(ViewIds.notesButtonContainer).visibility =
                View.GONE
        }
    }

    /**
     * Binds the WhatsApp click only when a seller number exists; otherwise the container is
     * hidden.
     */
    private fun prepareWhatsappButton(view: View, listing: Listing) {
        if (hasWhatsappNumber(listing)) {
            updateWhatsappButtonAction(view, listing)
        } else {
            view.findViewById<LinearLayoutCompat>(ViewIds.whatsappButtonContainer).visibility =
                View.GONE
        }
    }

    /**
     * Sends the prepared message through ListingContactActions. In the result callback only code
     * 1005 is handled; every other code is ignored here.
     */
    private fun sendWhatsAppLead(view: View, listing: Listing?) {
        listing?.let {
            ListingContactActions.sendWhatsAppMessage(
                view.context,
                it,
                getWhatsAppMessage(view.context, it)
            ) { code, _ ->
                when (code) {
                    // status code telling that the user has to be logged out
                    1005 -> {
                        // The broadcast action name is read from a string resource, so receivers
                        // must register for that same resource value.
                        Intent(view.context.getString(R.string.intent_action_logout_required))
                            .apply {
                                view.context.sendBroadcast(this)
                            }
                    }

                }
            }
        }
    }

    /**
     * When the after-lead screen is unavailable, the click goes to trackListingView, which runs the
     * call action (a call request, the dialler or the phone chooser) and then tracks the lead.
     */
    private fun showAfterLeadGeneration(context: Context, listing: Listing) {
        // Uses the same feature and market check as the rate flow. Only when that check passes
        // does the call tap lead to the CyraTra generation screen; otherwise trackListingView
        // takes over.
        if (isAfterLeadGenerationAvailable(context)) {
            val mappedListing = getMappedListingToLeaGenerationListing(listing)
            Intent(context, CyraTraGenerationActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "listing" to mappedListing,
                        IntentExtraKey.FROM_CARD_KEY.key to true
                    )
                )
                context.startActivity(this)
            }
        } else
            ListingContactActions.trackListingView(listing, context)
    }

    /**
     * Opens the note editor sheet with the listing id under "listing_id" and the current note
     * under "user_note". The listener passed in is called when the sheet reports a change.
     */
    private fun startAddNoteFragment(context: Context, listing: Listing, onNoteChanged: (UserNote?) -> Unit) {
        AddNoteSheet().apply {
            setOnNoteChangedListener(onNoteChanged)
            arguments = Bundle().apply {
                putLong("listing_id", listing.id)
                putString("user_note", listing.note)
            }
        }
            .also {
                // The hosting activity is resolved with Hilt's FragmentComponentManager and cast
                // to AppCompatActivity; a host of any other type makes the cast throw.
                it.show(
                    (FragmentComponentManager.findActivity(context) as AppCompatActivity).supportFragmentManager,
                    "AddNoteBottomSheetFragment"
                )
            }
    }

    /**
     * Reads the saved quick-registration email at click time, since registration may have just
     * finished, and passes it with the listing id and FromCard = true to the rating screen.
     */
    private fun Context.startListingRatingActivity(listingId: Long) {
        val quickRegistrationEmail =
            QuickRegistrationDataController.getSharedInstance().getQuickRegistrationEmail(this)
        Intent(this, ListingRatingActivity::class.java).apply {
            putExtra("LISTING_ID", listingId)
            putExtra("FromCard", true)
            putExtra(
                "QUICK_REGISTRATION_EMAIL",
                quickRegistrationEmail
            )
            startActivity(this)
        }
    }

    /**
     * Passes the whole Listing as a Serializable under the LISTING key of ResultKind, then shows
     * the sheet on the host activity's fragment manager, resolved the same way as in
     * startAddNoteFragment.
     */
    private fun startMoreOptionsFragment(context: Context, listing: Listing) {
        CardMoreOptionsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ResultKind.LISTING.key, listing)
            }
        }
            .also {
                it.show(
                    (FragmentComponentManager.findActivity(context) as AppCompatActivity).supportFragmentManager,
                    "MoreOptionBottomSheetFragment"
                )
            }
    }

    /**
     * Chooses the call mode when the card is bound. The mode is "request call" when isCallRequest
     * is true or the phone list is empty, and "call" when isCallRequest is false and there is at
     * least one phone. For example, isCallRequest = null with phones = [p] matches neither branch,
     * so actionType stays "" and the button text is not changed.
     */
    private fun updateCallButton(view: View, listing: Listing) {
        var actionType = ""
        if (listing.isCallRequest == true || listing.phones?.isEmpty() == true) {
            actionType = ContactAction.REQUEST_CALL.key
            view.findViewById<AppCompatTextView>(ViewIds.callButtonText).text =
                view.context.getString(R.string.request_call)
            view.findViewById<AppCompatImageView>(ViewIds.callButtonIcon)
                .setImageResource(R.drawable.ic_phone_blue)
        } else if (listing.isCallRequest == false && !listing.phones.isNullOrEmpty()) {
            actionType = ContactAction.CALL.key
            view.findViewById<AppCompatTextView>(ViewIds.callButtonText).text =
                view.context.getString(R.string.call)
        }
        // Re-enabled on every bind because the click below disables the container; without this, a
        // recycled card would keep a disabled button from an earlier tap.
        view.findViewById<LinearLayoutCompat>(ViewIds.callButtonContainer).isEnabled = true
        view.findViewById<LinearLayoutCompat>(ViewIds.callButtonContainer).setOnClick {
            val popUpActivity = view.context
            it.isEnabled = false
            // The listing is recorded with ActivityTracker before quick registration starts, so it
            // is recorded even if registration is not finished.
            ActivityTracker.getInstance(popUpActivity)
                .trackListingSaved(listing)

            val quickRegActionName =
                actionType
            // Registration needs a real Activity, so getActivity unwraps the view's context and
            // throws if no Activity is found.
            QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                getActivity(popUpActivity),
                quickRegActionName,
                listing
            ) {
                // The same condition is checked again inside the callback, against the listing's
                // current fields rather than the actionType captured at bind time.
                if (listing.isCallRequest == true || listing.phones?.isEmpty() == true) {
                    ListingContactActions.trackRequestCallClick(popUpActivity)
                    ToastUtils.showToast(
                        popUpActivity,
                        popUpActivity.getString(R.string.sending_listing_call_request)
                    )
                    ListingContactActions.requestCall(popUpActivity, listing)

                    // A missing section id defaults to 1 before it is mapped to a property-type
                    // name for the lead event.
                    val listingType = listing.section?.id ?: 1
                    logListingLead(
                        popUpActivity,
                        bundleOf(
                            leadType to requestCall,
                            leadSourcePage to searchResults,
                            propertySection to findListingType(listingType),
                            propertyCategory to listing.categoryLabel,
                            vallaTo to listing.featuredType?.label,
                            insideCompound to listing.isProjectOrUnit
                        )
                    )
                } else {
                    // Every case that is not a call request goes to showAfterLeadGeneration,
                    // including the case where isCallRequest is null.
                    showAfterLeadGeneration(popUpActivity, listing)
                }
            }
        }
    }

    /**
     * Shows the note text when it is non-empty and hides the container for null or empty notes. On
     * a details card the separator is toggled the opposite way, so exactly one of note and
     * separator is shown.
     */
    private fun updateCardNote(note: String?, view: View, isDetailsCard: Boolean) {
        if (note != null && note.isNotEmpty()) {
            view.findViewById<LinearLayoutCompat>(ViewIds.noteContainer)?.visibility =
                View.VISIBLE
            view.findViewById<AppCompatTextView>(ViewIds.noteText)?.text = note
            if (isDetailsCard) {
                view.findViewById<View>(ViewIds.noteSeparator).visibility = View.GONE
            }
        } else {
            view.findViewById<LinearLayoutCompat>(ViewIds.noteContainer)?.visibility =
                View.GONE
            if (isDetailsCard) {
                view.findViewById<View>(ViewIds.noteSeparator).visibility =
                    View.VISIBLE
            }
        }

    }

    /**
     * Sets the heart icon from the listing's favourite state for the current country. On click it
     * checks that state again: removal waits for the server callback, while adding updates the
     * icon and flag at once.
     */
    private fun updateFavorite(
        view: View,
        listing: Listing,
        onRemovedFromFavorite: (() -> Unit)
    ) {
        val preferences = UserPreferences.getInstance()
        if (listing.isFavorite(preferences.getCountryId(view.context))) {
            view.findViewById<AppCompatImageView>(ViewIds.favoriteIcon).setImageDrawable(
                ContextCompat.getDrawable(view.context, R.drawable.ic_heart_fill_red)
            )
        } else {
            view.findViewById<AppCompatImageView>(ViewIds.favoriteIcon).setImageDrawable(
                ContextCompat.getDrawable(view.context, R.drawable.ic_fav_blue)
            )
        }

        view.findViewById<LinearLayoutCompat>(ViewIds.favoriteButtonContainer).setOnClick {

            val preferences = UserPreferences.getInstance()
            if (listing.isFavorite(preferences.getCountryId(view.context))) {
                FavoriteActions.removeFavorite(
                    view.context,
                    listing
                ) { isRemoved ->
                    if (isRemoved) {
                        // The flag, the outline icon and the removal callback are only changed or
                        // called after the removal succeeds, so the caller can drop the card from
                        // a favourites list.
                        listing.isFavorite = false
                        view.findViewById<AppCompatImageView>(ViewIds.favoriteIcon)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.ic_fav_blue
                                )
                            )
                        onRemovedFromFavorite.invoke()
                    } else {
                        // On failure the user sees a toast, and both the filled icon and the true
                        // flag are set again so the card stays consistent with the server.
                        view.context.showToastText(
                            text = view.context.getString(R.string.delete_from_favorite_failed)
                        )
                        view.findViewById<AppCompatImageView>(ViewIds.favoriteIcon)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.ic_heart_fill_red
                                )
                            )
                        listing.isFavorite = true
                    }
                }
            } else {
                // Adding is optimistic: addFavorite takes no result callback, so the flag and the
                // filled heart are set right away.
                FavoriteActions.addFavorite(view.context, listing)
                listing.isFavorite = true
                view.findViewById<AppCompatImageView>(ViewIds.favoriteIcon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.ic_heart_fill_red
                        )
                    )
            }
        }
    }

    /**
     * Makes the label visible, then picks its text: a null label keeps the current text, both
     * owner-sold labels show the localized "direct from owner" string, and any other label is
     * shown as it is.
     */
    private fun updateFeatureLabel(view: View, featuredType: FeaturedType?) {
        val context = view.context
        view.findViewById<AppCompatTextView>(ViewIds.featuredLabel)?.let {
            it.visibility = View.VISIBLE
        }
        when (featuredType?.label) {
            null -> Unit

            "SOLD_BY_OWNER", "SOLD_BY_OWNER_SPONSORED" -> {
                view.findViewById<AppCompatTextView>(ViewIds.featuredLabel).text =
                    context.getString(R.string.direct_from_owner)
            }

            else -> {
                view.findViewById<AppCompatTextView>(ViewIds.featuredLabel).text =
                    featuredType.label
            }
        }
    }

    /**
     * Clicking the container always opens the more-options sheet for this listing.
     */
    private fun updateMoreButton(
        view: View,
        listing: Listing,
        onMoreOptionClicked: ((Listing) -> Unit)
    ) {
        view.findViewById<LinearLayoutCompat>(ViewIds.moreButtonContainer).setOnClickListener {
            startMoreOptionsFragment(
                view.context,
                listing
            )
        }
    }

    /**
     * Fills the note preview first, then binds the notes button. isDetailsCard defaults to false,
     * which is the value used by prepareNotesButton.
     */
    private fun updateNote(
        view: View,
        listing: Listing,
        lifecycleOwner: LifecycleOwner,
        onNoteChanged: ((UserNote?) -> Unit),
        isDetailsCard: Boolean = false
    ) {
        updateCardNote(
            listing.note,
            view,
            isDetailsCard
        )

        view.findViewById<LinearLayoutCompat>(ViewIds.notesButtonContainer)?.apply {
            setOnClickListener {
                // The container is disabled before the sheet is requested and enabled again right
                // after the request returns.
                view.findViewById<LinearLayoutCompat>(ViewIds.notesButtonContainer).apply {
                    this?.isEnabled = false
                }
                startAddNoteFragment(view.context, listing, onNoteChanged)

                view.findViewById<LinearLayoutCompat>(ViewIds.notesButtonContainer).apply {
                    this?.isEnabled = true
                }
            }
        }

    }

    /**
     * After the quick-registration gate for the WhatsApp action, it sends the message and then
     * logs a WhatsApp lead with the same properties as the call-request lead. A missing section id
     * defaults to 1 here as well.
     */
    private fun updateWhatsappButtonAction(view: View, listing: Listing) {
        view.findViewById<LinearLayoutCompat>(ViewIds.whatsappButtonContainer).setOnClickListener {
            val popUpActivity = view.context
            QuickRegistrationDataController.startQuickRegistrationIfNeeded(
                popUpActivity,
                ContactAction.WHATSAPP.key,
                listing
            ) {
                sendWhatsAppLead(view, listing)

                val listingType = listing.section?.id ?: 1
                logListingLead(
                    view.context,
                    bundleOf(
                        leadType to whatsapp,
                        leadSourcePage to searchResults,
                        propertySection to findListingType(listingType),
                        propertyCategory to listing.categoryLabel,
                        vallaTo to listing.featuredType?.label,
                        insideCompound to listing.isProjectOrUnit
                    )
                )
            }
        }
    }
}
