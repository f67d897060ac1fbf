/*
 * Shows one real-estate project's details: onCreate asks the activity-scoped view model for the
 * project whose id comes from the navigation arguments, and onViewCreated starts collecting the
 * details flow. A successful result fans out through showDetails into bind methods for the photo
 * slider and its dots, header, markdown description, map, video, developer figures, call and share
 * buttons, and a primary/resale/rent tab grid. Tab choices either show the project's own unit
 * types or load resale or rent units through the view model's flows. A unit tap writes a units
 * payload into the view model and navigates on. The slider adapter must exist before the dots and
 * page transformer read it.
 */
package com.quasavel.compounds.newProjectDetails.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.app_sections.search.searchResult.photos.PhotosActivity
import com.quasavel.application.QuasavelApplication
import com.quasavel.compounds.newProjectDetails.data.model.toCompoundUnitsModelList
import com.quasavel.compounds.newProjectDetails.data.model.toProject
import com.quasavel.compounds.newProjectDetails.domain.model.Project
import com.quasavel.compounds.newProjectDetails.view.viewModel.NewProjectDetailsViewModel
import com.quasavel.listings.details.model.Listing
import app.listingdetails2.ListingActionsViewModel
import app.listing.contact.ListingContactActions
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import app.util.formatInteger as formatPrice
import extensions.safeContext as hostContext
import app.util.loadImage
import app.listing.extras.ListingExtraKey
import io.noties.markwon.Markwon
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import kotlinx.android.synthetic.main.fragment_new_project_details.*
import kotlinx.coroutines.launch
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import loading.LoadingView
import io.noties.markwon.html.HtmlPlugin
import navigation.NewProjectDetailsFragmentArgs
import navigation.NewProjectDetailsFragmentDirections
import photo.PhotoAdapter
import app.error.Result
import share.ShareHelper
import app.compounds.CompoundUnit as CompoundTab
import app.compounds.CompoundUnitAdapter
import app.compounds.CompoundUnitMapper
import app.compounds.DealType
import utils.ToastUtils
import projects.CompoundDetailsModel as CompoundUnit
import projects.ItemClickListener
import projects.PropertyTypeAdapter
import projects.CompoundListing as UnitListing
import projects.Project as UnitsData

/**
 * Reuses SearchResultsFragment as its base; every screen element is reached through synthetic view
 * accessors, so these bind methods work only while the inflated view exists.
 */
class NewProjectDetailsFragment : SearchResultsFragment() {

    /**
     * Activity-scoped, so the loaded project, the resale and rent flows and the units payload
     * outlive this fragment and can be read by the next screen in the same activity.
     */
    private val viewModel: NewProjectDetailsViewModel by activityViewModels()
    /**
     * Owner is this fragment, so the listing action bindings live and die with it rather than with
     * the activity.
     */
    private val sharedViewModel: ListingActionsViewModel by viewModels(
        ownerProducer = { this })
    /**
     * Read lazily; the first access, in onCreate through getArgs, parses the fragment's arguments
     * bundle.
     */
    private val navArgsLazy: NewProjectDetailsFragmentArgs by navArgs()

    /**
     * Public accessor so click handlers that receive the fragment as a parameter can reach the
     * project id.
     */
    fun getArgs(): NewProjectDetailsFragmentArgs = navArgsLazy

    /**
     * Photo count at which the page transformer does nothing, because a lone photo has no
     * neighbours to offset.
     */
    private val minimumItemCount = 1
    /**
     * Subtracted from the photo count to get the last page index, which the transformers shift in
     * the opposite direction to the first page.
     */
    private val lastPageOffset = 1
    private val offscreenPageLimit = 1
    /**
     * Extra horizontal shift in pixels for the first and last slider pages.
     */
    private val pageTranslationOffset = 70f
    /**
     * Tab count that means only the primary tab exists, which collapses the tab grid.
     */
    private val singleSpan = 1
    /**
     * Delay in milliseconds before the selected tab is clicked; it only needs to push the click
     * behind the grid's first layout pass.
     */
    private val scrollDelay = 1L
    /**
     * Layout height in pixels given to the tab grid when it is collapsed; one pixel keeps it in
     * the layout while taking almost no space.
     */
    private val unitsRecyclerHeight = 1

    /**
     * Assigned in setupPhotosSlider; setupDots and the page transformer read it, so they must run
     * after that call or the lateinit access throws.
     */
    private lateinit var photosSliderViewPagerAdapter: PhotoAdapter

