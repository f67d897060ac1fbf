/*
 * Shows one child listing of a project's property type, with a spinner that switches between that
 * type's listings. Data enters through the activity-scoped SharedViewModel: each shared-project
 * emission stores the listing id, option ids and spinner numbers, then starts a load on
 * PropertiesTypeChildrenViewModel. The loaded Listing arrives through that view model's LiveData
 * in showOnLoadedListing, which shows the content and fills every section in a fixed order.
 * Picking a spinner entry replaces listingId and loads again, and a load error shows the retry
 * layout. The handlers share the mutable listing and listingId fields, which are set only by loads
 * and selections.
 */
package com.quasavel.projects.children_details

import android.annotation.SuppressLint
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.notes.NoteActivity
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.app_sections.common.base.ui.view.fragment.BaseFragment
import com.quasavel.app_sections.common.listings.details.photos.ListingDataProvider
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.listings.view_controllers.listings.common.photos.PhotosActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.lib.web_service.web_service_vars_manager.manager.core.WebServiceVarsManager
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.view.ListingPhotosPagerAdapter
import com.quasavel.listings.details.view.PhotoPagerListener
import com.quasavel.projects.details.ProjectDetailsViewModel
import com.quasavel.projects.shared.SharedViewModel
import com.quasavel.utilities.CurrencyHelper
import com.quasavel.utilities.messages.showToast
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import common.utils.extensions.currentLanguage
import common.utils.extensions.formatPrice
import common.utils.extensions.formatPublishDate
import common.utils.extensions.isRightToLeft
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_properties_type_children.view.*

class PropertiesTypeChildrenFragment : BaseFragment(), ListingDataProvider {

    private lateinit var rootView: View
    private lateinit var propertiesTypeChildrenViewModel: PropertiesTypeChildrenViewModel
    // Holds the most recently loaded listing. It stays null until the first load succeeds, and all
    // binding helpers read it rather than taking it as a parameter.
    private var listing: Listing? = null
    // Starts at 0 and is overwritten by each shared-project emission and each spinner selection.
    // The retry, share, notes and email actions all use it.
    private var listingId: Int? = 0
    private var typeId: Int? = 0
    private var typeName: String? = ""
    private var unitLabel: String? = null
    // Kept parallel to spinnerNumbers: spinner position i loads the listing whose id is
    // optionIds[i].
    private var optionIds: ArrayList<Int>? = null
    private var spinnerNumbers: ArrayList<Int>? = null
    // Compared with the loaded listing's section id in populateAttributes.
    private val sectionId: Int = 2

