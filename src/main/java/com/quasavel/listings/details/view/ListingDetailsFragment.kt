/*
 * Fills a listing details screen from the listing held by the activity-scoped
 * ListingDetailsViewModel: header actions, title block, attribute rows, a collapsible markdown
 * description, finance and agent sections, contact buttons and a swipeable photo pager with dot
 * indicators. onViewCreated reads the listing into the listing field first and then binds each
 * section in a fixed order. onResume rebuilds the photo pager and its dots on every resume. A
 * second, fragment-scoped ListingViewModel built from the same listing serves favorites, sharing
 * and seller details, and ListingActionsViewModel wires the call and WhatsApp buttons. The
 * adapter, dot array and page transformer share state through fields, so the adapter must exist
 * before the dots and transformer read its item count.
 */
package com.quasavel.listings.details.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.quasavel.android.R
import com.quasavel.app_sections.search.searchResult.photos.PhotosActivity
import com.quasavel.application.QuasavelApplication
import com.quasavel.listings.details.model.Attribute
import com.quasavel.listings.details.model.Listing
import com.mikhaellopez.circularimageview.CircularImageView

import dagger.hilt.android.internal.managers.FragmentComponentManager

import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin

import java.util.Locale

import views.ViewIds

import photo.PhotoAdapter

import app.listing.detail2.ListingViewModel
import app.listingdetails2.ListingActionsViewModel
import app.listingdetails2.ListingDetailsViewModel
import app.notes.editor.AddNoteSheet
import app.listing.extras.ListingExtraKey
import app.analytics6.AppRestarter
import app.util.contextOrApplication
import app.util.formatDateWithSuffix
import app.util.formatLong
import app.util.isSetInPreferences
import app.util.loadResource
import app.util.loadUrl
import app.util.openUri
import app.util.parseUri
import app.util.setOnClick
import app.util.showToastText

import currency.CurrencyHelper

class ListingDetailsFragment : Fragment() {
    /**
     * Recreated on each resume by setupPhotoSlider. setupDots and the page transformers read its
     * itemCount, so it must be assigned before either runs, or the lateinit access throws.
     */
    private lateinit var photosSliderViewPagerAdapter: PhotoAdapter
    /**
     * Index of the first pager item. Both page transformers add the extra pageMargin shift while
     * the pager sits on it.
     */
    private var firstPagePosition = 0
    /**
     * Never reassigned in this class, so every dot loop starts at index 0 and dot 0 is the one lit
     * when the dots are rebuilt.
     */
    private var currentDotIndex = 0
    /**
     * Shared with the host activity, so the listing and attributes come from whatever the activity
     * stored there.
     */
    private val listingDetailsViewModel: ListingDetailsViewModel by activityViewModels()
    /**
     * Top and bottom dot margins both stay 0, so only marginStart and marginEnd space the dots.
     */
    private var marginTop = 0
    private var marginBottom = 0
    private val contactViewModel: ListingActionsViewModel by viewModels()
    /**
     * Prices at or below this value count as missing and show the call-for-price text.
     */
    private var zeroPrice = 0L
    /**
     * Compared with index % columnCount, so rows 0, 2, 4 and so on get the striped background.
     */
    private var zeroValue = 0
    private var zeroIndex = 0
    private var dotCount: Int? = 0
    /**
     * One slot per photo, filled by addDots. resetDotAt and activateDot skip null slots through
     * the safe call.
     */
    private var dotViews: Array<ImageView?> = arrayOfNulls(0)
    /**
     * showClientsServed shows only counts above this value, so a count of zero stays hidden.
     */
    private var clientsThreshold = 0
    private var listing: Listing? = null
    private val minPhotoCount = 1
    private val offsetFromEnd = 1
    private val offscreenPageLimit = 1
    /**
     * Extra horizontal shift in pixels that the page transformers apply while the pager is on its
     * first or last item.
     */
    private val pageMargin = 70f
    private val unusedSpanCount = 2
    private val marginStart = 4
    private val marginEnd = 4
    private val columnCount = 2