    /**
     * Casts the host to ContentActivity to hide its action bar, so the fragment must only be
     * hosted there.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        (activity as ContentActivity).supportActionBar?.hide()
        return inflater.inflate(R.layout.fragment_new_project_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts collecting details only now that the view and viewLifecycleOwner exist; the fetch
        // itself was already requested in onCreate.
        observeProjectDetails()

        // The screen draws its own back arrow because the activity's action bar is hidden in
        // onCreateView.
        ivBack.setOnClickListener { onBackClick(this) }
        (requireActivity() as ContentActivity).showOrHideYouMayLikeButton(View.GONE)

    }

    /**
     * Pops one destination from the navigation back stack.
     */
    private fun onBackClick(fragment: NewProjectDetailsFragment) {
        fragment.findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests the project once per fragment creation; the result arrives through detailsFlow,
        // which observeProjectDetails collects once the view exists.
        viewModel.getProjectDetailsById(getArgs().projectId)
    }

    /**
     * Rebuilds the tab list, finds the tab flagged as selected and performs a click on its item
     * view so the tab adapter's own click handling runs as if the user had tapped it. If that view
     * holder is not laid out yet the safe calls make this a no-op, and if no tab were selected
     * indexOf would give -1.
     */
    private fun scrollToSelectedTab(fragment: NewProjectDetailsFragment, project: Project?) {
        val availableProperties = getAvailablePropertiesTypes(fragment.requireContext(), project)
        val selectedProperty = getAvailablePropertiesTypes(fragment.requireContext(), project).find {
            it.selected
        }
        val selectedIndex = availableProperties.indexOf(selectedProperty)
        fragment.compoundUnitRecyclerView.findViewHolderForAdapterPosition(selectedIndex)?.itemView?.performClick()
    }

    /**
     * Builds the tab list in a fixed order: primary always, then resale when its count is
     * non-zero, then rent likewise. For example, resaleCount 3, rentCount 0 and no unit types give
     * [primary, resale] with resale selected at index 1. The same counts drive countTabs, so the
     * grid has one column per tab.
     */
    private fun getAvailablePropertiesTypes(
        context: Context, project: Project?
    ): ArrayList<CompoundTab> {
        val items: ArrayList<CompoundTab> = ArrayList()
        items.add(
            CompoundTab(
                DealType.PRIMARY.key, context.getString(R.string.primary)
            )
        )
        if (hasResale(project)) {
            items.add(
                CompoundTab(
                    DealType.RESALE.key, context.getString(R.string.resale)
                )
            )
        }

        if (hasRent(project)) {
            items.add(
                CompoundTab(
                    DealType.RENT.key, context.getString(R.string.rent)
                )
            )
        }

        // Exactly one tab is flagged; the flag is the only link between this list and
        // scrollToSelectedTab.
        val selectedTab = getSelectedTabType(project)
        items.find {
            it.id == selectedTab.key
        }?.selected = true
        return items
    }

    // Helper function to get the selected tab type based on resale, primary, or rent
    private fun getSelectedTabType(project: Project?): DealType {
        return when {
            // Example: no unit types and resaleCount 0 but rentCount 5 skips the first two
            // branches and picks RENT; no types and no counts falls to PRIMARY.
            hasPropertyTypes(project) -> DealType.PRIMARY
            hasResale(project) && !hasPropertyTypes(project) -> DealType.RESALE
            hasRent(project) && !hasResale(project) -> DealType.RENT
            else -> DealType.PRIMARY  // Fallback default
        }
    }

    /**
     * Hands the full list of photo URLs and the tapped index to PhotosActivity through intent
     * extras keyed by ListingExtraKey.
     */
    private fun openPhotos(photosUrls: ArrayList<String>, selectedPhotoIndex: Int) {
        val intent = Intent(requireContext(), PhotosActivity::class.java)
        intent.putStringArrayListExtra(ListingExtraKey.PHOTOS_URLS.key, photosUrls)
        intent.putExtra(ListingExtraKey.SELECTED_PHOTO_INDEX.key, selectedPhotoIndex)
        startActivity(intent)
    }

    /**
     * When countTabs returns 1 only the primary tab exists, so the grid is hidden, squeezed to one
     * pixel and the section title switches to the developer units text. The adapter is still
     * attached in that case, so the delayed tab click can still find the primary tab.
     */
    private fun setupUnitsGrid(project: Project?) {
        val spanCount = countTabs(project)
        if (spanCount == singleSpan) {
            compoundUnitRecyclerView.visibility = View.INVISIBLE
            val params = compoundUnitRecyclerView.layoutParams
            params.height = unitsRecyclerHeight
            compoundUnitRecyclerView.layoutParams = params

            propertiesTypesTitle.setText(R.string.units_for_sale_from_developer)
        }

        // One row with one column per tab, since the span count equals the number of tabs built by
        // getAvailablePropertiesTypes.
        compoundUnitRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
        compoundUnitRecyclerView.hasFixedSize()
        val adapter = createPropertyAdapter(project)
        compoundUnitRecyclerView.adapter = adapter
    }

