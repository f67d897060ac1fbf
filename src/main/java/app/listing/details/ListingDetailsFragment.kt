/*
 * Shows a read-only preview of a listing being added or edited, filling each row from LiveData
 * held in ListingPreviewStore and letting rows open their own bottom-sheet editors. onCreateView
 * inflates the layout and gets the activity-scoped PhotoUploadViewModel. It then registers
 * observers on the view lifecycle and wires the click listeners, and onStart rebuilds the photo
 * pager from the store. Several store fields feed more than one row: the section choice shapes the
 * combined property-type title, the market-status row and, through FilterHelper, which detail rows
 * are visible. Finish type and mortgage option together decide whether the mortgage row stays or
 * the mortgage choice is reset and the flow moves on. A true ready-to-update flag hands control to
 * the host preview activity.
 */
package app.listing.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.addinfo.AddInfoDialogFragment
import app.bathroom.BathroomDataModel
import app.addlisting.bedroom.BedroomDataModel
import app.addlisting.propertytype.PropertyTypeDialogFragment as PropertyTypeInMarketDialog
import app.addlisting.propertytype.PropertyTypeInMarketOption
import app.area.model.NamePair
import app.area.ui.Area
import app.extensions.disableWithDimming
import app.extensions.enableWithFullAlpha
import app.extensions.formatInt
import app.extensions.setDebouncedClickListener as setDebouncedClick
import app.extensions.showBottomSheetIfNotAdded
import app.finishtype.FinishTypeBottomSheet
import app.finishtype.FinishTypeDataModel
import app.floor.BuildYearDataModel as DeliveryDateDataModel
import app.floor.FloorSelectDialog
import app.floor2.FloorSheetFragment
import app.listing.photos.PhotoUploadViewModel
import app.listing2.ListingDialogFragment
import app.listing2.ListingInfo
import app.listing4.AddListingSession
import app.listing4.FilterHelper
import app.listing4.LayoutIdHolder
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ListingMode
import app.listing4.ListingPreviewStore
import app.listing4.StringIds
import app.listing4.ViewIds
import app.mortgage.availability.MortgageAvailabilityDialog
import app.mortgage.availability.MortgageAvailabilityOption
import app.mortgage2.MortgageOption
import app.neighborhood.NeighborhoodPickerSheet
import app.photos.PhotoItem
import app.photos.PhotoPickerDialog
import app.propertytype.PropertyTypeDataModel
import app.propertytype.SubPropertyTypeSheet
import app.reasons.ReasonsBottomSheet
import app.section.SectionTypeDataModel
import addlisting.floors.FloorDataModel
import addlisting.floors.FloorsDialogFragment
import app.viewtype.ViewTypeModel
import app.viewtype.ViewTypeSheetFragment
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.ListingPreviewActivity
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.PhotosActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import payment.PaymentOptionDataModel
import payment.PaymentOptionsFragment
import place.Place
import propertyfilter.PropertyTypeSheet
import java.util.regex.Matcher
import java.util.regex.Pattern
import ui.pickers.ItemClickListener
import ui.pickers.PhotoPagerAdapter

class ListingDetailsFragment : Fragment() {
    /**
     * Obtained in onCreateView from the activity's ViewModelProvider, so it is shared with other
     * fragments of the same activity; observePhotos must run after it is assigned.
     */
    private lateinit var viewModel: PhotoUploadViewModel
    companion object {
        /**
         * Only used as DEFAULT_PHOTO_INDEX - DEFAULT_PHOTO_INDEX, which gives 0 as the fallback
         * pager position when the pager has no adapter.
         */
        private const val DEFAULT_PHOTO_INDEX = 1
        /**
         * A section whose getId() equals this value shows the in-market row; any other section id
         * hides it.
         */
        private const val MARKET_STATUS_ID = 1
        /**
         * Capture group read by getMatchedGroup; each pattern in extractVideoId puts the video id
         * in group 1.
         */
        private const val VIDEO_ID_GROUP_INDEX = 1
        /**
         * Returned by priceId; a mortgage option with this id never counts as luxury in
         * isLuxuryPropertyListing.
         */
        private const val LUXURY_PRICE_ID = 4
        /**
         * These three values form propertyTypeId, the mortgage option ids that can count as
         * luxury.
         */
        private val PROPERTY_TYPES_1 = 1
        private val PROPERTY_TYPES_2 = 2
        private val PROPERTY_TYPES_3 = 3

        /**
         * Request code passed with the PhotosActivity intent in openPhotoViewer.
         */
        private const val REQUEST_PHOTOS = 10

    }
     /**
      * Recomputed on each access but always returns REQUEST_PHOTOS.
      */
     private val photoRequestCode: Int
         get() = REQUEST_PHOTOS


    /**
     * Compared with the tapped page index in both pager listeners. This class only reads it, so it
     * keeps its initial 0: a tap on page 0 opens the photo picker and a tap on a higher page opens
     * the viewer.
     */
    private var selectedPhotoIndex: Int = 0


    /**
     * Start offset handed to cueVideo; this class never changes it, so a cued video starts at 0
     * seconds.
     */
    private var mStartSeconds: Float = 0f

    /**
     * Wraps LUXURY_PRICE_ID for the luxury check.
     */
    private val priceId: Int
            get() =LUXURY_PRICE_ID
    /**
     * Builds a new three-element list on each access; isLuxuryPropertyListing only tests
     * membership in it.
     */
    private val propertyTypeId: ArrayList<Int> get() = arrayListOf(
        PROPERTY_TYPES_1,
        PROPERTY_TYPES_2,
        PROPERTY_TYPES_3
    )

    /**
     * Finish type ids that count as luxury; the match is exact and case-sensitive because `in` on
     * a String list uses equals.
     */
    private val luxuryId: ArrayList<String> get() = arrayListOf("LUX", "SUPER_LUX", "EXTRA_SUPER_LUX")