    /**
     * Created lazily on first access, which in onViewCreated happens inside setupHeader, after
     * loadListing has already run.
     */
    private val detailsViewModel: ListingViewModel by viewModels {
        // the listing has to be loaded before the factory is built
        loadListing()
        ListingViewModel.ListingViewModelFactory(listing)
    }
    /**
     * Start of the hidden description tail. It matches the 100-character preview cut in
     * setDescriptionText.
     */
    private val maxPreviewLength = 100

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_listing_details, container, false)
    }

    /**
     * The pager and dots are rebuilt on every resume, so returning from PhotosActivity creates a
     * new adapter and a new set of dots.
     */
    override fun onResume() {
        super.onResume()

        setupPhotosAndDots()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // loadListing must come first because every step below reads the listing field; while it
        // is null, those steps leave their views hidden or at their defaults.
        loadListing()
        setupHeader()
        showTitleBlock()
        showAttributes()
        showDescription()
        showFinancialAid()
        setupSpecialAgent()
        showDetailsSections()
        showWhatsApp()
        showRequestCall()
        showCallButton()
        // Runs last and hands the loaded listing to AppRestarter. Nothing happens when the listing
        // is null.
        openListingDetailsScreen()
    }

    // reads the listing shared through the activity's view model
    private fun loadListing() {
        listing = listingDetailsViewModel.getListing()
    }

    private fun setupHeader() {
        setupFavoriteButton()
        setupShareButton()
        setupContactClick()
    }

    private fun setupPhotosAndDots() {
        setupPhotoSlider()
        setupDots()
    }

    /**
     * Keeps the dot row in step with the pager. count is captured at registration, so it matches
     * the dot array built in the same setupDots call.
     */
    private inner class OnPageChangeCallback(
        private val count: Int,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        /**
         * Resets every dot from currentDotIndex up to count, then lights the selected one. With 4
         * photos and page 2 selected, dots 0 to 3 turn inactive and then dot 2 turns active.
         */
        override fun onPageSelected(position: Int) {
            for (i in currentDotIndex until count) {
                resetDotAt(i)
            }
            activateDot(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Sends the full photo list, the tapped index and the listing to PhotosActivity as extras
     * under the ListingExtraKey keys.
     */
    private fun openPhotosScreen(
        photos: ArrayList<String>,
        selectedIndex: Int,
    ) {
        val intent = Intent(requireContext(), PhotosActivity::class.java)
        intent.putStringArrayListExtra(ListingExtraKey.PHOTOS_URLS.key, photos)
        intent.putExtra(ListingExtraKey.SELECTED_PHOTO_INDEX.key, selectedIndex)
        intent.putExtra(ListingExtraKey.LISTING.key, listing)
        startActivity(intent)
    }

    /**
     * isFavorite may return null. Only an explicit true shows the filled heart; anything else
     * shows the outline icon.
     */
    private fun updateFavoriteState() {
        if (detailsViewModel.isFavorite(requireContext()) == true) {
            showHeartIcon()
        } else {
            showFavoriteIcon()
        }
    }

    private fun showAddress() {
        val address = listing?.address

        // Without an address, the container keeps the visibility set in the layout.
        if (address != null) {
            requireView().findViewById<ConstraintLayout>(ViewIds.address_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.address_text).text = address
        }
    }

    private fun showTitleBlock() {
        setTitleAndDate()
        showPrice()
        showTitle()
        showAddress()
    }

    private fun showTitle() {
        listing?.title?.let {
            requireView().findViewById<TextView>(ViewIds.title_text).visibility = View.VISIBLE

            requireView().findViewById<TextView>(ViewIds.title_text).text = it
        }
    }

    /**
     * Wires contact_button to open the note sheet for the view model's listing. When that listing
     * is null, the button gets no listener.
     */
    private fun setupShareButton() {
        val listing = detailsViewModel.listing

        if (listing != null) {
            requireView().findViewById<LinearLayoutCompat>(ViewIds.contact_button)?.setOnClickListener {
                // The button is disabled only while showAddNoteSheet runs and is re-enabled as
                // soon as that call returns.
                requireView().findViewById<LinearLayoutCompat>(ViewIds.contact_button)?.isEnabled = false

                showAddNoteSheet(requireContext(), listing)

                requireView().findViewById<LinearLayoutCompat>(ViewIds.contact_button)?.isEnabled = true
            }
        }
    }

    private fun setupFavoriteButton() {
        // Sets the icon from the stored favorite state before wiring clicks, so the first render
        // matches it.
        updateFavoriteState()
        requireView().findViewById<LinearLayoutCompat>(ViewIds.favoriteButtonContainer).setOnClick {
            onFavoriteClicked()
        }
    }

    /**
     * Tapping an existing favorite goes through toggleFavoriteAction to remove it. Otherwise
     * contactSeller is called, the flag is set to true and the heart appears at once, without
     * waiting for any result.
     */
    private fun onFavoriteClicked() {
        if (detailsViewModel.isFavorite(requireContext()) == true) {
            toggleFavoriteAction()
        } else {
            detailsViewModel.contactSeller(requireContext())
            detailsViewModel.setFavorite(true)
            showHeartIcon()
        }
    }

    private fun showAddNoteSheet(
        context: Context,
        listing: Listing,
    ) {
        // Passes the listing id and its existing note to AddNoteSheet under the keys listing_id
        // and user_note.
        val bottomSheetFragment = AddNoteSheet()
        val bundle = Bundle()
        bundle.putLong("listing_id", listing.id)
        bundle.putString("user_note", listing.note)

        bottomSheetFragment.arguments = bundle

        (FragmentComponentManager.findActivity(context) as AppCompatActivity).supportFragmentManager
            .let { bottomSheetFragment.show(it, "AddNoteBottomSheetFragment") }
    }

    private fun showAttributes() {
        // Clears the container first so that a repeated call does not duplicate rows. One row is
        // then inflated per attribute, and its index is passed along for striping.
        requireView().findViewById<LinearLayout>(ViewIds.attributes_container).removeAllViews()
        val attributes = listingDetailsViewModel.getAttributes(requireContext())

        attributes.forEachIndexed { i, attribute ->
            logAttribute(attribute)
            val oneRow: View = layoutInflater.inflate(R.layout.list_item_listing_details, null, false)
            bindAttributeRow(oneRow, attribute, i)
            requireView().findViewById<LinearLayout>(ViewIds.attributes_container).addView(oneRow)
        }
    }

    private fun logAttribute(attribute: Attribute) {
        val sectionId = listing?.section?.id
        val isYearBuilt = attribute.customField?.name == "year-built"
    }

    private fun bindAttributeRow(
        itemLayout: View,
        attribute: Attribute,
        index: Int,
    ) {
        bindAttributeName(itemLayout, attribute)
        bindAttributeValue(itemLayout, attribute)
        setRowBackground(itemLayout, index)
    }

    private fun bindAttributeName(
        itemLayout: View,
        attribute: Attribute,
    ) {
        // When the preference is set, the field's label is used as is. Otherwise the raw name gets
        // its first character title-cased, so bedrooms becomes Bedrooms. A null customField leaves
        // the label null.
        val label =
            if (isSetInPreferences()) {
                attribute.customField?.label
            } else {
                attribute.customField
                    ?.name
                    ?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
            }

        itemLayout.findViewById<TextView>(R.id.textViewItemName)?.text = label
    }

    private fun bindAttributeValue(
        itemLayout: View,
        attribute: Attribute,
    ) {
        itemLayout.findViewById<TextView>(R.id.textViewItemValue)?.text =
            attribute.translatedValue
    }

    private fun setRowBackground(
        itemLayout: View,
        index: Int,
    ) {
        // Index 0, 2, 4 get gray_light_1; odd rows keep the layout's own background.
        if (index % columnCount == zeroValue) {
            itemLayout.findViewById<ConstraintLayout>(R.id.item)?.background =
                ContextCompat.getDrawable(itemLayout.context, R.color.gray_light_1)
        }
    }

    private fun setTitleAndDate() {
        // Builds text of the form property type title, a space-dot-space separator, then the
        // publish date formatted with a suffix.
        val titleAndDate = listing?.propertyType?.title + " . " + listing?.publishDate?.formatDateWithSuffix(contextOrApplication())

        requireView().findViewById<TextView>(ViewIds.title_and_date_text).visibility = View.VISIBLE

        requireView().findViewById<TextView>(ViewIds.title_and_date_text).text = titleAndDate
    }

    private fun showRequestCall() {
        // The request_call label replaces the layout text when the listing asks for call requests
        // or has an empty phone list. A null phone list does not count as empty.
        if (listing?.isCallRequest == true || listing?.phones?.isEmpty() == true) {
            requireView().findViewById<TextView>(ViewIds.request_call_text).text = requireContext().getString(R.string.request_call)
        }
    }

    private fun showCallButton() {
        // Call button behaviour is delegated to ListingActionsViewModel, which receives the
        // listing even when it is null.
        contactViewModel.bindPrimaryClick(
            context = requireContext(),
            primaryActionButtonFrameLayout = requireView().findViewById<FrameLayout>(ViewIds.callFrameLayout),
            listing = listing,
        )
    }

    private fun showListingsCount() {
        // Shown only when the count is non-null, as the number followed by the listings string.
        detailsViewModel.activeListingsCount?.let {
            val count = it.toInt()
            requireView().findViewById<TextView>(ViewIds.listings_count_text).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.listings_count_text).text =
                "$count ${requireContext().getText(R.string.listings)}"
        }
    }

    /**
     * Appends to listings_count_text, so it must run after showListingsCount. With 12 listings and
     * 5 clients, the text becomes the listings part followed by ", 5" and the clients-served
     * string.
     */
    private fun showClientsServed() {
        detailsViewModel.clientsServedCount?.let {
            val count = it.toInt()
            if (count > clientsThreshold) {
                requireView().findViewById<TextView>(ViewIds.listings_count_text).apply {
                    visibility = View.VISIBLE
                    text = text.toString() + ", $count ${requireContext().getText(R.string.clients_served)} "
                }
            }
        }
    }

    private fun showUserName() {
        val name = detailsViewModel.userFullName

        if (name != null) {
            requireView().findViewById<CircularImageView>(ViewIds.imageViewUserLogo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.user_name_text).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.user_name_text).text = name
        }
    }

    private fun showUserLogo() {
        // The placeholder icon is set first and replaced only when a small logo URL exists.
        requireView().findViewById<CircularImageView>(ViewIds.imageViewUserLogo).loadResource(R.drawable.ic_user_icon)
        detailsViewModel.logoSmallUrl?.let { requireView().findViewById<CircularImageView>(ViewIds.imageViewUserLogo).loadUrl(it) }
    }

    private fun setupContactClick() {
        // Wires shareLayout, not the contact button, to shareListing.
        requireView().findViewById<LinearLayoutCompat>(ViewIds.shareLayout).setOnClickListener {
            detailsViewModel.shareListing(requireContext())
        }
    }

    private fun showPrice() {
        // A null price is treated as zeroPrice, so null, zero and negative prices all show
        // call_for_price. A positive price shows the formatLong output followed by the currency
        // name.
        val priceText = if ((listing?.price ?: zeroPrice) > zeroPrice) "${listing?.price?.formatLong()} ${CurrencyHelper.currencyName(contextOrApplication())}" else resources.getString(R.string.call_for_price)
        requireView().findViewById<TextView>(ViewIds.price_text).text = priceText
    }

    private fun showDescription() {
        // A null description becomes an empty string, which stays under the limit and is rendered
        // as is, with read-more hidden.
        val description = listing?.description.orEmpty()

        val cleanDescription = setDescriptionText(description)

        renderMarkdown(cleanDescription)
    }

    private fun renderMarkdown(description: String) {
        // Builds a new Markwon instance on each call, with the HTML plugin, so inline HTML in the
        // description is rendered as well.
        val markwon =
            Markwon
                .builder(QuasavelApplication.getAppContext())
                .usePlugin(HtmlPlugin.create())
                .build()

        markwon.setMarkdown(requireView().findViewById(ViewIds.description_markdown), description)
    }

    private fun setDescriptionText(description: String): String {
        // Descriptions over 120 characters are cut to 100 plus " ..."; those of 101 to 120
        // characters are shown whole. For a 150-character text, the preview holds characters 0 to
        // 99 and the hidden tail holds characters 100 to 149, 50 in all.
        val charsNumber = 120
        // Hidden up front so that it appears only when the text is actually cut.
        requireView().findViewById<TextView>(ViewIds.description_read_more).visibility = View.GONE

        var shortDescription = description
        var longDescription = ""

        if (description.length > charsNumber) {
            shortDescription = description.substring(zeroIndex, 100) + " ..."
            longDescription = description.substring(maxPreviewLength)

            requireView().findViewById<TextView>(ViewIds.description_read_more).visibility = View.VISIBLE
        }

        setReadMoreToggle(shortDescription, longDescription)

        return shortDescription
    }

    private fun setReadMoreToggle(
        shownText: String,
        hiddenText: String,
    ) {
        // Captured by the click lambda, so each call starts collapsed with its own flag.
        var isReadMore = false
        requireView().findViewById<TextView>(ViewIds.description_read_more).setOnClickListener {
            if (isReadMore) {
                renderMarkdown(shownText)
                requireView().findViewById<TextView>(ViewIds.description_read_more).text = getString(R.string.read_more)
            } else {
                // Expanding drops the " ..." marker before appending the tail, so preview plus
                // tail rebuild the full description.
                renderMarkdown(shownText.removeSuffix(" ...") + hiddenText)
                requireView().findViewById<TextView>(ViewIds.description_read_more).text = getString(R.string.read_less)
            }
            isReadMore = !isReadMore
        }
    }

    private fun setupFinancialAidClick(url: String) {
        requireView().findViewById<TextView>(ViewIds.financial_aid_button).setOnClickListener {
            // The finance lead event is sent only when the listing has an id. The URL is opened
            // either way, and a URL for which parseUri returns null does nothing.
            listing?.id?.let { listingDetailsViewModel.sendFinanceLeadEvent(requireContext(), it) }
            url.parseUri()?.openUri(requireContext())
        }
    }

    private fun showFinancialAid() {
        val financialAidURL = listing?.financialAidURL

        val shouldShowFinanceButton = listingDetailsViewModel.shouldShowFinanceButton(requireContext())

        // Both the view model's flag and a non-null URL are needed. Otherwise the container keeps
        // the visibility set in the layout.
        if (shouldShowFinanceButton) {
            financialAidURL?.let {
                requireView().findViewById<ConstraintLayout>(ViewIds.financial_aid_container).visibility = View.VISIBLE

                setupFinancialAidClick(it)
            }
        }
    }

    private fun setupSpecialAgent() {
        // The agent block and its map click are set up only when the view model reports a valid
        // location.
        if (listingDetailsViewModel.hasValidLocation()) {
            requireView().findViewById<LinearLayout>(ViewIds.special_agent_layout).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.special_agent_logo).setOnClickListener {
                // The safe call skips starting the map when the fragment is no longer attached.
                context?.startActivity(listingDetailsViewModel.buildMapIntent())
            }
        }
    }

    private fun hideSpecialAgentLogo() {
        // Hides the logo, name and listing count when the user name contains any of three markers.
        // It runs after the steps that made them visible, so its hiding takes effect.
        if (detailsViewModel.userFullName?.contains("@agency.example") == true || detailsViewModel.userFullName?.contains("Projects Directory") == true || detailsViewModel.userFullName?.contains("@partner.example") == true) {
            requireView().findViewById<CircularImageView>(ViewIds.imageViewUserLogo).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.user_name_text).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.listings_count_text).visibility = View.GONE
        }
    }

    private fun setupPhotoSlider() {
        // images may be null and is passed to PhotoAdapter as is. A tap opens PhotosActivity at
        // the tapped position.
        val images = listing?.photosUrls
        photosSliderViewPagerAdapter =
            PhotoAdapter(images, requireContext()) { position, photosList ->
                openPhotosScreen(photosList, position)
            }
        requireView().findViewById<ViewPager2>(ViewIds.photos_pager).adapter = photosSliderViewPagerAdapter
    }

    private fun setupDots() {
        // Order matters here: dotViews is sized before addDots and resetDotAt index into it, and
        // the callback receives the same count.
        val count = photosSliderViewPagerAdapter.itemCount
        dotCount = count
        dotViews = arrayOfNulls(count)
        addDots(dotViews, count)
        registerPageListener(count)
        configurePager()

        setPageTransformer2()
    }

    private fun addDots(
        dots: Array<ImageView?>,
        count: Int,
    ) {
        requireView().findViewById<LinearLayout>(ViewIds.dots_container).removeAllViews()

        // With no photos, no dot is added. Otherwise each new dot starts inactive and then dot 0
        // is lit.
        if (count > currentDotIndex) {
            for (i in currentDotIndex until count) {
                dots[i] = ImageView(requireContext())
                resetDotAt(i)
                requireView().findViewById<LinearLayout>(ViewIds.dots_container).addView(dots[i], createLayoutParams())
            }

            activateDot(currentDotIndex)
        }
    }

    private fun resetDotAt(index: Int) {
        dotViews[index]?.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.not_active_view_pager_dots),
        )
    }

    private fun activateDot(index: Int) {
        dotViews[index]?.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.active_view_pager_dots),
        )
    }

    private fun createLayoutParams(): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            // setMargins takes pixels: 4 px on each side and 0 at the top and bottom.
            setMargins(marginStart, marginTop, marginEnd, marginBottom)
        }

    private fun registerPageListener(count: Int) {
        requireView().findViewById<ViewPager2>(ViewIds.photos_pager).registerOnPageChangeCallback(
            OnPageChangeCallback(count),
        )
    }

    private fun configurePager() {
        with(
            requireView().findViewById<ViewPager2>(ViewIds.photos_pager),
        ) {
            // Turning off clipping lets neighbouring pages draw outside the pager's padding. A
            // limit of 1 keeps the page on each side laid out so it can show.
            clipToPadding = false
            clipChildren = false
            // The label is needed because, inside with(), the bare name resolves to ViewPager2's
            // own offscreenPageLimit.
            offscreenPageLimit = this@ListingDetailsFragment.offscreenPageLimit
        }
    }

    private fun setPageTransformer2() {
        // getDimension returns pixels, so the spacing is the visible slice of the next item plus
        // the current item's horizontal margin.
        val spaceBetweenPages =
            resources.getDimension(
                R.dimen.viewpager_next_item_visible,
            ) + resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        requireView().findViewById<ViewPager2>(ViewIds.photos_pager).setPageTransformer(
            createPageTransformer(spaceBetweenPages),
        )
    }

    private fun createPageTransformer(spaceBetweenPages: Float): ViewPager2.PageTransformer = ViewPager2.PageTransformer { page, position ->
        if (photosSliderViewPagerAdapter.itemCount != minPhotoCount) {
            if (page.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                transformPageRight(page, position, spaceBetweenPages)
            } else {
                transformPageLeft(page, position, spaceBetweenPages)
            }
        }
    }

    private fun transformPageLeft(
        page: View,
        position: Float,
        spaceBetweenPages: Float,
    ) {
        // position is the page's offset from the centre: 0 for the current page and 1 for the
        // next. Middle items use -space * position, so with space 40 the next page moves by -40.
        val currentPosition = requireView().findViewById<ViewPager2>(ViewIds.photos_pager).currentItem
        when (currentPosition) {
            // On the first item, every page moves a further 70 px left, so the next page gets -70
            // - 40 = -110. On the last item, pages move 70 px right, giving 70 - 40 = 30 at
            // position 1.
            firstPagePosition -> page.translationX = -pageMargin +
                    -spaceBetweenPages * position

            photosSliderViewPagerAdapter.itemCount - offsetFromEnd -> page.translationX =
                pageMargin - spaceBetweenPages *
                        position

            else -> page.translationX = -spaceBetweenPages * position
        }
    }

    private fun transformPageRight(
        page: View,
        position: Float,
        spaceBetweenPages: Float,
    ) {
        val currentPosition = requireView().findViewById<ViewPager2>(ViewIds.photos_pager).currentItem
        when (currentPosition) {
            // Mirror of transformPageLeft. With space 40, the first item gives 70 + 40 * position,
            // the last gives -70 + 40 * position, and all others give 40 * position.
            firstPagePosition -> page.translationX = pageMargin + spaceBetweenPages *
                    position

            photosSliderViewPagerAdapter.itemCount - offsetFromEnd -> page.translationX =
                -pageMargin - -spaceBetweenPages *
                        position

            else -> page.translationX = spaceBetweenPages * position
        }
    }

    private fun toggleFavoriteAction() {
        // The icon follows the result of deleteListing. On success the flag clears and the outline
        // icon shows; on failure a toast appears and the favorite state is kept.
        detailsViewModel.deleteListing(requireContext()) { success ->
            if (success) {
                detailsViewModel.setFavorite(false)
                showFavoriteIcon()
            } else {
                context?.let { it.showToastText(it.getString(R.string.delete_from_favorite_failed)) }
                showHeartIcon()
                detailsViewModel.setFavorite(true)
            }
        }
    }

    private fun showFavoriteIcon() {
        // The delete callback can arrive after the fragment is removed, so icon updates are
        // skipped when the fragment is not added.
        if (!isAdded) return

        requireView().findViewById<AppCompatImageView>(ViewIds.favorite_icon).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_like_blue_search_card))
    }

    private fun showWhatsApp() {
        contactViewModel.bindWhatsAppButton(
            context = requireContext(),
            whatsAppButton = requireView().findViewById<FrameLayout>(ViewIds.whatsAppFrameLayout),
            listing = listing,
        )
    }

    private fun showHeartIcon() {
        if (isAdded) {
            requireView().findViewById<AppCompatImageView>(ViewIds.favorite_icon)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_heart_fill_red,
                    ),
                )
        }
    }

    private fun showDetailsSections() {
        showSectionLayout()
        showListingsCount()
        showClientsServed()
        showUserLogo()
        showUserName()
        hideSpecialAgentLogo()
    }

    private fun showSectionLayout() {
        requireView().findViewById<LinearLayout>(ViewIds.section_layout).visibility = View.VISIBLE
    }

    private fun openListingDetailsScreen() {
        listing?.let {
            // A null isProjectOrUnit counts as false and goes to openListing.
            if (it.isProjectOrUnit == true) {
                AppRestarter.openProject(requireContext(), it)
            } else {
                AppRestarter.openListing(requireContext(), it)
            }
        }
    }

    companion object
}