    /**
     * Turning off clipping lets neighbouring slider pages draw into the padding so they can peek
     * in at the edges.
     */
    private fun configurePager() {
        propertiesRv.setClipToPadding(false)
        propertiesRv.setClipChildren(false)
        // Keeps one page on each side of the current one laid out, so neighbours are ready for the
        // transformer to shift.
        propertiesRv.offscreenPageLimit = offscreenPageLimit
    }

    private fun applyPageTransformer() {
        // Margin plus visible peek width is the distance each neighbour is pulled towards the
        // current page per unit of position.
        val pageMarginPx =
            resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        val offsetPx =
            resources.getDimension(R.dimen.viewpager_next_item_visible)

        val transformer: ViewPager2.PageTransformer = createPageTransformer(pageMarginPx + offsetPx)
        propertiesRv.setPageTransformer(transformer)
    }

    /**
     * Builds a Markwon instance with HTML support on each call and renders the text into the
     * description view, so both markdown and inline HTML in the description are shown formatted.
     */
    private fun markdownRender(data: String) {
        val markwon = Markwon.builder(QuasavelApplication.getAppContext())
            .usePlugin(HtmlPlugin.create())
            .build()
        markwon.setMarkdown(description, data)
    }

    /**
     * Each tab id maps to one action. Primary shows the project's own unit types. Resale and rent
     * either start a collector when their flow already holds a value, or ask the view model to
     * load units for this project. In the loading case the collectors started in
     * bindProjectContent display the result.
     */
    private fun createPropertyAdapter(project: Project?): CompoundUnitAdapter {
        val availableProperties = getAvailablePropertiesTypes(requireContext(), project)
        return CompoundUnitAdapter(availableProperties) { selectedId ->
            when (selectedId) {
                DealType.PRIMARY.key -> {
                    bindPropertyTypesSection(project)
                }

                DealType.RESALE.key -> {
                    // Each pass through this branch launches a further collector on the view
                    // lifecycle scope.
                    if (viewModel.resaleUnitsFlow.value != null) {
                        observeResaleData()
                    } else {
                        // The project id is narrowed to Int for the view model call; a missing
                        // project or id sends no request.
                        project?.id?.let { viewModel.getProjectResaleUnitsById(it.toInt()) }
                    }
                }

                DealType.RENT.key -> {
                    if (viewModel.rentUnitsFlow.value != null) {
                        observeRentData()
                    } else {
                        project?.id?.let { viewModel.getProjectRentUnitsById(it.toInt()) }
                    }
                }
            }
        }
    }

    /**
     * The location section is always shown; tapping the image opens whatever intent the view model
     * builds for this project.
     */
    private fun bindMap(project: Project?) {
        val location = project?.location
        locationLayout.visibility = View.VISIBLE

        locationImage.setOnClickListener { onMapClick(project, this) }

    }

    /**
     * The order matters in bindPhotos, which must create the slider adapter before the dots and
     * transformer use it; the other binds touch separate views.
     */
    private fun showDetails(project: Project?) {
        bindPhotos(project)
        bindProjectHeader(project)
        bindProjectContent(project)
        bindProjectId(project)
        bindMap(project)
        bindVideo(project)
        bindProjectDetails(project)

        bindListingActions(project)
        bindShareAndFollow(project)
    }

    private fun bindPhotos(project: Project?) {
        // Uses each photo's thumb URL; missing thumbnails become null entries that the photo
        // adapter receives as they are.
        val galleryImages = project?.photos?.map { it.thumbnails?.thumb }
        setupPhotosSlider(galleryImages)
        setupDots()
    }

    private fun bindProjectHeader(project: Project?) {
        bindTitle(project)
        bindLocation(project)
        bindPrice(project)
        bindDescription(project)
    }

    private fun bindTitle(project: Project?) {
        val title = project?.title
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = title
    }

    /**
     * A positive minimum price shows the starts-with text, the formatted price and the user's
     * currency unit. A missing or zero price falls back to the call-for-price text. For example,
     * min_price 0 fails 0 > 0 and shows call for price.
     */
    private fun bindPrice(project: Project?) {
        val minPrice = project?.compoundField?.min_price ?: 0
        val price = if (minPrice > priceThreshold) {
            "${requireContext().getString(R.string.starts_with)} ${project?.compoundField?.min_price?.formatPrice()} ${UserPreferences.getInstance().getCurrencyUnit(hostContext())}"
        } else {
            resources.getString(R.string.call_for_price)
        }
        tvPrice.text = price
    }

    /**
     * With no resale, no rent and no primary unit types only the call button is shown. Otherwise
     * the tab grid is built, the selected tab is clicked after a short delay and both unit flows
     * start being collected.
     */
    private fun bindProjectContent(project: Project?) {
        if (hasNoPropertyTypes(project)) {
            bindEmptyProjectCall(project)
        } else {
            setupUnitsGrid(project)
            scheduleProjectScroll(project)
            observeResaleData()
            observeRentData()
        }
    }