    // Obtained with ViewModelProvider(this), so it is scoped to this fragment. sharedViewmodel is
    // scoped to the host activity and is shared with other fragments there.
    private lateinit var projectDetailsViewModel: ProjectDetailsViewModel
    private val sharedViewmodel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_properties_type_children, container, false)
        projectDetailsViewModel = ViewModelProvider(this).get(ProjectDetailsViewModel::class.java)

        // The observer runs only once viewLifecycleOwner is at least started, which happens after
        // onCreateView has returned. By then propertiesTypeChildrenViewModel has been assigned
        // further down, so this lambda can use it. Each emission repeats the whole setup.
        sharedViewmodel.getSharedProject().observe(viewLifecycleOwner) { sharedProject ->
            listingId = sharedProject.listingId
            typeId = sharedProject.typeId
            typeName = sharedProject.typeName
            optionIds = sharedProject.optionIds
            spinnerNumbers = sharedProject.spinnerNumbers

            // A null listingId skips the load, but the loading view is still shown below.
            listingId?.let { propertiesTypeChildrenViewModel.loadListing(it.toLong()) }

            showLoading()
            prepareViewModel()
            // Must run before setupSpinner, because the spinner row text appends unitLabel.
            loadUnitLabel()
            setupSpinner()

        }
        val userId = UserPreferences.getInstance().getUserId(requireContext())

        // A new instance is built directly on every view creation from the stored user id and the
        // context, rather than taken from a ViewModelProvider.
        propertiesTypeChildrenViewModel = PropertiesTypeChildrenViewModel(userId, requireContext())

        // The favorite, share and note icons stay hidden until a listing loads (showEditBtn). This
        // keeps shareListing and openNotes from running while listing or listingId is still unset.
        hideImageButtons()

        // Requires the host to be a ContentActivity. Any other host makes this cast throw.
        val toolbar = activity as ContentActivity
        toolbar.supportActionBar?.hide()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    // Runs on every shared-project emission. Each run installs a new adapter that reads the
    // current spinnerNumbers and unitLabel fields when the spinner asks for views.
    private fun setupSpinner() {
        rootView.spinner_properties_types.background
            .setColorFilter(
                ContextCompat.getColor(requireContext(), android.R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        // The observer registration methods below do nothing, so changes to spinnerNumbers reach
        // the spinner only when a new adapter is installed.
        rootView.spinner_properties_types.adapter = object : SpinnerAdapter {
            override fun getCount(): Int {
                // A null list counts as zero entries.
                return spinnerNumbers?.size ?: 0
            }

            @SuppressLint("SetTextI18n")
            override fun getDropDownView(
                position: Int,
                p1: View?,
                p2: ViewGroup?
            ): View {
                // A new row is inflated on every call and the recycled view p1 is ignored. This is
                // why the ViewHolder lint check is suppressed on getView.
                val dropDownView = layoutInflater.inflate(R.layout.spinner_item_simple, null)
                val titleTextView = dropDownView.findViewById<TextView>(R.id.title_text_view)
                // Locale.ENGLISH keeps the digits ASCII whatever the device language. An entry of
                // 3 shows as "3", a space, then the unit label.
                titleTextView.text =
                    String.format(Locale.ENGLISH, "%1d", spinnerNumbers?.get(position)) + " " + unitLabel
                return dropDownView
            }

            override fun getItem(position: Int): Any {
                // Returns 0 when there is no list.
                return spinnerNumbers?.get(position) ?: 0
            }

            @SuppressLint("ViewHolder", "SetTextI18n")
            override fun getView(position: Int, p1: View?, p2: ViewGroup?): View {
                val selectedView = layoutInflater.inflate(R.layout.simple_spinner_item_light, null).apply {
                    findViewById<TextView>(android.R.id.text1)?.text = String.format(
                        Locale.ENGLISH,
                        "%1d",
                        spinnerNumbers?.get(position)
                    ) + " " +unitLabel
                }
                return selectedView
            }

            override fun isEmpty(): Boolean {
                return spinnerNumbers?.isEmpty() ?: true
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getItemViewType(position: Int): Int {
                return position
            }

            override fun getViewTypeCount(): Int {
                return 1
            }

            override fun hasStableIds(): Boolean {
                return false
            }

            override fun registerDataSetObserver(observer: DataSetObserver?) {
            }

            override fun unregisterDataSetObserver(observer: DataSetObserver?) {
            }
        }
        // Selects the first entry without an animation. The listener attached next still decides
        // which listing loads when the selection changes.
        rootView.spinner_properties_types.setSelection(0, false)
        rootView.spinner_properties_types.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position i shows the loading view, then loads optionIds[i]. For example,
                    // position 1 loads the second option id. updateListingId ignores a null id, so
                    // a null optionIds triggers no load.
                    propertiesTypeChildrenViewModel.showLoadingView(rootView.loadingViewLayout)
                    propertiesTypeChildrenViewModel.startLoadingAnimation(requireContext(), rootView.loadingViewLayout)
                    updateListingId(optionIds?.get(position))
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
    }

    private fun setupPhotoPager() {
        // reverseIfRightToLeft reverses the listing's own photo list in place. For right-to-left
        // layouts, the list the pager and gallery get is listing.photosUrls itself, now reversed.
        val listingPhotos: ArrayList<String>? = listing?.photosUrls?.let {
            this.reverseIfRightToLeft(it)
        }
        val videoURL: String? = listing?.videoURL
        val videoImage: String? = listing?.videoImageURL

        rootView.img_listing_pager.adapter  = ListingPhotosPagerAdapter(listingPhotos, videoURL, videoImage, childFragmentManager, object : PhotoPagerListener{
            override fun openPhotoGallery() {
                // Opens the full-screen gallery at the page the pager currently shows.
                this@PropertiesTypeChildrenFragment.openPhotoGallery(listingPhotos!!, rootView.img_listing_pager.currentItem)
            }


        })
        rootView.img_listing_pager.adapter?.notifyDataSetChanged()
        if (this.resources.getBoolean(R.bool.right_to_left)) {
            // The adapter count is one past the last index, and ViewPager clamps it to the last
            // page. So right-to-left readers start at the far end of the reversed list, which is
            // its first photo.
            rootView.img_listing_pager.currentItem = rootView.img_listing_pager.adapter?.count ?: 0
        } else {
            rootView.img_listing_pager.currentItem = 0
        }
    }

    private fun setupMapButton() {
        if (listing?.hasValidLatLong() == true) {
            // Builds a map query from latitude and longitude, followed by the title in
            // parentheses, and opens it with ACTION_VIEW in whatever app handles the URI.
            val strUri =
                "http://maps.google.com/maps?q=loc:" + listing?.locationLatitude.toString() + "," + listing?.locationLongitude.toString() + " (" + listing?.title + ")"
            val mapsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(strUri))

            rootView.txt_view_main_map_on_map.setOnClickListener {
                requireContext().startActivity(mapsIntent)
            }
        } else {
            rootView.ll_map_container.visibility = View.GONE
            // Replaces any listener left from an earlier listing. After a spinner switch, a tap
            // can then no longer open the previous listing's coordinates.
            rootView.txt_view_main_map_on_map.setOnClickListener{}
        }
    }


    private fun setupVideoPlayer() {
        if (!listing?.videoURL.isNullOrEmpty()) {
            rootView.video_listing.visibility = View.VISIBLE
            // Registers the player view as a lifecycle observer, tying it to the fragment's
            // lifecycle.
            lifecycle.addObserver(rootView.video_listing)
            rootView.video_listing.c(object : AbstractYouTubePlayerListener() {
                override fun h(youTubePlayer: YouTubePlayer) {
                    super.h(youTubePlayer)
                    // the video id is the "v" query parameter, or else the last path segment
                    val videoId =
                        Uri.parse(listing?.videoURL!!).let { it.getQueryParameter("v") ?: it.lastPathSegment } ?: ""
                    youTubePlayer.g(videoId, 0f)
                    youTubePlayer.pause()
                }
            })
        } else {
            rootView.video_listing.visibility = View.GONE

        }
    }


    // Like the next three helpers, this appends one name/value row to the attributes container.
    // They must run after populateAttributes, which clears the container first and would otherwise
    // remove them.
    private fun addAreaItem() {
        val areaItem = layoutInflater.inflate(R.layout.list_item_listing_details, null, false)
        areaItem.findViewById<TextView>(R.id.textViewItemName)?.text = getString(R.string.area)
        areaItem.findViewById<TextView>(R.id.textViewItemValue)?.text =
            String.format("%s %s", listing?.area.toString(), resources.getString(R.string.area_unit))
        rootView.listing_attributes_container.addView(areaItem)
    }

    private fun addPaymentMethodItem() {
        val viewItem = layoutInflater.inflate(R.layout.list_item_listing_details, null, false)
        viewItem.findViewById<TextView>(R.id.textViewItemName)?.text = getString(R.string.payment_method)
        viewItem.findViewById<TextView>(R.id.textViewItemValue)?.text = listing?.paymentMethod
        rootView.listing_attributes_container.addView(viewItem)

    }

    private fun addSellerItem() {
        val viewItem = layoutInflater.inflate(R.layout.list_item_listing_details, null, false)
        viewItem.findViewById<TextView>(R.id.textViewItemName)?.text = getString(R.string.seller)
        viewItem.findViewById<TextView>(R.id.textViewItemValue)?.text = listing?.sellerRole
        rootView.listing_attributes_container.addView(viewItem)

    }

    private fun addViewItem() {
            val viewItem = layoutInflater.inflate(R.layout.list_item_listing_details, null, false)
            viewItem.findViewById<TextView>(R.id.textViewItemName)?.text = getString(R.string.view)
            viewItem.findViewById<TextView>(R.id.textViewItemValue)?.text = listing?.listingView
            rootView.listing_attributes_container.addView(viewItem)
    }

    // Returns the same list instance it was given, reversed in place when the layout is
    // right-to-left. Calling it twice on one list restores the original order.
    private fun reverseIfRightToLeft(listingImages: ArrayList<String>): ArrayList<String> {
        return listingImages.apply {
            if (isRightToLeft()) {
                reverse()
            }
        }
    }


    // Implements ListingDataProvider. It passes the photo URLs and the start index to
    // PhotosActivity as intent extras.
    override fun openPhotoGallery(listingPhotos: ArrayList<String>, selectedPhotoIndex: Int) {
        requireContext().startActivity(Intent(requireContext(), PhotosActivity::class.java).apply {
            putStringArrayListExtra("PHOTOS_URLS", listingPhotos)
            putExtra("SELECTED_PHOTO_INDEX", selectedPhotoIndex)
        })
    }

    // A null id is ignored and leaves the current listing in place. Otherwise listingId is updated
    // before the load, so retry and contact actions use the new id.
    private fun updateListingId(newListingId: Int?) {
        newListingId?.let {
            listingId = it
            propertiesTypeChildrenViewModel.loadListing(it.toLong())
        }
    }

    private fun loadUnitLabel() {
        // Reads the unit label through the WebServiceVarsManager singleton, which is fetched with
        // the activity context.
        unitLabel = WebServiceVarsManager.getInstance(requireActivity(), null)
            .getUnitLabel(requireActivity())
    }


    // Set up once per view. setupRetryBtn later replaces the retry listener after each successful
    // load.
    private fun setupClickListeners() = rootView.apply {
        img_view_share_listing.setOnClickListener { shareListing() }
        img_view_favorite.setOnClickListener { addToOrRemoveFromFavorites() }
        img_view_editable_note.setOnClickListener { openNotes() }
        img_view_back.setOnClickListener { onBackPressed() }
        btn_view_retry.setOnClickListener { reloadPage() }
        btn_view_close.setOnClickListener { onBackPressed() }

    }

    private fun prepareViewModel() {
        // These observers are added again on every shared-project emission, each time bound to the
        // current view lifecycle.
        propertiesTypeChildrenViewModel.getListingLiveData().observe(viewLifecycleOwner, this::showOnLoadedListing)
        propertiesTypeChildrenViewModel.getErrorLiveData().observe(viewLifecycleOwner, this::handleLoadError)
    }

    private fun addToOrRemoveFromFavorites() {
        propertiesTypeChildrenViewModel.toggleFavorite(requireContext(), rootView.img_view_favorite, listing)
    }

    // Both the back icon and the close button of the error view navigate back through this call.
    private fun onBackPressed() = rootView.findNavController().popBackStack()

    private fun reloadPage() {
        listingId?.let { propertiesTypeChildrenViewModel.loadListing(it.toLong()) }
    }

    // Relies on a loaded listing and a set listingId. The share icon only becomes visible once a
    // load succeeds.
    private fun shareListing() = projectDetailsViewModel.shareListing(listing!!, requireContext(), listingId!!)

    private fun openNotes() {
        // Adds a note-change listener to whatever NoteActivity instance the LiveData provides.
        // When a note changes, it stores the text on the listing and redraws the note section
        // here.
        NoteActivity.getInstance()
            .observe(viewLifecycleOwner) { noteActivity ->
                noteActivity?.setOnNoteChangedListener { note: UserNote? ->
                    listing?.userNote = note?.note
                    val userNote = note?.note
                    propertiesTypeChildrenViewModel.showUserNote(
                        userNote,
                        rootView.listingNoteContainer,
                        rootView.textViewListingNote,
                        listing
                    )
                }
            }

        // Opens the note editor for the current listing id. When the listing has no note, the
        // editor gets an empty text.
        startActivity(
            NoteActivity.createIntent(
                requireContext(),
                listingId!!.toLong(),
                listing?.note ?: ""
            )
        )
    }

    // The order of steps matters. Content is shown and the action icons revealed first.
    // populateAttributes clears the attributes container before the four fixed rows are appended.
    // The video is set up last.
    private fun showOnLoadedListing(loadedListing: Listing) {
        this.listing = loadedListing
        showContent()
        showEditBtn()
        propertiesTypeChildrenViewModel.setupActionIcons(requireContext(), rootView.img_view_favorite, rootView.img_view_editable_note)
        setupBottomBtns(loadedListing)
        setupRetryBtn()
        setupMapButton()
        setupPhotoPager()
        bindListingDetails()
        populateAttributes()
        addAreaItem()
        addViewItem()
        addSellerItem()
        addPaymentMethodItem()
        propertiesTypeChildrenViewModel.setupDescription(listing, rootView.read_more, requireContext(), rootView.textViewListingDescription)
        propertiesTypeChildrenViewModel.setupListedBy(listing, rootView.textViewUsername, requireContext(), rootView.imageViewUserLogo, rootView.listingListedBy
        , rootView.viewDescriptionBottomSeparator)
        setupVideoPlayer()
    }

    // Despite the name, this reveals the favorite, share and note icons together.
    private fun showEditBtn() {
        rootView.img_view_favorite.visibility = View.VISIBLE
        rootView.img_view_share_listing.visibility = View.VISIBLE
        rootView.img_view_editable_note.visibility = View.VISIBLE
    }

    private fun setupBottomBtns(listing: Listing) {
        propertiesTypeChildrenViewModel.setupBottomButtons(rootView.consumerBottomButtonsContainer)
        setupFavoriteButton()
        setupContactBtns(listing)
    }

    private fun setupFavoriteButton() {
        // The starting heart comes from the view model's favorite state, and listing.favorite is
        // kept in step with it.
        if (propertiesTypeChildrenViewModel.isFavorite()) {
            rootView.img_view_favorite?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_heart_fill_red
                )
            )

            listing?.favorite = true
        } else {
            rootView.img_view_favorite?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_heart_stroke_light
                )
            )
            listing?.favorite = false
        }

        // The observer added here is attached each time a listing is bound.
        propertiesTypeChildrenViewModel.getDeleteFavoriteLiveData().observe(viewLifecycleOwner, this::onFavoriteAction)

    }

    // Receives the result of removing a favorite. On success it shows the empty heart. On failure
    // it shows a toast and restores the filled heart with favorite = true, so the icon and the
    // field agree.
    private fun onFavoriteAction(isDeleted: Boolean) {
        if (isDeleted) {
            listing?.favorite = false
            rootView.img_view_favorite?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_heart_stroke_light
                )
            )

        } else {
            val errorMessage = getString(R.string.delete_from_favorite_failed)
            showToast(errorMessage)
            listing?.favorite = true
            rootView.img_view_favorite?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_heart_fill_red
                )
            )

        }
    }

    private fun setupContactBtns(listing: Listing) {
        // The call button is set up only when the listing has both a phones value and an
        // isCallRequest value. If either is null, the button is left as it is.
        listing.phones?.let { phoneNumbers ->
            listing.isCallRequest?.let { allowPhoneCall ->
                val phoneCall: TextView = rootView.buttonCallConsumerTextView
                projectDetailsViewModel.setupCallButton(allowPhoneCall, phoneNumbers, phoneCall, requireContext(), listing)
            }
        }

        val emailButton = rootView.ButtonEmailConsumer
        val whatsAppLayout = rootView.consumerWhatsAppLayout
        // The WhatsApp setup also receives the email button along with its own layout.
        projectDetailsViewModel.setupWhatsAppButton(requireContext(), whatsAppLayout, listing, emailButton)

        val emailLayout = rootView.ConsumerEmailLayout
        projectDetailsViewModel.setupEmailButton(emailLayout, requireContext(), listing, listingId!!)

    }

    private fun bindListingDetails() {
        // The publish date is formatted in the app's current language. The address fills both the
        // header and the map section.
        rootView.txt_view_publish_date.text =listing?.publishDate?.let { it -> formatPublishDate(it, currentLanguage()) }
        rootView.txt_view_main_address.text = listing?.address
        rootView.listing_map_address.text = listing?.address
        rootView.txt_view_area.text =
            String.format("%s %s", listing?.area.toString(), resources.getString(R.string.area_unit))

        val price = listing?.price
        // A positive price is shown formatted, followed by the currency label for the current
        // language. A price of 0 or below shows the call-for-price text. The price must be
        // non-null here.
        val priceString = if (price!! > 0) {
            listing?.let { formatPrice(it.price) } +
                    " " + CurrencyHelper.getCurrencyLabel(currentLanguage())
        } else {
            resources.getString(R.string.call_for_price)
        }

        rootView.txt_view_price.text = priceString

        val numberOfRooms = listing?.numberOfRooms
        val numberOfBaths = listing?.numberOfBaths

        // The rooms and baths containers are made visible only when the listing has a value for
        // them.
        if (numberOfRooms != null) {
            rootView.rooms_number_container.visibility = View.VISIBLE
            rootView.txt_view_number_of_rooms.text = numberOfRooms.toString()
        }

        if (numberOfBaths != null) {
            rootView.baths_number_container.visibility = View.VISIBLE
            rootView.txt_view_number_of_bathrooms.text = numberOfBaths.toString()
        }
    }

    private fun setupRetryBtn() {
        // Replaces the reloadPage listener from setupClickListeners. After a load, retry also
        // hides the error view and shows the loading view before loading again.
        rootView.btn_view_retry.setOnClickListener(this::onRetryBtnClicked)
    }

    private fun onRetryBtnClicked(view: View) {
        propertiesTypeChildrenViewModel.hideErrorView(rootView.errorLoadingLayoutContainer)
        propertiesTypeChildrenViewModel.showLoadingView(rootView.loadingViewLayout)
        listingId?.let { propertiesTypeChildrenViewModel.loadListing(it.toLong()) }
    }

    private fun handleLoadError(error: Throwable) {
        // Shows the error layout in place of the loading view. The error itself is not shown.
        rootView.errorLoadingLayoutContainer.visibility = View.VISIBLE
        rootView.loadingViewLayout.visibility = View.GONE
    }

    // Hides the scroll content and the bottom buttons while a load is running. showContent
    // reverses this.
    private fun showLoading() {
        propertiesTypeChildrenViewModel.showLoadingView(rootView.loadingViewLayout)
        propertiesTypeChildrenViewModel.startLoadingAnimation(requireContext(), rootView.loadingViewLayout)
        rootView.scroll_properties_type_children.visibility = View.GONE
        rootView.ll_buttons_container.visibility = View.GONE

    }

    private fun showContent() {
        rootView.loadingViewLayout.visibility = View.GONE
        rootView.errorLoadingLayoutContainer.visibility = View.GONE
        rootView.scroll_properties_type_children.visibility = View.VISIBLE
        rootView.ll_buttons_container.visibility = View.VISIBLE

    }

    private fun hideImageButtons() = rootView.apply {
        img_view_favorite.visibility = View.GONE
        img_view_share_listing.visibility = View.GONE
        img_view_editable_note.visibility = View.GONE
    }



    // Rebuilds the attribute rows from scratch, so a spinner switch leaves no rows from the
    // previous listing.
    private fun populateAttributes() {
        rootView.listing_attributes_container.removeAllViews()
        listing?.attributes?.forEach { attribute ->
            // listings of this section stop at the year-built attribute
            if (listing?.section?.id == sectionId && attribute.customField?.name == "year-built") {
                // This is a non-local return from populateAttributes, because forEach is inline.
                // It skips year-built and every attribute after it, not just that one.
                return
            }

            val listingAttributesCont = rootView.listing_attributes_container
            layoutInflater.inflate(
                R.layout.list_item_listing_details,
                null,
                false
            ).apply {
                // Right-to-left layouts show the field's label. Otherwise the field name is shown
                // with its first character in title case, so "bedrooms" becomes "Bedrooms". A null
                // or empty name is shown unchanged.
                findViewById<TextView>(R.id.textViewItemName)?.text =
                    if (isRightToLeft()
                    ) {
                        attribute.customField?.label
                    } else {
                        val name = attribute.customField?.name
                        if (!name.isNullOrEmpty()) {
                            val firstCharacter = name[0]
                            val firstCharacterLabel =
                                if (Character.isLowerCase(firstCharacter)) {
                                    firstCharacter.titlecase(Locale.getDefault())
                                } else {
                                    firstCharacter.toString()
                                }
                            firstCharacterLabel + name.substring(
                                1
                            )
                        } else {
                            name
                        }
                    }

                findViewById<TextView>(R.id.textViewItemValue)?.text =
                    attribute.translatedValue
            }.also { attributeItemView ->
                listingAttributesCont.addView(attributeItemView)
            }

        }
    }

    companion object
}