    /**
     * Runs once from onCreateView, not as an observer, so it reflects the session user at view
     * creation only.
     */
    private fun setupLocation(view: View) {
        val repository = AddListingSession.sessionInstance

        // The session user's name is placed in the phone number row.
        view.findViewById<TextView>(ViewIds.textViewListingPhoneNumber).text = repository.user.name

        // Seeds the preview store with a one-entry phone list holding the user's name, so later
        // steps see that entry.
        ListingPreviewStore.setPhoneNumbersList(arrayListOf(NamePair(repository.user.name, "")))

    }

    /**
     * Builds the rejection hint by wrapping the localized `here` word in underline and font tags.
     * String.replace changes every occurrence, and if `here` does not occur in the sentence the
     * text stays plain.
     */
    private fun setupRejectionMessage(mView: View) {
        val w = mView.context.getString(StringIds.please_dont_forget)
        // The same string resource is looked up twice: once as the search text and once as the
        // content inside the tags.
        val text = w.replace(mView.context.getString(StringIds.here), "<u><font color='#f9a825'>" + mView.context.getString(
            StringIds.here) + "</font></u>")
        // FROM_HTML_MODE_LEGACY turns the inserted tags into spans, so the TextView shows styled
        // text rather than raw markup.
        mView.findViewById<TextView>(ViewIds.RejectionReasonsMessageTextView).text =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Entry point for every tap handler, called once at the end of onCreateView after all
     * observers are registered; it fans out to the grouped setup methods.
     */
    private fun setupClickListeners(mView: View) {
        setupRejectionMessage(mView)
        setupLocationClicks(mView)
        setupSectionClicks(mView)
        setupPhotoRelatedClicks(mView)
    }

    /**
     * Both handlers open a sheet through showBottomSheetIfNotAdded, which takes the host as
     * AppCompatActivity; the host must be one, or the cast throws on tap.
     */
    private fun setupPhotoRelatedClicks(mView: View) {
        // The rejection hint doubles as a button that opens the reasons sheet.
        mView.findViewById<TextView>(ViewIds.RejectionReasonsMessageTextView).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = ReasonsBottomSheet())
        }
        // A debounced click on the pager itself opens the photo picker; taps on single pages go
        // through the adapter's ItemClickListener instead.
        mView.findViewById<ViewPager>(ViewIds.viewPagerListingPhotos).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = PhotoPickerDialog())
        }
    }

    /**
     * The description row opens ListingDialogFragment with the session language index and 0 as its
     * second argument.
     */
    private fun setupInfoClicks(mView: View) {
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingDescriptionContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = ListingDialogFragment(AddListingSession.sessionInstance.localization.language.index, 0))
        }
    }

    /**
     * Delivery date, mortgage and payment rows each open their own selection sheet.
     */
    private fun setupSectionClicks(mView: View) {
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingDeliveryDateContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = FloorSelectDialog())
        }

        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingMortgageContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = MortgageAvailabilityDialog())
        }
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingPaymentOptionsContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = PaymentOptionsFragment())
        }
    }

    /**
     * Wires the combined property-type/section row and the in-market row to their sheets.
     */
    private fun setupPropertyTypeClicks(mView: View) {
        mView.findViewById<RelativeLayout>(ViewIds.propertyTypeAndSectionContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = SubPropertyTypeSheet())
        }
        mView.findViewById<RelativeLayout>(ViewIds.propertyTypeAndSectionContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = SubPropertyTypeSheet())
        }
        // The in-market row opens the imported PropertyTypeDialogFragment under its alias
        // PropertyTypeInMarketDialog.
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingPropertyTypeInMarketContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = PropertyTypeInMarketDialog())
        }
    }

    /**
     * Floor (single floor) and floors (count) rows have separate containers and separate sheets.
     */
    private fun setupFloorClicks(mView: View) {
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutFloorContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = FloorSheetFragment())
        }
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutFloorsContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = FloorsDialogFragment())
        }
    }

    /**
     * Basic details, finish type, view type and landmark rows each open a sheet; the landmark row
     * opens AddInfoDialogFragment, which the video row also uses.
     */
    private fun setupDetailClicks(mView: View) {
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingBasicDetailsContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = PropertyTypeSheet())
        }
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingFinishTypeContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity, sheet = FinishTypeBottomSheet())
        }
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingViewContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = ViewTypeSheetFragment())
        }
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingLandmarkContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = AddInfoDialogFragment())
        }
    }

    /**
     * Groups five setup calls; despite its name it wires detail, floor, property type, address and
     * description taps.
     */
    private fun setupLocationClicks(mView: View) {
        setupDetailClicks(mView)
        setupFloorClicks(mView)
        setupPropertyTypeClicks(mView)
        setupMapLocationClicks(mView)
        setupInfoClicks(mView)
    }

    /**
     * The address row opens the neighborhood picker; setupAddress and setupNeighborhoodFirst dim
     * this container once an address arrives.
     */
    private fun setupMapLocationClicks(mView: View) {
        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingAddressContainer).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity,sheet = NeighborhoodPickerSheet())
        }
    }


    /**
     * Observer registration happens here on viewLifecycleOwner, so each observer is dropped when
     * the view is destroyed and added again on the next onCreateView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val mView = inflater.inflate(LayoutIds.listing_details, container, false)

        // Must come before observePhotos, which reads viewModel.photosLiveData.
        viewModel = ViewModelProvider(requireActivity()).get(PhotoUploadViewModel::class.java)

        // Order matters where two observers share a row: observeAddress is registered before
        // observeAddressDetails on the same neighborhood data, so the second one's text is what
        // remains after each emission.
        updatePlayerVisibility(mView)
        observeVideoLink(mView)
        observeOwnerPhone(mView)
        observeListingFields(mView)
        observeTitle(mView)
        observeOwnerInfo(mView)
        observeAddress(mView)
        observeAddressDetails(mView)
        // setupLocation is a one-time write, unlike its neighbors, which register observers.
        setupLocation(mView)
        observePhotos(mView)
        observeSecondaryFields(mView)

        // Listeners come last, after every observer has had its chance to hide or show rows.
        setupClickListeners(mView)

        return mView
    }

    /**
     * Chooses the pager page after a new adapter is set: with the resource flag true it asks for
     * the page at adapter.count, which ViewPager clamps to the last page; otherwise it goes to
     * initialPhotoIndex.
     */
    private fun restorePagerPosition() {
        // LayoutIdHolder.resId is read as a boolean resource, so its value can differ by resource
        // qualifier.
        if (resources.getBoolean(LayoutIdHolder.resId)) {
            val vp: ViewPager = requireView().findViewById<ViewPager>(ViewIds.viewPagerListingPhotos)
            // With 5 photos, setCurrentItem(5) lands on page 4; with no adapter the fallback is 0.
            vp.setCurrentItem(vp.adapter?.count ?: (DEFAULT_PHOTO_INDEX - DEFAULT_PHOTO_INDEX))
        } else {
            // initialPhotoIndex is 0, the first page.
            requireView().findViewById<ViewPager>(ViewIds.viewPagerListingPhotos).setCurrentItem(initialPhotoIndex)
        }
    }


    /**
     * Starts PhotosActivity for a result with the photo list and a selected index one less than
     * the tapped page. Example: a tap on page 3 sends SELECTED_PHOTO_INDEX 2. An empty list starts
     * nothing.
     */
    private fun openPhotoViewer(d: Int, photos: ArrayList<PhotoItem>) {
        if (photos.isNotEmpty()) {
            val intent = Intent(getActivity(), PhotosActivity::class.java)
            // The whole ArrayList is put in the intent, so PhotoItem must be a type putExtra
            // accepts for a list.
            intent.putExtra("PHOTOS_LIST", photos)
            intent.putExtra("SELECTED_PHOTO_INDEX", d - 1)
            (startActivityForResult(intent, photoRequestCode))
        }
    }

    /**
     * The pager is rebuilt on every start, including a return from PhotosActivity or a sheet, so
     * it reflects the store's latest photos.
     */
    override fun onStart() {
        super.onStart()
        loadPhotos()
    }

    /**
     * Reads photos straight from ListingPreviewStore rather than from the view model; bindPhotos
     * does the same job when the view model emits. Whichever runs last owns the adapter.
     */
    private fun loadPhotos() {
        // The LiveData value is cast to a nullable list; a null value gives a null list, which is
        // handed to the adapter as is.
        val photos = ListingPreviewStore.photosData?.value as ArrayList<PhotoItem>?

        requireView().findViewById<ViewPager>(ViewIds.viewPagerListingPhotos)?.adapter?.notifyDataSetChanged()
        // A new PhotoPagerAdapter replaces the old one; childFragmentManager keeps the page
        // fragments owned by this fragment.
        requireView().findViewById<ViewPager>(ViewIds.viewPagerListingPhotos).adapter =
            PhotoPagerAdapter(photos, childFragmentManager, object : ItemClickListener {
                // The tapped index d decides the action: equal to selectedPhotoIndex opens the
                // picker, greater opens the viewer, and null or smaller does nothing.
                override fun onIndexClicked(d: Int?) {
                    // A null d never equals the Int selectedPhotoIndex, so it falls to the else
                    // branch and is dropped there.
                    if (d == selectedPhotoIndex) {
                        showBottomSheetIfNotAdded(activity = activity as AppCompatActivity, sheet = PhotoPickerDialog())
                    } else {
                        if (d != null) {
                            // The viewer also needs a non-null list; with a null photo list, a tap
                            // past the first page is ignored.
                            if (photos != null && d > selectedPhotoIndex)
                            openPhotoViewer(d, photos)
                        }
                    }
                }

            })
        requireView().findViewById<ViewPager>(ViewIds.viewPagerListingPhotos).adapter?.notifyDataSetChanged()
        // Runs after the adapter is in place, since restorePagerPosition reads adapter.count.
        restorePagerPosition()
    }

    /**
     * Shown when the stored link is null or empty: the add prompt replaces the player and the
     * whole container becomes a tap target for AddInfoDialogFragment.
     */
    private fun showYouTubePlaceholder(view: View) {
        view.findViewById<TextView>(ViewIds.textViewAddYouTubeVideo).visibility = View.VISIBLE
        view.findViewById<YouTubePlayerView>(ViewIds.youTubePlayerView).visibility = View.GONE
        // Restores full opacity and enables the container before its click handler is set.
        view.findViewById<View>(ViewIds.linearLayoutListingYouTubePlayerContainer).enableWithFullAlpha()
        view.findViewById<View>(ViewIds.linearLayoutListingYouTubePlayerContainer).setDebouncedClick {
               showBottomSheetIfNotAdded(activity = activity as AppCompatActivity, AddInfoDialogFragment())
        }
    }

    /**
     * Shown for a non-empty link: the player replaces the add prompt and only the edit icon opens
     * AddInfoDialogFragment.
     */
    private fun showYouTubePlayer(view: View, videoUrl: String) {
        view.findViewById<TextView>(ViewIds.textViewAddYouTubeVideo).visibility = View.GONE
        view.findViewById<YouTubePlayerView>(ViewIds.youTubePlayerView).visibility = View.VISIBLE

        view.findViewById<ImageView>(ViewIds.editYouTubePlayerImageView).setDebouncedClick {
            showBottomSheetIfNotAdded(activity = activity as AppCompatActivity, AddInfoDialogFragment())
        }

        // Each new link value reaches this call, so the player gets another listener per emission.
        initYouTubePlayer(view, videoUrl)
    }

    /**
     * Ties the player view to the fragment's lifecycle and cues the extracted video once the
     * player is ready.
     */
    private fun initYouTubePlayer(view: View, videoUrl: String) {
        // YouTubePlayerView is a LifecycleObserver, so it follows this fragment's lifecycle
        // events; the fragment lifecycle, not the view lifecycle, is used.
        lifecycle.addObserver(view.findViewById<YouTubePlayerView>(ViewIds.youTubePlayerView))

        // The listener is anonymous and not kept, so this class has no way to remove it later.
        view.findViewById<YouTubePlayerView>(ViewIds.youTubePlayerView).addYouTubePlayerListener(object : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
                    // cueVideo loads the video without starting playback; the id comes from
                    // extractVideoId, which returns "-1" when nothing matches.
                    youTubePlayer.cueVideo(
                        extractVideoId(videoUrl),
                        mStartSeconds
                    )

            }
        })
    }

    // Strips the scheme and the youtube.com / youtu.be host from the link
    private fun removeProtocolAndDomain(url: String): String {
        var result = url
        val matcher = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/").matcher(result)
        if (matcher.find()) {
            // replace removes every occurrence of the matched prefix text, not only the first.
            result = result.replace(matcher.group(), "")
        }
        return result
    }

    // Tries each known link form in turn; "-1" when no id is found
    private fun extractVideoId(ytUrl: String?): String {
        // Patterns are tried in order and the first non-empty group wins. "watch?v=abc" matches
        // the first pattern and gives "abc"; a youtu.be link stripped to "xyz" only matches the
        // last pattern and gives "xyz".
        val videoIdRegex = arrayOf("\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9\\-]*)")
        for (regex in videoIdRegex) {
            val compiledPattern = Pattern.compile(regex)
            // A null link is treated as an empty string, which makes every pattern give an empty
            // group and leads to "-1".
            val matcher = compiledPattern.matcher(removeProtocolAndDomain(ytUrl ?: ""))
            val videoId = getMatchedGroup(matcher)
            // The last pattern can match zero characters, so an empty group means no id and the
            // loop moves on rather than returning "".
            if (videoId.isNotEmpty()) {
                return videoId
            }
        }
        // Fallback id passed to cueVideo when no pattern yields a non-empty group.
        return "-1"
    }

    /**
     * Uses only the first find; returns group 1 of that match, or an empty string if there is
     * none.
     */
    private fun getMatchedGroup(matcher: Matcher): String {
        return if (matcher.find()) {
            matcher.group(VIDEO_ID_GROUP_INDEX) as String
        } else {
            ""
        }
    }

    /**
     * Sets the optional frame from the session's loadingFlag lambda: true makes it INVISIBLE,
     * keeping its space, while false or a missing lambda makes it GONE.
     */
    private fun updatePlayerVisibility(mView: View) {
        val repo = AddListingSession.sessionInstance
        // The lambda is invoked once here, so a later change in its result does not update the
        // frame.
        val appState: (() -> Boolean)? = repo.loadingFlag
        if (appState != null) {
            // Safe calls on findViewById mean a layout without this frame leaves the method doing
            // nothing.
            if (appState.invoke()) {
                mView.findViewById<FrameLayout>(ViewIds.frameLayoutListingOptional)?.visibility = View.INVISIBLE
            } else {
                mView.findViewById<FrameLayout>(ViewIds.frameLayoutListingOptional)?.visibility = View.GONE
            }
        } else {
            mView.findViewById<FrameLayout>(ViewIds.frameLayoutListingOptional)?.visibility = View.GONE
        }
    }
    /**
     * Each emitted link goes to handleVideoLink, which picks the placeholder or the player.
     */
    private fun observeVideoLink(mView: View) {
        ListingPreviewStore.youtubeLinkData?.observe(viewLifecycleOwner) { link ->
            handleVideoLink(mView, link)
        }
    }

    /**
     * Null and "" both count as no video.
     */
    private fun handleVideoLink(mView: View, link: String?) {
        if (link.isNullOrEmpty()) {
            showYouTubePlaceholder(mView)
        } else {
            showYouTubePlayer(mView, link)
        }
    }
    /**
     * Registers eleven observers on the main listing fields; observeSubmitState needs no view
     * because it only forwards the ready flag to the host activity.
     */
    private fun observeListingFields(mView: View) {
        observeListingTitle(mView)
        observeDescription(mView)
        observePrice(mView)
        observeArea(mView)
        // Once the flag is true, the host preview activity is opened from any emission, even
        // before the other fields have arrived.
        observeSubmitState()
        observeDescriptionText(mView)
        observeCaption(mView)
        observeSubtitle(mView)
        observeDeliveryDate(mView)
        observeBuildDetails(mView)
        observeFloors(mView)
    }

    /**
     * Registers the remaining observers; despite their names these cover payment options,
     * in-market status, section, finish type, mortgage option and mortgage availability.
     */
    private fun observeSecondaryFields(mView: View) {
        observeListingId(mView)
        observeMarketType(mView)
        observeSectionType(mView)
        observeFinishTypeData(mView)
        observeListingDate(mView)
        observeMortgage(mView)
    }
    /**
     * Binds the pager each time the shared view model emits a photo list.
     */
    private fun observePhotos(view: View) {
        viewModel.photosLiveData.observe(viewLifecycleOwner) { photos ->
                bindPhotos(view, photos)
        }
    }

    /**
     * Does the same job as loadPhotos, but with the list from the view model, which is non-null
     * here so every page tap past the first can open the viewer.
     */
    private fun bindPhotos(view: View, photos: ArrayList<PhotoItem>) {
        view.findViewById<ViewPager>(ViewIds.viewPagerListingPhotos)?.adapter?.notifyDataSetChanged()

        // Replaces any adapter set by loadPhotos; the latest source to run owns the pager.
        view.findViewById<ViewPager>(ViewIds.viewPagerListingPhotos).adapter =
            PhotoPagerAdapter(photos, childFragmentManager, object : ItemClickListener {
                override fun onIndexClicked(index: Int?) {
                    // Snapshot of selectedPhotoIndex for the equality test; the greater-than test
                    // below reads the field again.
                    val current = selectedPhotoIndex

                    // Tapping the page at selectedPhotoIndex (0) opens the picker instead of the
                    // viewer.
                    if (index == current) {
                        showBottomSheetIfNotAdded(
                            activity = activity as AppCompatActivity,
                            sheet = PhotoPickerDialog()
                        )
                    } else if (index != null && index > selectedPhotoIndex) {
                        // Example: tapping page 2 opens PhotosActivity with SELECTED_PHOTO_INDEX
                        // 1.
                        openPhotoViewer(index, photos)
                    }
                }
            })

        // Runs before restorePagerPosition so the page count it reads is current.
        view.findViewById<ViewPager>(ViewIds.viewPagerListingPhotos).adapter?.notifyDataSetChanged()
        restorePagerPosition()
    }

    /**
     * First of two observers on neighborhood data; it writes the raw title and is overwritten by
     * setupAddress on the same emission.
     */
    private fun observeAddress(view: View) {
        ListingPreviewStore.neighborhoodData
            ?.observe(viewLifecycleOwner) { placeModel ->
                        setupNeighborhoodFirst(
                            view,
                            placeModel
                        )
            }

    }

    /**
     * Registered right after observeAddress, so after each emission the address text comes from
     * setupAddress.
     */
    private fun observeAddressDetails(view: View) {
        ListingPreviewStore.neighborhoodData
            ?.observe(viewLifecycleOwner) { response -> setupAddress(this@ListingDetailsFragment,view,response) }

    }

    /**
     * getNeighborhoodData is also observed by observeAddress, and both write this TextView. This
     * observer is registered second in onCreateView. Here add_address is shown only when both
     * titles are null. Otherwise the neighborhood title is shown.
     */
    private fun setupAddress(view: Fragment,mView: View, placeModel: Place?) {
        mView.findViewById<TextView>(ViewIds.textViewListingAddress).text =
            if (ListingPreviewStore.neighborhoodData
                    ?.value?.fullTitle== null && placeModel?.fullTitle == null
            ) {
                view.activity?.getString(StringIds.add_address)

            } else {
                "${placeModel?.fullTitle}"

            }

        mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingAddressContainer).disableWithDimming()
    }


    /**
     * A null place or title clears the text; the address row is dimmed either way.
     */
    private fun setupNeighborhoodFirst(view: View, response: Place?) {
        view.findViewById<TextView>(ViewIds.textViewListingAddress).text = response?.fullTitle
        view.findViewById<LinearLayout>(ViewIds.linearLayoutListingAddressContainer).disableWithDimming()
    }
    /**
     * Despite the name, this observes the bathroom count and fills the bathrooms row.
     */
    private fun observeCaption(view: View) {
        ListingPreviewStore.bathroomCountData
            ?.observe(viewLifecycleOwner) { response -> setupMapLocation(view, response) }
    }

    /**
     * Only shows the row: a null model or empty number leaves the row as it was, so a row shown
     * earlier stays shown until showBathroomsField hides it.
     */
    private fun setupMapLocation(view: View, response: BathroomDataModel?) {

        if (response != null) {
            // Example: bathroomNumber "2" sets the text to "2" and makes the row visible.
            if (response.bathroomNumber.isNotEmpty()) {
                view.findViewById<TextView>(ViewIds.textViewListingBathrooms).text = response.bathroomNumber
                view.findViewById<LinearLayout>(ViewIds.linearLayoutListingBathroomsContainer).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Despite the name, this observes build year data and fills the delivery date row.
     */
    private fun observeDescription(mView: View) {
        ListingPreviewStore.buildYearData
            ?.observe(viewLifecycleOwner) { response -> setupOwnerInfo(mView, response) }
    }
    /**
     * A non-empty title fills the delivery date text; null or empty hides the row. It never shows
     * the row again; only showBuildYearsField does.
     */
    private fun setupOwnerInfo(view: View, response: DeliveryDateDataModel?) {
        if (response != null && response.getTitle().isNotEmpty()) {
            view.findViewById<TextView>(ViewIds.textViewListingDeliveryDate).text = response.getTitle()
        }else{
            view.findViewById<LinearLayout>(ViewIds.linearLayoutListingDeliveryDateContainer).visibility=View.GONE
        }

    }

    /**
     * Registers only if the fragment has an activity at this point; apply is used only for that
     * null check.
     */
    private fun observeOwnerInfo(mView: View) {
        activity?.apply {
            ListingPreviewStore.getListingInfoData()
                ?.observe(viewLifecycleOwner) { response -> setupDescription(mView, response) }
        }
    }

    /**
     * Writes the description and also sets the property-type title from the listing info title,
     * competing with the two property-type observers for the same row.
     */
    private fun setupDescription(view: View, response: ListingInfo?) {
        view.findViewById<TextView>(ViewIds.textViewListingDescription).text = response?.description
        // A null response passes a null title, which clears the property-type part of the combined
        // row.
        setPropertyTypeTitle(view, response?.title)
    }

    /**
     * Finish type changes go to setupFloorCount, which fills the finish type row and re-runs the
     * mortgage decision.
     */
    private fun observeFinishTypeData(mView: View) {
        ListingPreviewStore.finishTypeData
            ?.observe(viewLifecycleOwner) { response -> setupFloorCount(mView,this@ListingDetailsFragment, response) }
    }

    private fun setupFloorCount(view: View,fragment: ListingDetailsFragment, response: FinishTypeDataModel?) {
        if (response != null) {
                // The label is looked up by the finish type's id, then the mortgage row is
                // re-evaluated, because luxury depends on the finish type. Null finish data hides
                // the finish type row instead.
                view.findViewById<TextView>(ViewIds.textViewListingFinishType).text = (ListingPreviewStore.getFinishTypeLabel(context = fragment.requireContext(),id = response.id))
                fragment.updateLuxuryVisibility(
                    view
                )

        }else {
            view.findViewById<LinearLayout>(ViewIds.linearLayoutListingFinishTypeContainer).visibility = View.GONE
        }
    }

    /**
     * Same decision as onStatusChanged, run from finish type changes; the non-luxury branch also
     * resets the mortgage choice and asks the flow for the next step.
     */
    private fun updateLuxuryVisibility(view: View) {
        if (isLuxuryPropertyListing()) {
            showMortgageView(view)
        } else {
            hideMortgageView(view)
            showPreview()
        }
    }

    /**
     * Counterpart of hideMortgageView; these are the only places that toggle the mortgage row.
     */
    private fun showMortgageView(view: View) {
        view.findViewById<LinearLayout>(ViewIds.linearLayoutListingMortgageContainer).visibility = View.VISIBLE
    }

    private fun hideMortgageView(view: View) {
        view.findViewById<LinearLayout>(ViewIds.linearLayoutListingMortgageContainer).visibility = View.GONE
    }

    // Resets the mortgage choice and hands over to the listing flow
    private fun showPreview() {
        // Posting an option with id -1 and the default label makes the mortgage availability
        // observer show that label in the mortgage row.
        ListingPreviewStore.postMortgageAvailability(MortgageAvailabilityOption(-1,requireContext().getString(StringIds.mortgage_default_option)))
        // Runs after the reset so the flow sees the default mortgage choice.
        ListingFlowController.resolveNextStep(requireContext())
    }

    /**
     * Floor number data goes to setupFloorTitle, which fills or hides the single-floor row.
     */
    private fun observeBuildDetails(mView: View) {
        ListingPreviewStore.floorNumberData
            ?.observe(viewLifecycleOwner) { response -> setupFloorTitle(mView, response) }
    }

    /**
     * A non-empty title fills the floor text; null or empty hides the row, which only
     * showFloorField can show again.
     */
    private fun setupFloorTitle(view: View, response: app.floor2.FloorDataModel?) {
        if (response != null && response.title.isNotEmpty()) {
            view.findViewById<TextView>(ViewIds.textViewFloor).text = response.title

        }else{
            view.findViewById<LinearLayout>(ViewIds.linearLayoutFloorContainer).visibility=View.GONE
        }


    }

    /**
     * Floor count data goes to setupData, which fills or hides the floors row.
     */
    private fun observeFloors(view: View) {
        ListingPreviewStore.floorsCountData
            ?.observe(viewLifecycleOwner) { response -> setupData(view, response) }
    }

    /**
     * Same rule as setupFloorTitle, for the floors count: empty or null hides the row until
     * showFloorsField shows it.
     */
    private fun setupData(mView: View, response: FloorDataModel?) {
        if (response != null && response.title.isNotEmpty()) {
            mView.findViewById<TextView>(ViewIds.textViewFloors).text = response.title
        }else{
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutFloorsContainer).visibility=View.GONE
        }

    }

    /**
     * Landmark text goes to setupLocationEdittext.
     */
    private fun observeTitle(mView: View) {
        ListingPreviewStore.landmarkData
            ?.observe(viewLifecycleOwner) { response -> setupLocationEdittext(mView, response) }
    }

    /**
     * A non-empty landmark fills the text; null or empty hides the landmark row.
     */
    private fun setupLocationEdittext(view: View, title: String?) {
        if (title != null && title.isNotEmpty()) {
            view.findViewById<TextView>(ViewIds.textViewListingLandmark).text = (title)
        }else{
            view.findViewById<LinearLayout>(ViewIds.linearLayoutListingLandmarkContainer).visibility=View.GONE

        }

    }

        /**
         * Area data goes to setupBuildingMeter, which writes the value with its unit.
         */
        private fun observeArea(mView: View) {
        ListingPreviewStore.areaData
            ?.observe(viewLifecycleOwner) { data -> setupBuildingMeter(this@ListingDetailsFragment,mView, data) }
    }

    /**
     * Builds the text from the Area's string form plus the area unit and shows the row; null area
     * leaves the row as it was.
     */
    private fun setupBuildingMeter(fragment: ListingDetailsFragment,view: View, data: Area?) {
        if (data != null) {
            // If the fragment has no activity, the unit part is the text "null".
            view.findViewById<TextView>(ViewIds.textViewListingArea).text = "$data ${fragment.activity?.resources?.getString(StringIds.area_unit)}"
            view.findViewById<LinearLayout>(ViewIds.linearLayoutListingAreaContainer).visibility = View.VISIBLE

        }
    }

    /**
     * Price data goes to showPrice, which formats it with the session country's currency.
     */
    private fun observePrice(mView: View) {
        ListingPreviewStore.priceData
            ?.observe(viewLifecycleOwner) { data -> showPrice(mView,this@ListingDetailsFragment, data) }
    }

    /**
     * Picks the currency label by session country: Egypt uses price_currency_egypt and every other
     * country uses price_currency. The number goes through formatInt.
     */
    private fun showPrice(view: View,fragment: ListingDetailsFragment,data: Long?) {
        val listingCountry = AddListingSession.sessionInstance
        // countryOf maps the session's country index to a Country value for this comparison.
        val country = AddListingSession.countryOf(listingCountry.countryIndex)
        if (country ==
            AddListingSession.Country.EGYPT) {
            // The text is the formatted number, a space, then the currency label.
            view.findViewById<TextView>(ViewIds.textViewListingPrice).text = "${data?.toInt()?.formatInt()} ${fragment.context?.getString(StringIds.price_currency_egypt)}"
        }else{
            view.findViewById<TextView>(ViewIds.textViewListingPrice).text = "${data?.toInt()?.formatInt()} ${fragment.context?.getString(
                StringIds.price_currency
            )}"
        }
    }

    /**
     * In-market data goes to updateMarketStatus, which can show or hide the same row that the
     * section observer toggles.
     */
    private fun observeMarketType(mView: View) {
        ListingPreviewStore.propertyTypeInMarketData
            ?.observe(viewLifecycleOwner) { data ->
                        updateMarketStatus(mView, data)
            }
    }

    /**
     * Shows the in-market row with the title when it is non-empty, otherwise hides it; together
     * with updateMarketTypeVisibility, the last emission decides the row.
     */
    private fun updateMarketStatus(view: View, data: PropertyTypeInMarketOption?) {
        if (data != null && !data.title.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(ViewIds.linearLayoutListingPropertyTypeInMarketContainer).visibility = View.VISIBLE

            view.findViewById<TextView>(ViewIds.textViewListingPropertyTypeInMarket).text = (data.title)
        } else  {
            view.findViewById<LinearLayout>(ViewIds.linearLayoutListingPropertyTypeInMarketContainer).visibility = View.GONE
        }
    }

    /**
     * Second observer on section data, besides observeDeliveryDate; this one only toggles the
     * in-market row.
     */
    private fun observeSectionType(mView: View) {
        ListingPreviewStore.sectionData
            ?.observe(viewLifecycleOwner) { data -> updateMarketTypeVisibility(mView, data) }
    }

    /**
     * Null section data leaves the in-market row untouched.
     */
    private fun updateMarketTypeVisibility(view: View, data: SectionTypeDataModel?) {
        if (data != null) {
            // Example: a section with id 1 shows the in-market row; id 2 hides it.
            if (data.getId() == MARKET_STATUS_ID) {
                view.findViewById<LinearLayout>(ViewIds.linearLayoutListingPropertyTypeInMarketContainer).visibility = View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(ViewIds.linearLayoutListingPropertyTypeInMarketContainer).visibility = View.GONE
            }
        }
    }


    /**
     * Each mortgage availability emission, including the reset posted by showPreview, updates the
     * mortgage text.
     */
    private fun observeMortgage(mView: View) {
        ListingPreviewStore.mortgageAvailabilityData
            ?.observe(viewLifecycleOwner) { data -> showBoom(mView, data) }
    }

    /**
     * Takes a non-null model, so its title is read directly.
     */
    private fun showBoom(mView: View, data: MortgageAvailabilityOption) {
        mView.findViewById<TextView>(ViewIds.textViewListingMortgage).text = (data.title)
    }

    /**
     * Mortgage option changes re-run the luxury decision through onStatusChanged.
     */
    private fun observeListingDate(mView: View) {
        ListingPreviewStore.mortgageOptionData
            ?.observe(viewLifecycleOwner) { propertyList -> onStatusChanged(this@ListingDetailsFragment,mView, propertyList) }
    }

    /**
     * Ignores the emitted option and reads both finish type and mortgage option from the store
     * through isLuxuryPropertyListing.
     */
    private fun onStatusChanged(fragment: ListingDetailsFragment,
        mView: View,
        propertyList: MortgageOption?
    ) {
        // Luxury keeps the mortgage row; otherwise the row is hidden and showPreview resets the
        // choice and moves the flow on.
        if (fragment.isLuxuryPropertyListing()) {
            fragment.showMortgageView(mView)
        } else {
            fragment.hideMortgageView(mView)
            fragment.showPreview()
            
        }
    }

    /**
     * Despite the name, this observes payment options and writes their title.
     */
    private fun observeListingId(mView: View) {
        ListingPreviewStore.paymentOptionData
            ?.observe(viewLifecycleOwner) { data -> showVehicle(mView, data) }
    }

    /**
     * A null option clears the payment options text.
     */
    private fun showVehicle(mView: View, data: PaymentOptionDataModel?) {
        mView.findViewById<TextView>(ViewIds.textViewListingPaymentOptions).text = (data?.title)
    }
    
    /**
     * Despite the name, this observes the view type and writes its title.
     */
    private fun observeOwnerPhone(mView: View) {
        ListingPreviewStore.viewTypeData
            ?.observe(viewLifecycleOwner) { data -> showToVehicle(mView, data) }
    }

    /**
     * A null model clears the view type text.
     */
    private fun showToVehicle(mView: View, data: ViewTypeModel?) {
        mView.findViewById<TextView>(ViewIds.textViewListingView).text = data?.title
    }

    /**
     * Registered inside observeListingFields, before observeSectionType, so for each section
     * emission this observer runs first.
     */
    private fun observeDeliveryDate(mView: View) {
        ListingPreviewStore.sectionData
            ?.observe(viewLifecycleOwner) { data -> cargo(this@ListingDetailsFragment,mView, data) }
    }

    /**
     * Only a non-null section with a non-empty title rebuilds the combined title, re-applies the
     * FilterHelper rules for the detail rows and dims the property-type row.
     */
    private fun cargo(fragment: ListingDetailsFragment,mView: View, data: SectionTypeDataModel?) {
        if (data != null) {
            if (data.getTitle().isNotEmpty()) {
                // The section title is placed after the property type title last set by
                // setupLandType, setupFloorData or setupDescription, which becomes the prefix.
                // Example: "Apartment" followed by "Sale" shows "Apartment
                // Sale". An empty or null section title leaves the row and the field rows
                // untouched.
                setPropertyTypeTitle(mView, propertyTypeTitle)
                fragment.activity?.let {
                    fragment.showAreaFieldsFor(mView, it)
                }
                mView.findViewById<RelativeLayout>(ViewIds.propertyTypeAndSectionContainer).disableWithDimming()
            }
        }
    }
    /**
     * Runs the seven FilterHelper checks in a fixed order; each one sets the visibility of a
     * single row and overrides what the value observers set before.
     */
    private fun showAreaFieldsFor(view: View, context: Context) {
        showFinishTypeField(context,view)
        showBuildYearsField(context,view)
        showFloorField(context,view)
        showFloorsField(context,view)
        showAreaField(context,view)
        showBedroomsField(context,view)
        showBathroomsField(context,view)

    }

    /**
     * Shows or hides the single-floor row by the FLOOR rule.
     */
    private fun showFloorField(context: Context,mView: View) {
        if (FilterHelper().isConditionMet(
                context,
                FilterHelper.FilterField.FLOOR
            )
        ) {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutFloorContainer).visibility = View.VISIBLE

        } else {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutFloorContainer).visibility = View.GONE

        }
    }

    private fun showBedroomsField(context: Context,mView: View) {
        if (FilterHelper().isConditionMet(
                context,
                FilterHelper.FilterField.BEDROOMS
            )
        ) {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingBedroomsContainer).visibility = View.VISIBLE

        } else {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingBedroomsContainer).visibility = View.GONE

        }
    }

    private fun showBuildYearsField(context: Context,mView: View) {
        if (FilterHelper().isConditionMet(
                context,
                FilterHelper.FilterField.BUILD_YEARS
            )
        ) {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingDeliveryDateContainer).visibility = View.VISIBLE

        } else {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingDeliveryDateContainer).visibility = View.GONE

        }
    }

    private fun showFloorsField(context: Context,mView: View) {
        if (FilterHelper().isConditionMet(
                context,
                FilterHelper.FilterField.FLOORS
            )
        ) {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutFloorsContainer).visibility = View.VISIBLE

        } else {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutFloorsContainer).visibility = View.GONE

        }
    }

    private fun showBathroomsField(context: Context,mView: View) {
        if (FilterHelper().isConditionMet(
                context,
                FilterHelper.FilterField.BATHROOMS
            )
        ) {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingBathroomsContainer).visibility = View.VISIBLE

        } else {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingBathroomsContainer).visibility = View.GONE

        }
    }

    /**
     * Unlike the sibling checks, a failed AREA condition leaves the area row as it is.
     */
    private fun showAreaField(context: Context,mView: View) {
        if (FilterHelper().isConditionMet(
                context,
                FilterHelper.FilterField.AREA
            )
        ) {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingAreaContainer).visibility = View.VISIBLE

        }
    }

    /**
     * Shows or hides the finish type row by the FINISH_TYPE rule.
     */
    private fun showFinishTypeField(context: Context,mView: View) {
        if (FilterHelper().isConditionMet(
                context,
                FilterHelper.FilterField.FINISH_TYPE
            )
        ) {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingFinishTypeContainer).visibility = View.VISIBLE

        } else {
            mView.findViewById<LinearLayout>(ViewIds.linearLayoutListingFinishTypeContainer).visibility = View.GONE

        }
    }


    /**
     * Child property type changes always reach setPropertyTypeTitle, even when null.
     */
    private fun observeListingTitle(view: View) {
        ListingPreviewStore.childPropertyTypeData
            ?.observe(viewLifecycleOwner) { data -> setupLandType(view, data) }
    }

    /**
     * Parent property type changes reach setPropertyTypeTitle only with a non-empty title.
     */
    private fun observeSubtitle(mView: View) {
        ListingPreviewStore.propertyTypeData
            ?.observe(viewLifecycleOwner) { data -> setupFloorData(mView, data) }
    }

    /**
     * Null or empty titles are ignored here, so they cannot clear a title set by another observer.
     */
    private fun setupFloorData(view: View, data: PropertyTypeDataModel?) {
        if (data != null) {
            if (data.getTitle().isNotEmpty()) {
                setPropertyTypeTitle(view, data.getTitle())
            }
        }
    }

    /**
     * Passes the title through unfiltered, so a null child type clears the stored title.
     */
    private fun setupLandType(view: View, data: PropertyTypeDataModel?) {
        setPropertyTypeTitle(view, data?.getTitle())
    }

    /**
     * Last title written by setPropertyTypeTitle; cargo passes it back in to rebuild the row when
     * the section changes.
     */
    private var propertyTypeTitle: CharSequence? = null

    /**
     * Stores the title and writes it with the current section title appended. Example: "Villa"
     * with section "Sale" gives "Villa Sale"; with no section, just "Villa"; with a null title and
     * "Sale", " Sale".
     */
    private fun setPropertyTypeTitle(view: View, title: CharSequence?) {
        propertyTypeTitle = title
        // The section is read from the store's current value, not from an emission, so the latest
        // stored section is used.
        val section = ListingPreviewStore.sectionData?.value?.getTitle()
        view.findViewById<TextView>(ViewIds.textViewPropertyTypeAndSection).text =
            if (section.isNullOrEmpty()) title else "${title ?: ""} $section"
    }

    /**
     * Luxury only when the finish type id is non-empty and one of the three luxury ids, and the
     * mortgage option id is 1, 2 or 3. Example: "LUX" with option 2 is luxury; "LUX" with option
     * 4, or no option, is not.
     */
    private fun isLuxuryPropertyListing(): Boolean {
        val finishTypeData = ListingPreviewStore.finishTypeData?.value
        val floorOption = ListingPreviewStore.mortgageOptionData?.value

        val finishItemId = finishTypeData?.id
        val floorId = floorOption?.id

        // A null option id is never in propertyTypeId, so a missing mortgage option always gives
        // false.
        return finishItemId?.isNotEmpty() == true &&
                floorId != priceId &&
                floorId in propertyTypeId &&
                finishItemId in luxuryId
    }

    /**
     * Despite the name, this observes bedroom count and fills the bedrooms row.
     */
    private fun observeDescriptionText(view: View) {
        ListingPreviewStore.bedroomCountData
            ?.observe(viewLifecycleOwner) { data -> showString(view, data) }
    }

    /**
     * Ready flag changes go to Check_mandatory_advance.
     */
    private fun observeSubmitState() {
        ListingPreviewStore.readyToUpdateData
            ?.observe(viewLifecycleOwner) { isReady -> Check_mandatory_advance(this@ListingDetailsFragment, isReady) }
    }

    /**
     * Only shows the row: null or empty bedroom numbers leave it as it was until showBedroomsField
     * decides.
     */
    private fun showString(view: View, data: BedroomDataModel?) {
        if (data != null) {
            if (data.bedRoomNumber.isNotEmpty()) {
                view.findViewById<TextView>(ViewIds.textViewListingBedrooms).text = data.bedRoomNumber
                view.findViewById<LinearLayout>(ViewIds.linearLayoutListingBedroomsContainer).visibility = View.VISIBLE
            }
        }


    }

    /**
     * Opens the preview only for true; false and null do nothing.
     */
    private fun Check_mandatory_advance(fragment: ListingDetailsFragment, shouldSubmit: Boolean?) {
        // The host activity must be a ListingPreviewActivity, or this cast throws.
        if (shouldSubmit == true) (fragment.activity as ListingPreviewActivity).openPreview()

    }

    /**
     * Page used by restorePagerPosition when the resource flag is false.
     */
    private val initialPhotoIndex = 0

    /**
     * Runs after onCreateView, so in edit mode the property-type row is dimmed from the start, not
     * only after a section arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In any other mode the row stays enabled until cargo dims it.
        if (ListingFlowController.mode == ListingMode.Edit) {
            view.findViewById<RelativeLayout>(ViewIds.propertyTypeAndSectionContainer).disableWithDimming()
        }
    }
}