    /**
     * A null unit-type list passes null, which bindCallButtons treats like a non-empty list and so
     * shows the full action buttons.
     */
    private fun bindListingActions(project: Project?) {
        val propertyListings = Listing.mapProjectToRestListings(project)
        bindCallButtons(propertyListings, project?.propertyTypeChildren?.isEmpty())
    }

    private fun bindShareAndFollow(project: Project?) {
        shareIcon.setOnClickListener { onShareClick(project, this) }
        // The same button is re-bound by showRequestFallback; whichever listener is set last wins.
        btnRequest.setOnClickListener { onFollowClick(project, this) }
    }

    /**
     * True only when every deal type is absent. A null project counts as having resale and rent,
     * because a null count differs from zeroCount.
     */
    private fun hasNoPropertyTypes(project: Project?): Boolean {
        return !hasResale(project) && !hasRent(project) && !hasPropertyTypes(project)
    }

    /**
     * The player view is added as a lifecycle observer so it follows the fragment's lifecycle.
     * Once the player is ready it cues the video, loading it at 0 seconds without autoplay.
     */
    private fun bindVideo(project: Project?) {
        val videoUrl = project?.videoUrl
        if (videoUrl != null) {
            videoLayout.visibility = View.VISIBLE
            lifecycle.addObserver(youtubePlayerView)

            youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.cueVideo(extractYoutubeId(videoUrl), 0f)
                }
            })
        }
    }

    /**
     * The label and the text live in separate views: tvLocation is made visible while the location
     * view receives the full path.
     */
    private fun bindLocation(project: Project?) {
        val projectLocation = project?.location
        if (projectLocation != null) {
            tvLocation.visibility = View.VISIBLE
            location.text = projectLocation.titleFullPath
        }
    }

    /**
     * The collapsed preview is what gets rendered first; bindReadMore keeps the full text for
     * expanding.
     */
    private fun bindDescription(project: Project?) {
        val description = truncateDescription(project?.description.orEmpty())
        markdownRender(description)
    }

    /**
     * Texts longer than 120 characters show their first previewLength (100) characters plus "
     * ...", and the rest is kept as hidden text. For example, a 150-character text previews
     * characters 0 to 99 and hides 100 to 149. Texts of 101 to 120 characters are shown whole with
     * no read-more button.
     */
    private fun truncateDescription(originalDescription: String): String {
        val length = 120

        tvReadMore.visibility = View.GONE
        val previewText: String
        val hiddenText: String

        if (originalDescription.length > length) {
            previewText = originalDescription.substring(previewStart, previewLength) + " ..."
            hiddenText = originalDescription.substring(previewLength)
            tvReadMore.visibility = View.VISIBLE
        } else {
            previewText = originalDescription
            hiddenText = ""
        }

        // Called on every render, so the read-more toggle is rebuilt and starts collapsed each
        // time the project is bound.
        bindReadMore(previewText, hiddenText)

        return previewText
    }

    /**
     * The id row appears only when the project has a location.
     */
    private fun bindProjectId(project: Project?) {
        if (project != null && project.location != null) {
            compoundId.text = project.id.toString()
            projectIdLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Sizes the dot array from the slider's photo count, draws the dots, ties them to page changes
     * and configures the pager. The elvis fallback never fires here because itemCount is never
     * null.
     */
    private fun setupDots() {
        // Creating Dots
        pageCount = photosSliderViewPagerAdapter.itemCount

        // With zero photos the array is empty and no dots are drawn.
        dotViews = arrayOfNulls(pageCount ?: currentPhotoIndex)
        setupDotIndicators(dotViews, pageCount ?: currentPhotoIndex)
        registerPageCallback(pageCount ?: currentPhotoIndex)
        configurePager()
        applyPageTransformer()
    }

    /**
     * Index must lie within dotViews; an out-of-range position throws.
     */
    private fun setActiveDot(index: Int) {
        dotViews[index]?.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.active_view_pager_dots)
        )
    }

    private fun setInactiveDot(index: Int) {
        dotViews[index]?.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.not_active_view_pager_dots)
        )
    }

    private fun scheduleProjectScroll(project: Project?) {
        // Posting to the main looper, even with a 1 ms delay, runs the click after the grid has
        // been laid out, so its view holders exist when scrollToSelectedTab looks them up.
        Handler().postDelayed({
            scrollToSelectedTab(this, project)
        }, scrollDelay)
    }

    /**
     * Loading hides the unit list behind the progress bar, success swaps them back and shows the
     * mapped units, and an error only hides the progress bar. The collector stops when the view is
     * destroyed.
     */
    private fun observeRentData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.rentUnitsFlow.collect { result ->
                when (result) {
                    is Result.Success -> {
                        propertyTypeProgressBar.visibility = View.GONE
                        fragmentContainer.visibility = View.VISIBLE
                        val propertiesList = result.data?.toCompoundUnitsModelList()
                        if (propertiesList != null) {
                            showPropertyTypes(propertiesTypeChildrenList = propertiesList)
                        }
                    }

                    is Result.Error -> propertyTypeProgressBar.visibility = View.GONE
                    is Result.Loading -> {
                        propertyTypeProgressBar.visibility = View.VISIBLE
                        fragmentContainer.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Same flow handling as observeRentData, except that success also hides the prompt
     * bindPropertyTypesSection shows when there are no primary unit types.
     */
    private fun observeResaleData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resaleUnitsFlow.collect { result ->
                when (result) {
                    is Result.Success -> {
                        propertyTypeProgressBar.visibility = View.GONE
                        fragmentContainer.visibility = View.VISIBLE
                        propertiesTypesView.visibility = View.GONE
                        val propertiesList = result.data?.toCompoundUnitsModelList()
                        if (propertiesList != null) {
                            showPropertyTypes(propertiesTypeChildrenList = propertiesList)
                        }
                    }
                    is Result.Error -> propertyTypeProgressBar.visibility = View.GONE
                    is Result.Loading -> {
                        propertyTypeProgressBar.visibility = View.VISIBLE
                        fragmentContainer.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Shown when the details load fails or yields no project; the request button is re-pointed to
     * retry the same fetch.
     */
    private fun showRequestFallback() {
        fallbackBackground.visibility = View.VISIBLE
        noPropertyAdsLayout.visibility = View.GONE
        btnRequest.setOnClickListener { onRequestClick(this) }
    }

    private fun onRequestClick(fragment: NewProjectDetailsFragment) {
        viewModel.getProjectDetailsById(fragment.getArgs().projectId)
    }

    /**
     * Compares against zeroCount, so a null project or a null count both count as having resale.
     */
    private fun hasResale(project: Project?): Boolean {
        return project?.resaleCount != zeroCount
    }

    private fun hasRent(project: Project?): Boolean {
        return project?.rentCount != zeroCount
    }

    /**
     * True only for a non-null, non-empty list of unit types.
     */
    private fun hasPropertyTypes(project: Project?): Boolean {
        return (project?.propertyTypeChildren != null && project.propertyTypeChildren?.isNotEmpty() == true)
    }

    // One column for primary, plus one for each of resale and rent
    private fun countTabs(project: Project?): Int {
        // For example, resaleCount 2 and rentCount 4 give 1, then 2, then 3 columns; both at 0
        // keep 1.
        val resaleIsZero = project?.resaleCount == zeroCount
        val rentIsZero = project?.rentCount == zeroCount

        var spanCount = 1
        if (!resaleIsZero) {
            spanCount = singleSpan + 1
        }
        if (!rentIsZero) {
            spanCount += singleSpan
        }
        return spanCount
    }

    /**
     * Clears old dots first so re-binding does not stack duplicates. Each photo gets one inactive
     * dot with small side margins, then the first dot is made active.
     */
    private fun setupDotIndicators(dotViews: Array<ImageView?>, count: Int) {
        swipeDots.removeAllViews()
        if (count > currentPhotoIndex) {
            for (i in currentPhotoIndex until count) {
                dotViews[i] = ImageView(requireContext())
                setInactiveDot(i)

                swipeDots.addView(dotViews[i], createMarginParams())
            }
            setActiveDot(currentPhotoIndex)
        }
    }

    /**
     * On each page selection every dot is reset to inactive and the dot at the selected position
     * is activated. Every call registers a further callback on the same pager.
     */
    private fun registerPageCallback(count: Int) {
        propertiesRv.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                for (i in currentPhotoIndex until count) {
                    setInactiveDot(i)
                }
                setActiveDot(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Start index for the dot loops and the dot marked active first; it stays 0 in this code.
     */
    private var currentPhotoIndex = 0
    /**
     * Number of photos in the slider, taken from the adapter in setupDots.
     */
    private var pageCount: Int? = 0
    /**
     * Pager index that counts as the first page in the transformers.
     */
    private var firstPageIndex = 0
    private var dotViews: Array<ImageView?> = emptyArray()

    private var topMargin = 0
    private var bottomMargin = 0
    /**
     * Horizontal spacing in pixels between dots; vertical margins are 0.
     */
    private val leftMargin = 4
    private val rightMargin = 4
    /**
     * A minimum price must exceed this to be shown, so any positive price qualifies.
     */
    private var priceThreshold = 0L
    /**
     * Count value treated as no resale or no rent units.
     */
    private var zeroCount = 0

    /**
     * Start and end character indexes of the description preview; previewLength also marks where
     * the hidden text begins.
     */
    private var previewStart = 0
    private val previewLength = 100

    private fun createMarginParams(): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        return params
    }

    // Shows the loading view, adding it to its container only once
    private fun prepareLoadingEmblem() {
        // A new LoadingView is created on every loading emission, but its view is added only when
        // the container is still empty.
        val loadingView: LoadingView =
            LoadingView.create(
                context,
                layoutInflater,
                loadingViewLayout,
                getString(R.string.loading)
            )
        if (loadingViewLayout.childCount == 0) {
            loadingViewLayout.addView(loadingView.view)
        }
        loadingViewLayout.visibility = View.VISIBLE
    }

    /**
     * Used when the project has no units of any deal type: a single button sends a call request,
     * and both the unit list and tab grid are hidden.
     */
    private fun bindEmptyProjectCall(project: Project?) {
        emptyProjectCall.visibility = View.VISIBLE
        emptyProjectCall.setOnClickListener {
            onEmptyCallClick(project, this)
        }

        fragmentContainer.visibility = View.GONE
        compoundUnitRecyclerView.visibility = View.GONE
    }

    /**
     * With primary unit types the project's children are mapped and listed. Otherwise a
     * request-call prompt replaces the list and the progress bar is cleared, since nothing will
     * load.
     */
    private fun bindPropertyTypesSection(project: Project?) {
        if (hasPropertyTypes(project)) {
            val units = CompoundUnitMapper.toCompoundUnits(project?.propertyTypeChildren)
            showPropertyTypes(project?.title, units)
        } else {
            propertiesTypesView.visibility = View.VISIBLE
            requestCallLayout.setOnClickListener { onPropertyCallClick(project, this) }
            fragmentContainer.visibility = View.GONE
            propertyTypeProgressBar.visibility = View.GONE
        }
    }

    /**
     * Taps on a photo open the full-screen viewer at that photo's index.
     */
    private fun setupPhotosSlider(galleryImages: List<String?>?) {
        val context = requireContext()
        photosSliderViewPagerAdapter = PhotoAdapter(galleryImages, context) { index, images ->
            openPhotos(images, index)
        }
        propertiesRv.adapter = photosSliderViewPagerAdapter
    }

    private fun createPageTransformer(pageWidth: Float): ViewPager2.PageTransformer {
        // Chooses the direction by the page's layout direction, so in right-to-left layouts
        // neighbours slide the opposite way.
        return ViewPager2.PageTransformer { page, position ->
            if (photosSliderViewPagerAdapter.itemCount == minimumItemCount) return@PageTransformer

            if (page.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                transformRight(page, position, pageWidth)
            } else {
                transformLeft(page, position, pageWidth)
            }
        }
    }

    /**
     * For a neighbour at position 1 with pageWidth 60, a middle page moves it -60 px towards the
     * centre. On the first page it moves a further -70 to -130, and on the last page it moves +70
     * to +10. With two photos the first-page branch wins for item 0.
     */
    private fun transformLeft(page: View, position: Float, pageWidth: Float) {
        val currentItem = propertiesRv.currentItem
        when (currentItem) {
            firstPageIndex -> {
                page.translationX = -pageTranslationOffset + (-position * pageWidth)
            }

            photosSliderViewPagerAdapter.itemCount - lastPageOffset -> {
                page.translationX = pageTranslationOffset - (position * pageWidth)
            }

            else -> {
                page.translationX = -position * pageWidth
            }
        }
    }

    /**
     * Mirror of transformLeft: on a middle page a neighbour at position 1 with pageWidth 60 moves
     * +60; on the first page +130; on the last page -70 + 60 = -10.
     */
    private fun transformRight(page: View, position: Float, pageWidth: Float) {
        val currentItem = propertiesRv.currentItem
        when (currentItem) {
            firstPageIndex -> {
                page.translationX = pageTranslationOffset + (position * pageWidth)
            }

            photosSliderViewPagerAdapter.itemCount - lastPageOffset -> {
                page.translationX = -pageTranslationOffset - (-position * pageWidth)
            }

            else -> {
                page.translationX = position * pageWidth
            }
        }
    }

    /**
     * Every emission first hides the loading and fallback views, then shows exactly one state. A
     * successful but unmappable payload falls back like an error.
     */
    private fun observeProjectDetails() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.detailsFlow.collect { result ->
                loadingViewLayout.visibility = View.GONE
                fallbackBackground.visibility = View.GONE
                when (result) {
                    is Result.Success -> {
                        val project = result.data?.toProject()
                        // Stored on the view model so navigateToUnits can read the project after
                        // this callback returns.
                        viewModel.project = project
                        if (project != null) {
                            projectDetailsScrollView.visibility = View.VISIBLE
                            noPropertyAdsLayout.visibility = View.VISIBLE
                            showDetails(project)
                        } else {
                            showRequestFallback()
                        }
                    }

                    is Result.Error -> showRequestFallback()
                    is Result.Loading -> prepareLoadingEmblem()
                    else -> {}
                }
            }
        }
    }

    /**
     * Skips the developer section entirely when the project or its compound field is missing,
     * leaving the layout defaults.
     */
    private fun bindProjectDetails(project: Project?) {
        if (project == null) return
        val compoundField = project.compoundField ?: return

        bindLogo(project.logo)
        bindDeveloperName(compoundField.developerName)
        bindProjectsCount(compoundField.numberOfProjects)
        // The delivered count goes to rentsNumTv and the under-construction count to salesNumTv;
        // the labels around them decide what they read as.
        bindRentCount(compoundField.numberOfProjectsDelivered)
        bindSaleCount(compoundField.numberOfProjectsUnderConstruction)
        bindInhabitedCount(compoundField.numberOfProjectsInhabited)
    }

    /**
     * Null or empty logo values show the bundled emblem drawable instead of loading an image.
     */
    private fun bindLogo(logo: String?) {
        if (logo == null || logo.isEmpty()) {
            val placeholder = requireContext().getDrawable(R.drawable.ic_emblem)
            logoImageView.setImageDrawable(placeholder)

            return
        }

        logoImageView.loadImage(logo)
    }

    private fun bindDeveloperName(developerName: String?) {
        if (developerName == null) return

        developerNameTv.text = developerName
    }

    private fun bindProjectsCount(numberOfProjects: Int?) {
        if (numberOfProjects == null) return

        // Two spaces separate the number from the projects label.
        projectsNumTv.text = numberOfProjects.toString() + "  " + context?.getString(R.string.projects)
    }

    private fun bindRentCount(numberOfProjectsDelivered: Int?) {
        if (numberOfProjectsDelivered == null) return

        rentsNumTv.text = numberOfProjectsDelivered.toString()
    }

    private fun bindSaleCount(numberOfProjectsUnderConstruction: Int?) {
        if (numberOfProjectsUnderConstruction == null) return

        salesNumTv.text = numberOfProjectsUnderConstruction.toString()
    }

    private fun bindInhabitedCount(numberOfProjectsInhabited: Int?) {
        if (numberOfProjectsInhabited == null) return

        inhabitantsNumTv.text = numberOfProjectsInhabited.toString()
    }

    /**
     * Shows the sending toast, then sends a call request for the listing mapped from the project.
     */
    private fun onEmptyCallClick(project: Project?, fragment: NewProjectDetailsFragment) {
        val propertyListings = Listing.mapProjectToRestListings(project)
        ToastUtils.showToast(fragment.context, fragment.requireContext().getString(R.string.sending_listing_call_request))

        ListingContactActions.sendCallRequest(fragment.requireContext(), propertyListings)
    }

    private fun onPropertyCallClick(project: Project?, fragment: NewProjectDetailsFragment) {
        val propertyListings = Listing.mapProjectToRestListings(project)
        ToastUtils.showToast(fragment.context, fragment.requireContext().getString(R.string.sending_listing_call_request))
        ListingContactActions.sendCallRequest(fragment.requireContext(), propertyListings)
    }

    /**
     * The view parameter is unused; only the listing is sent.
     */
    private fun onCallButtonClick(
        fragment: NewProjectDetailsFragment, listingDto: Listing, view: View?
    ) {
        ToastUtils.showToast(
            fragment.context,
            fragment.requireContext().getString(R.string.sending_listing_call_request)
        )

        ListingContactActions.sendCallRequest(fragment.requireContext(), listingDto)
    }

    /**
     * Re-requests the project's details by id; a missing id does nothing.
     */
    private fun onFollowClick(
        project: Project?, fragment: NewProjectDetailsFragment
    ) {
        project?.id?.toInt()?.let {
            fragment.viewModel.getProjectDetailsById(it)
        }
    }

    private fun onMapClick(project: Project?, fragment: NewProjectDetailsFragment) {
        fragment.context?.startActivity(fragment.viewModel.buildMapIntent(project))
    }

    /**
     * Needs both a project and an id. It opens a share chooser and then reports the share to the
     * view model.
     */
    private fun onShareClick(
        project: Project?, fragment: NewProjectDetailsFragment
    ) {
        if (project == null) return

        val id = project.id?.toInt()
        if (id != null) {
            fragment.startActivity(
                Intent.createChooser(
                    ShareHelper.createListingShareIntent(fragment.hostContext(), id),
                    fragment.getString(R.string.shareProject)
                )
            )
            fragment.viewModel.trackShare(fragment.requireContext(), id)
        }
    }

    /**
     * true means the project has an empty unit-type list: only the plain call-request text is
     * shown. false or null shows the primary, secondary and more buttons wired by the listing
     * actions view model.
     */
    private fun bindCallButtons(listings: Listing, isPropertiesEmpty: Boolean?) {
        if (isPropertiesEmpty == true) {
            callRequestTextView.visibility = View.VISIBLE
            callRequestTextView.setOnClickListener {
                onCallButtonClick(this, listings, it)
            }
            primaryActionButtonFrameLayout.visibility = View.GONE
            secondaryActionButtonImageView.visibility = View.GONE
            moreButtonImageView.visibility = View.GONE
        } else {
            primaryActionButtonFrameLayout.visibility = View.VISIBLE
            secondaryActionButtonImageView.visibility = View.VISIBLE
            moreButtonImageView.visibility = View.VISIBLE
            callRequestTextView.visibility = View.GONE
            sharedViewModel.bindActions(
                requireContext(),
                listings,
                secondaryActionButtonImageView,
                moreButtonImageView,
                primaryActionButtonFrameLayout,
                primaryActionButtonTextView,
                primaryActionButtonImageView
            )
        }
    }

    /**
     * The toggle state lives in this closure. Expanding strips the appended " ..." and adds back
     * the hidden text; collapsing re-renders the preview, and the arrow rotates to 180 or 360
     * degrees.
     */
    private fun bindReadMore(previewText: String, hiddenText: String) {
        var isReadMore = false
        readMoreBtnLayout.setOnClickListener {
            if (isReadMore) {
                markdownRender(previewText)
                val buttonText = getString(R.string.read_more)
                tvReadMore.text = buttonText
                iconIndicator.animate().rotation(360f).start()
            } else {
                markdownRender(previewText.replace(" ...", "") + hiddenText)
                val buttonText = getString(R.string.read_less)
                tvReadMore.text = buttonText
                iconIndicator.animate().rotation(180f).start()
            }

            isReadMore = !isReadMore
        }
    }

    /**
     * Clears the view model's unit state because that view model is activity-scoped, releases the
     * player and restores the activity's button hidden in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearUnits()
        val youTubePlayerView = youtubePlayerView
        youTubePlayerView?.release()
        (requireActivity() as ContentActivity).showOrHideYouMayLikeButton(View.VISIBLE)
    }

    /**
     * Returns early when the project title or project id is missing; from the primary tab a null
     * title stops navigation, while the resale and rent paths pass an empty title.
     */
    private fun navigateToUnits(
        selectedPropertyType: String?,
        selectedPropertyTab: String,
        propertiesListing: ArrayList<UnitListing>
    ) {
        selectedPropertyType ?: return

        val projectId = viewModel.project?.id?.toInt() ?: return
        // Writes the payload into the shared view model rather than the navigation arguments, so
        // the units screen must read it from the same activity-scoped view model.
        val action = viewModel.unitsData

        // Missing developer name and logo become empty strings, and missing counts become 0.
        action.value = UnitsData(
            projectId,
            selectedPropertyTab,
            propertiesListing,
            selectedPropertyType,
            viewModel.project?.compoundField?.developerName ?: "",
            viewModel.project?.logo ?: "",
            viewModel.project?.compoundField?.numberOfProjects ?: 0,
            viewModel.project?.compoundField?.numberOfProjectsInhabited ?: 0,
            viewModel.project?.compoundField?.numberOfProjectsDelivered ?: 0,
            viewModel.project?.compoundField?.numberOfProjectsUnderConstruction ?: 0
        )

        findNavController().navigate(NewProjectDetailsFragmentDirections.actionProjectDetailsFragment2ToUnitsFragment())
    }

    /**
     * Takes the characters after a marker such as "watch?v=", "/embed/" or their percent-encoded
     * forms, up to the next #, &, ? or newline. For example, "…watch?v=abc123&t=5" yields
     * "abc123". With no marker it returns an empty string, which the player is then asked to cue.
     */
    fun extractYoutubeId(url: String): String {
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*"
        val compiledPattern = Regex(pattern)
        val matcher: MatchResult? = compiledPattern.find(url)
        return matcher?.value ?: ""
    }

    /**
     * Item taps pass the tapped type's title and its listings to navigateToUnits along with the
     * project title.
     */
    fun createPropertyTypeAdapter(
        projectTitle: String?, propertiesTypeChildrenList: ArrayList<CompoundUnit>
    ): PropertyTypeAdapter {
        return PropertyTypeAdapter(propertiesTypeChildrenList, object : ItemClickListener {
            override fun onItemSelected(propertyTitle: String, propertiesListing: ArrayList<UnitListing>) {
                navigateToUnits(projectTitle, propertyTitle, propertiesListing)
            }
        })
    }

    /**
     * Puts the unit list into a vertical list and attaches a new adapter, so each call replaces
     * the previous list.
     */
    fun showPropertyTypes(
        projectTitle: String? = "", propertiesTypeChildrenList: ArrayList<CompoundUnit>
    ) {
        fragmentContainer.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(requireContext())
            adapter = createPropertyTypeAdapter(projectTitle, propertiesTypeChildrenList)
        }
        createPropertyTypeAdapter(projectTitle, propertiesTypeChildrenList).notifyDataSetChanged()
    }
}
