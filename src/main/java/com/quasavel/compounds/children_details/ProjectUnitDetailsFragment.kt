/*
 * Shows one unit listing from a project: photo slider, price and attributes, description, finance
 * card, favourite and contact actions, and the developer header. onCreateView shows a loading
 * state and observes the activity-scoped project. Each project emission stores its listingId, asks
 * ListingDetailsViewModel to load that listing, and attaches a single observer to the listing
 * LiveData. A non-null listing is written to the `listing` field, which almost every bind method
 * reads, and then the whole screen is bound in a fixed order. A null listing shows the error
 * layout, whose retry button reloads with the stored listingId.
 */
package com.quasavel.compounds.children_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2

import app.analytics6.AppRestarter
import app.listing.detail2.ListingViewModel
import app.listing.extras.ListingExtraKey
import app.listingdetails2.ListingActionsViewModel
import app.notes.editor.AddNoteSheet
import app.util.formatDateWithSuffix
import app.util.formatLong
import app.util.isSetInPreferences
import app.util.openUri
import app.util.parseUri
import app.util.setOnClick
import app.util.showToastText
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin as MarkdownPlugin
import listingdetails.ListingDetailsViewModel
import photo.PhotoAdapter
import projects.Project as Project2

import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.app_sections.search.searchResult.photos.PhotosActivity
import com.quasavel.application.QuasavelApplication
import com.quasavel.compounds.newProjectDetails.view.viewModel.NewProjectDetailsViewModel
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Attribute
import com.quasavel.listings.details.model.CustomField
import com.quasavel.listings.details.model.Listing

import dagger.hilt.android.internal.managers.FragmentComponentManager

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every view lookup goes through rootView, so no method here may run before onCreateView has
 * inflated the layout.
 */
class ProjectUnitDetailsFragment : SearchResultsFragment() {

    /**
     * Assigned once per view creation in onCreateView; lateinit, so any lookup made before that
     * throws.
     */
    private lateinit var rootView: View
    /**
     * Starts at 0 and is overwritten on each project emission; onRetryClicked reloads with
     * whatever value it last held.
     */
    private var listingId: Int? = 0

    // Horizontal offset applied to the first and last pages of the photo slider
    private val pageEdgeOffset = 70.0f

    /**
     * Seeded from listingId, which is 0 when the fragment is constructed; setupPhotoSlider
     * replaces it with the adapter's item count.
     */
    private var countOfPhotos: Int? = listingId
    /**
     * applyPageTransformLtr/Rtl read itemCount from this adapter, so the page transformer must be
     * installed only after the adapter is assigned; setupPhotoSlider keeps that order.
     */
    private lateinit var photosSliderViewPagerAdapter: PhotoAdapter
    /**
     * Null until the first successful load; the bind methods read it through safe calls, so a null
     * field leaves their views untouched.
     */
    private var listing: Listing? = null

    /**
     * Sized from listingId at construction, which is 0, so it starts empty; setupPhotoSlider
     * reallocates it with one slot per photo.
     */
    private var dotsImages = arrayOfNulls<ImageView>(listingId ?: FIRST_ITEM)

    /**
     * Scoped to the host activity, so the project comes from whichever screen filled this shared
     * ViewModel.
     */
    private val projectViewModel: NewProjectDetailsViewModel by activityViewModels()
    /**
     * The factory lambda runs on first access, in showLoadingState, and reads the country id from
     * preferences at that moment; the instance is scoped to this fragment.
     */
    private val listingDetailsViewModel: ListingDetailsViewModel by viewModels {
        ContextViewModelFactory(
            requireContext(),
            UserPreferences.getInstance().getCountryId(requireContext())
        )
    }
    /**
     * The factory captures `listing` at first access. The first access is in setupActions, which
     * observeListing calls after assigning the field, so the captured listing is non-null. Later
     * listings reuse the cached instance.
     */
    private val favoritesViewModel: ListingViewModel by viewModels {
        ListingViewModel.ListingViewModelFactory(listing)
    }
    /**
     * A new ListingActionsViewModel is built directly on every successful listing emission,
     * outside any ViewModelProvider.
     */
    private var listingActionsInitializer: ListingActionsViewModel? = null

    /**
     * Ignores both modelClass and context and always builds a ListingDetailsViewModel with
     * countryId, so the unchecked cast only holds when that class is requested.
     */
    class ContextViewModelFactory(
        private val context: Context,
        private val countryId: Int
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ListingDetailsViewModel(countryId) as T
        }
    }

    /**
     * Order matters: the loading state hides the scroll content before any data arrives, and
     * observeProject starts the chain that fills it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_project_unit_listing_details, container, false)
        showLoadingState()
        setupActionBar()
        observeProject()
        return rootView
    }

    /**
     * The ViewModel shows and fills the loading layout; both scroll containers stay GONE until
     * showContent or showErrorState changes them.
     */
    private fun showLoadingState() {
        listingDetailsViewModel.showLoadingLayout(rootView.findViewById(R.id.loadingViewLayout))
        listingDetailsViewModel.addLoadingView(requireContext(), layoutInflater, rootView.findViewById(R.id.loadingViewLayout))
        rootView.findViewById<NestedScrollView>(R.id.scrollContent).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.scrollContentLayout).visibility = View.GONE
    }

    /**
     * The host activity must be a ContentActivity, otherwise the cast throws; hiding the action
     * bar leaves the layout's own back icon as the way out.
     */
    private fun setupActionBar() {
        (activity as ContentActivity).supportActionBar?.hide()
        setupBackButton()
    }

    private fun setupBackButton() {
        rootView.findViewById<ImageView>(R.id.backActionIcon).setOnClickListener {
            rootView.findNavController().popBackStack()
        }
    }

    /**
     * Every project emission triggers a fresh listing load. observeListing drops the earlier
     * listing observer, so only the latest project is bound.
     */
    private fun observeProject() {
        projectViewModel.projectLiveData.observe(viewLifecycleOwner) { project ->
            listingId = project.listingId
            // The project's Int listingId is widened to the Long the loader takes.
            listingDetailsViewModel.loadListingDetails(project.listingId.toLong())
            observeListing(project)
        }
    }

    /**
     * Hands the current listing, which may be null, to AppRestarter.share.
     */
    private fun shareListing() {
        AppRestarter.share(requireContext(), listing)
    }

    /**
     * Runs after the listing is stored, because bindProjectStats reads the listing user's join
     * year.
     */
    private fun onProjectLoaded(project: Project2) {
        showProgress()
        hideInternalBadge(project)
        bindProjectStats(project)
    }

    /**
     * Reverses showLoadingState and showErrorState by hiding both overlay layouts and showing both
     * scroll containers.
     */
    private fun showContent() {
        rootView.findViewById<LinearLayout>(R.id.loadingViewLayout).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.errorLoadingLayoutContainer).visibility = View.GONE
        rootView.findViewById<NestedScrollView>(R.id.scrollContent).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.scrollContentLayout).visibility = View.VISIBLE
    }

    // Hides the organization row for in-house developer accounts
    private fun hideInternalBadge(project: Project2) {
        // The three substring checks are case-sensitive and any single match hides the row; for
        // example, a developer name ending in "@agency.example" hides it.
        if (project.developerName.contains("@agency.example") ||
            project.developerName.contains("Project Directory") ||
            project.developerName.contains("@realty.example")
        ) requireView().findViewById<ConstraintLayout>(R.id.organizationsRow).visibility = View.GONE
    }

    /**
     * Hands the project's counts and the target views to the ViewModel, which writes the header;
     * the join year comes from the listing, not the project.
     */
    private fun bindProjectStats(project: Project2) {
        projectViewModel.bindProjectHeader(
            project.developerLogo,
            project.developerName,
            getUserJoinYear(),
            project.numberOfProjects,
            requireContext(),
            project.numberOfProjectsDelivered,
            project.numberOfProjectsUnderConstruction,
            project.numberOfProjectsInhabited,
            rootView.findViewById<CircleImageView>(R.id.logoImageView),
            rootView.findViewById<TextView>(R.id.userDetailsTextView),
            rootView.findViewById<TextView>(R.id.userNameTextView),
            rootView.findViewById<TextView>(R.id.deliveredCountTextView),
            rootView.findViewById<TextView>(R.id.constructionCountTextView),
            rootView.findViewById<TextView>(R.id.inhabitedCountTextView)
        )
    }

    /**
     * Yields the four-digit year of the listing user's creation date, for example "2019", or ""
     * when the listing, user or date is null.
     */
    private fun getUserJoinYear(): String {
        val date = listing?.user?.createdDate?.let {
            formatYear(it)
        }
        return date ?: ""
    }

    /**
     * isReadMore is a local captured by the click lambda, so each call installs a new listener
     * whose state starts collapsed. Expanding removes the " ..." marker and appends the remainder;
     * collapsing re-renders the truncated text.
     */
    private fun setupReadMore(desc: String, reminder: String) {
        var isReadMore = false
        rootView.findViewById<TextView>(R.id.readMoreButton).setOnClickListener {
            if (isReadMore) {
                renderDescription(desc)
                rootView.findViewById<TextView>(R.id.readMoreButton).text =
                    getString(R.string.read_more)
                isReadMore = false
            } else {
                renderDescription(desc.replace(" ...", "") + reminder)
                rootView.findViewById<TextView>(R.id.readMoreButton).text =
                    getString(R.string.read_less)
                isReadMore = true
            }
        }
    }

    /**
     * Renders the collapsed form first; the read-more listener installed by applyDescription
     * switches it later.
     */
    private fun showDescription() {
        val fullDescription = listing?.description.orEmpty()
        val desc = applyDescription(fullDescription)
        renderDescription(desc)
    }

    /**
     * Texts of 120 characters or fewer are shown whole, while longer ones are cut at 100. For
     * example, 150 characters give the first 100 plus " ...", and the remaining 50 become the
     * reminder. Texts of 101 to 120 characters are therefore never cut.
     */
    private fun applyDescription(fullDescription: String): String {
        var desc = fullDescription
        // The button is hidden first so that a short description after a long one does not leave
        // it visible.
        rootView.findViewById<TextView>(R.id.readMoreButton).visibility = View.GONE
        if (fullDescription.length > 120) {
            val reminder = fullDescription.substring(descriptionTruncatedLength)
            desc = fullDescription.substring(FIRST_ITEM, descriptionTruncatedLength)
            desc = "$desc ..."
            rootView.findViewById<TextView>(R.id.readMoreButton).visibility = View.VISIBLE
            setupReadMore(desc, reminder)
        } else {
            // Resets the listener with an empty remainder; the button stays hidden, so it cannot
            // be clicked.
            setupReadMore(desc, "")
        }
        return desc
    }

    /**
     * Builds a new Markwon instance with the HTML plugin on each call, so the text may contain
     * Markdown and inline HTML.
     */
    private fun renderDescription(description: String) {
        val markwon = Markwon.builder(QuasavelApplication.getAppContext())
            .usePlugin(MarkdownPlugin.create())
            .build()
        markwon.setMarkdown(rootView.findViewById(R.id.listingDescription), description)
    }

    private fun formatYear(date: Date): String {
        // Locale.ENGLISH keeps the year in Latin digits whatever the device locale is.
        val formatter = SimpleDateFormat("yyyy", Locale.ENGLISH)
        return formatter.format(date)
    }

    /**
     * Always FIRST_ITEM (0); the transforms compare the pager's current item against it.
     */
    private var firstPosition = FIRST_ITEM
    /**
     * Kept so that the previous callback can be unregistered before a new one is added; otherwise
     * every listing reload would stack another callback.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private fun registerPageCallback(dotsImages: Array<ImageView?>, dotCount: Int) {
        pageChangeCallback?.let {
            rootView.findViewById<ViewPager2>(R.id.viewPager).unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null
        if (dotCount > FIRST_ITEM) {
            rootView.findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {

                        // All dots are reset to inactive and then the selected one is highlighted.
                        // position stays in range because the array length, dotCount and the
                        // adapter's itemCount are the same value.
                        for (i in FIRST_ITEM until dotCount) {
                            dotsImages[i]?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.not_active_view_pager_dots
                                )
                            )
                        }
                        dotsImages[position]?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.active_view_pager_dots
                            )
                        )
                    }
                }.also { pageChangeCallback = it }
            )
        }
    }

    /**
     * Turning off clipping lets neighbouring pages draw into the padding, and an offscreen limit
     * of 1 keeps one page on each side laid out so the transformer can move it into view.
     */
    private fun configurePager() {
        rootView.findViewById<ViewPager2>(R.id.viewPager).apply {
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = PAGER_OFF_SCREEN_PAGE_LIMIT
        }
    }

    /**
     * The per-page shift is the sum of two dimension resources, read in pixels; the offset in the
     * transforms scales with it.
     */
    private fun setupPageTransformer() {
        val layoutMargin = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val nextItemTransformation = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        val rightPageTransform = layoutMargin + nextItemTransformation
        val pageTransformer = ViewPager2.PageTransformer { page, position ->
            applyPageTransform(rightPageTransform, page, position)
        }
        rootView.findViewById<ViewPager2>(R.id.viewPager).setPageTransformer(pageTransformer)
    }

    /**
     * Uses each page's own layout direction, so right-to-left layouts get the mirrored offsets.
     */
    private fun applyPageTransform(
        rightPageTransform: Float,
        page: View,
        position: Float
    ) {
        if (page.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            applyPageTransformRtl(page, position, rightPageTransform)
        } else {
            applyPageTransformLtr(page, position, rightPageTransform)
        }
    }

    /**
     * Each page moves by -position × transformation, pulling its neighbours toward the centre. On
     * the first item every page moves a further 70 px left, and on the last item 70 px right. With
     * transformation 40 on item 0, the page at position 1 gets -70 - 40 = -110. With a single
     * photo, the first-item branch wins.
     */
    private fun applyPageTransformLtr(
        page: View,
        position: Float,
        transformation: Float
    ) {
        val currentIndex = rootView.findViewById<ViewPager2>(R.id.viewPager).currentItem
        if (currentIndex == firstPosition) {
            page.translationX = (-pageEdgeOffset + -position * transformation)
        } else {
            val lastIndex = photosSliderViewPagerAdapter.itemCount - 1
            if (currentIndex == lastIndex) {
                page.translationX = (pageEdgeOffset - position * transformation)
            } else {
                page.translationX = (-position * transformation)
            }
        }
    }

    /**
     * Mirror of the left-to-right transform with the signs flipped. With transformation 40 on item
     * 0, the page at position 1 gets 70 + 40 = 110; on the last item it gets -70 + position × 40.
     */
    private fun applyPageTransformRtl(
        page: View,
        position: Float,
        transformation: Float
    ) {
        val currentIndex = rootView.findViewById<ViewPager2>(R.id.viewPager).currentItem
        if (currentIndex == firstPosition) {
            page.translationX = (pageEdgeOffset + position * transformation)
        } else {
            val lastIndex = photosSliderViewPagerAdapter.itemCount - 1
            if (currentIndex == lastIndex) {
                page.translationX = (-pageEdgeOffset - -position * transformation)
            } else {
                page.translationX = (position * transformation)
            }
        }
    }

    /**
     * Clears the dot row and fills the array with one inactive ImageView per photo, then marks the
     * first dot active to match the pager's starting item. A count of zero does nothing.
     */
    private fun createDots(
        dotsImages: Array<ImageView?>,
        dotCount: Int
    ) {
        if (dotCount > FIRST_ITEM) {
            rootView.findViewById<LinearLayout>(R.id.sliderDotsLayout).removeAllViews()
            for (i in FIRST_ITEM until dotCount) {

                dotsImages[i] = ImageView(requireContext())

                dotsImages[i]?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.not_active_view_pager_dots
                    )
                )
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // setMargins takes raw pixels, so the dots get 4 px start and end margins whatever
                // the screen density.
                params.setMargins(dotMarginStart, dotMarginTop, dotMarginEnd, dotMarginBottom)
                rootView.findViewById<LinearLayout>(R.id.sliderDotsLayout)
                    .addView(dotsImages[i], params)
            }

            dotsImages[FIRST_ITEM]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.active_view_pager_dots
                )
            )
        }
    }

    private fun showProgress() {
        rootView.findViewById<LinearLayout>(R.id.progressContainer).visibility = View.VISIBLE
    }

    /**
     * Rebuilt on each listing. The adapter is set before its item count is read, and the dot array
     * is allocated before createDots fills it and the callback indexes it. The transformer comes
     * last because it reads the adapter.
     */
    private fun setupPhotoSlider() {
        photosSliderViewPagerAdapter = PhotoAdapter(
            listing?.photosUrls,
            requireContext()
        ) { position, photos ->
            openPhotoGallery(photos, position)
        }
        rootView.findViewById<ViewPager2>(R.id.viewPager).adapter = photosSliderViewPagerAdapter
        countOfPhotos = photosSliderViewPagerAdapter.itemCount
        dotsImages = arrayOfNulls(countOfPhotos ?: FIRST_ITEM)
        createDots(dotsImages, countOfPhotos ?: FIRST_ITEM)
        registerPageCallback(dotsImages, countOfPhotos ?: FIRST_ITEM)
        configurePager()
        setupPageTransformer()
    }

    /**
     * The putExtra overload used for `listing` requires Listing to be Parcelable or Serializable;
     * PhotosActivity receives the full URL list and the tapped index.
     */
    private fun openPhotoGallery(photos: ArrayList<String>, position: Int) {
        val intent = Intent(requireContext(), PhotosActivity::class.java).apply {
            putStringArrayListExtra(ListingExtraKey.PHOTOS_URLS.key, photos)
            putExtra(ListingExtraKey.SELECTED_PHOTO_INDEX.key, position)
            putExtra(ListingExtraKey.LISTING.key, listing)
        }
        startActivity(intent)
    }

    private fun bindActionButtons() {
        // Binds the primary, secondary and more buttons for the current listing; requireView()
        // means the view must still exist.
        listingActionsInitializer = ListingActionsViewModel().apply {
            bindActions(
                requireContext(),
                listing,
                requireView().findViewById(R.id.secondaryActionButtonImageView),
                requireView().findViewById(R.id.moreButtonImageView),
                requireView().findViewById(R.id.primaryActionButtonFrameLayout),
                requireView().findViewById(R.id.primaryActionButtonTextView),
                requireView().findViewById(R.id.primaryActionButtonImageView)
            )
        }
    }

    /**
     * The sheet reads the listing id and the existing note under these bundle keys. The context
     * has to resolve to an AppCompatActivity, because the sheet is shown on that activity's
     * fragment manager.
     */
    private fun showAddNoteSheet(context: Context, listing: Listing) {
        val sheet = AddNoteSheet()
        val bundle = Bundle()
        bundle.putLong("listing_id", listing.id)
        bundle.putString("user_note", listing.note)
        sheet.arguments = bundle
        val activity = FragmentComponentManager.findActivity(context) as AppCompatActivity
        sheet.show(activity.supportFragmentManager, "AddNoteBottomSheetFragment")
    }

    private fun showTitle() {
        listing?.title?.let { title ->
            rootView.findViewById<TextView>(R.id.listingTitleTitleTxt).visibility = View.VISIBLE
            // A null title leaves the view's visibility as the layout sets it.
            rootView.findViewById<TextView>(R.id.listingTitleTitleTxt).text = title
        }
    }

    private fun showAddress() {
        listing?.address?.let { address ->
            rootView.findViewById<ConstraintLayout>(R.id.addressLayout).visibility = View.VISIBLE
            // Visibility is raised only when an address exists.
            rootView.findViewById<TextView>(R.id.listingLocationTitleTxt).text = address
        }
    }

    private fun showPrice() {
        // A price above 0 is shown formatted with the user's currency unit appended, for example
        // "1,500,000 " followed by the unit if formatLong groups digits that way; null, zero or
        // negative prices show the call-for-price text.
        val priceString = if ((listing?.price ?: defaultPrice) > defaultPrice) {
            "${listing?.price?.formatLong()} ${UserPreferences.getInstance().getCurrencyUnit(requireContext())}"
        } else {
            resources.getString(R.string.call_for_price)
        }
        rootView.findViewById<TextView>(R.id.listingPriceTxt).text = priceString
    }

    private fun bindPropertyTypeAndDate() {

        // Built before the checks, as the title, " . " and the date formatted with its suffix; it
        // is shown only when publishDate is set.
        val attributes = listing?.propertyType?.title.toString() + " . " + listing?.publishDate?.let {
            it.formatDateWithSuffix(requireContext())
        }
        // When a publish date exists, the block below overwrites this title-only text with the
        // combined string.
        listing?.propertyType?.title?.let {
            rootView.findViewById<TextView>(R.id.listingCategoryTxt).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.listingCategoryTxt).text = it
        }

        listing?.publishDate?.let {
            rootView.findViewById<TextView>(R.id.listingCategoryTxt).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.listingCategoryTxt).text = attributes
        }
    }

    private fun showFavoriteIcon() {
        rootView.findViewById<AppCompatImageView>(R.id.favoriteActionIcon).setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_heart_fill_red)
        )
    }

    private fun showUnfavoriteIcon() {
        rootView.findViewById<AppCompatImageView>(R.id.favoriteActionIcon).setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_like_blue_search_card)
        )
    }

    /**
     * The container is cleared first so a repeated emission does not duplicate rows; the row index
     * drives the striping.
     */
    private fun populateAttributes() {
        rootView.findViewById<LinearLayout>(R.id.detailsContainer).removeAllViews()
        val attributes = listingDetailsViewModel.buildAttributes(requireContext())
        attributes.forEachIndexed { index, attribute ->
            attribute.logAttribute()
            val itemView =
                layoutInflater.inflate(R.layout.list_item_listing_details, null, false)
            bindAttributeRow(itemView, attribute, index)
            rootView.findViewById<LinearLayout>(R.id.detailsContainer).addView(itemView)
        }
    }

    // Reads the section id and the year-built check; both results are discarded
    private fun Attribute.logAttribute() {
        val sectionId = listing?.section?.id
        customField?.name == "year-built"
    }

    /**
     * The name and value are bound first, then the stripe is applied by position.
     */
    private fun bindAttributeRow(
        itemView: View,
        attribute: Attribute,
        index: Int
    ) {
        bindAttributeName(itemView, attribute)
        bindAttributeValue(itemView, attribute)
        styleAlternateRow(itemView, index)
    }

    /**
     * When the preference flag is set, the field's label is shown. Otherwise the raw name is shown
     * with its first letter title-cased, for example "bedrooms" becomes "Bedrooms". A null
     * customField gives empty text.
     */
    private fun bindAttributeName(itemView: View, attribute: Attribute) {
        itemView.findViewById<TextView>(R.id.textViewItemName)?.let { tvName ->
            tvName.text = if (isSetInPreferences()) {
                attribute.customField?.let(CustomField::label)
            } else {
                attribute.customField?.name?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
        }
    }

    private fun bindAttributeValue(itemView: View, attribute: Attribute) {
        itemView.findViewById<TextView>(R.id.textViewItemValue)?.let { tvValue ->
            tvValue.text = attribute.translatedValue
        }
    }

    /**
     * Odd indices 1, 3, 5 and so on get the gray background, while even rows keep the layout's
     * background.
     */
    private fun styleAlternateRow(itemView: View, index: Int) {
        if (index % 2 == 1) {
            itemView.findViewById<ConstraintLayout>(R.id.item)
                ?.background = ContextCompat.getDrawable(itemView.context, R.color.gray)
        }
    }

    /**
     * The card appears only when the ViewModel allows finance and the listing has a URL; otherwise
     * it keeps its layout visibility.
     */
    private fun showFinancialAid() {
        if (listingDetailsViewModel.shouldShowFinance(requireContext())) {
            listing?.financialAidURL?.let {
                rootView.findViewById<ConstraintLayout>(R.id.financialAidCard).visibility = View.VISIBLE
                setupFinancialAidLink(it)
            }
        }
    }

    private fun setupFinancialAidLink(url: String) {
        // The analytics event is sent before the link opens. An unparsable URL still sends the
        // event but opens nothing.
        rootView.findViewById<TextView>(R.id.financialAidLink).setOnClickListener {
            listing?.id?.let { id ->
                listingDetailsViewModel.sendFinanceLeadAnalytics(requireContext(), id)
            }
            url.parseUri()?.openUri(requireContext())
        }
    }

    private fun bindListingDetails() {
        bindPropertyTypeAndDate()
        showPrice()
        showTitle()
        showAddress()
    }

    /**
     * Only runs when the ViewModel reports a valid location. It shows fullMapButton and makes
     * shareImg open the map intent.
     */
    private fun setupShareButton() {
        if (listingDetailsViewModel.hasValidLocation()) {
            rootView.findViewById<LinearLayout>(R.id.fullMapButton).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.shareImg).setOnClickListener {
                onShareClicked(it)
            }
        }
    }

    private fun onShareClicked(it: View) {
        // Uses the nullable context, so a tap after detaching does nothing.
        context?.startActivity(listingDetailsViewModel.createMapIntent())
    }

    /**
     * Reads the listing held by favoritesViewModel rather than the field; returns without a
     * listener if either that listing or the container is missing.
     */
    private fun setupContactClick() {
        val listing = favoritesViewModel.listing ?: return
        val contactButton =
            requireView().findViewById<LinearLayoutCompat>(R.id.contactNumberBtnContainer) ?: return
        contactButton.setOnClickListener {
            onContactClicked(listing, it)
        }
    }

    /**
     * The button is disabled while the sheet is requested and re-enabled as soon as show returns,
     * within the same click.
     */
    private fun onContactClicked(listing: Listing, it: View) {
        requireView().findViewById<LinearLayoutCompat>(R.id.contactNumberBtnContainer)
            ?.isEnabled = false
        showAddNoteSheet(requireContext(), listing)
        requireView().findViewById<LinearLayoutCompat>(R.id.contactNumberBtnContainer)
            ?.isEnabled = true
    }

    private fun setupMoreClick() {
        rootView.findViewById<LinearLayoutCompat>(R.id.shareBtnContainer).setOnClickListener {
            onMoreClicked(it)
        }
    }

    /**
     * Sharing is delegated to favoritesViewModel using the listing it captured when it was
     * created.
     */
    private fun onMoreClicked(it: View) {
        favoritesViewModel.shareListing(requireContext())
    }

    /**
     * setupFavoriteButton runs first and is the first access to favoritesViewModel, which is why
     * setupActions must follow the listing assignment.
     */
    private fun setupActions() {
        setupFavoriteButton()
        setupContactClick()
        setupMoreClick()
    }

    private fun observeListing(project: Project2) {
        // Dropping earlier observers keeps exactly one observer, bound to the latest project
        // passed in.
        listingDetailsViewModel.listingLiveData.removeObservers(viewLifecycleOwner)
        listingDetailsViewModel.listingLiveData.observe(viewLifecycleOwner) { listing ->
            if (listing != null) {
                // The field must be set first, since every bind call below reads it.
                // onProjectLoaded comes after it for the join year.
                this.listing = listing
                showContent()
                setupRetryButton()
                setupPhotoSlider()
                setupActions()
                bindListingDetails()
                populateAttributes()
                showDescription()
                showFinancialAid()
                setupShareButton()
                onProjectLoaded(project)
                bindActionButtons()
                // Runs at the end of every successful load, with the listing just stored.
                shareListing()
            } else {
                // A null emission still wires the retry button before the error layout is shown.
                setupRetryButton()
                showErrorState()
            }
        }
    }

    /**
     * scrollContentLayout is not touched here; hiding scrollContent is enough to hide its
     * contents.
     */
    private fun showErrorState() {
        rootView.findViewById<LinearLayout>(R.id.errorLoadingLayoutContainer).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.loadingViewLayout).visibility = View.GONE
        rootView.findViewById<NestedScrollView>(R.id.scrollContent).visibility = View.GONE
    }

    private fun setupRetryButton() {
        rootView.findViewById<Button>(R.id.btn_retry).setOnClickListener {
            onRetryClicked(it)
        }
    }

    /**
     * Swaps the error layout for the loading layout and reloads using the stored listingId; the
     * result arrives through the listing observer already registered.
     */
    private fun onRetryClicked(it: View) {
        listingDetailsViewModel.hideLoadingLayout(rootView.findViewById(R.id.errorLoadingLayoutContainer))
        listingDetailsViewModel.showLoadingLayout(rootView.findViewById(R.id.loadingViewLayout))
        listingId?.toLong()?.let { id ->
            listingDetailsViewModel.loadListingDetails(id)
        }
    }

    /**
     * isFavorite is nullable, so only an explicit true shows the filled heart.
     */
    private fun updateFavoriteIcon() {
        if (favoritesViewModel.isFavorite(requireContext()) == true) {
            showFavoriteIcon()
        } else {
            showUnfavoriteIcon()
        }
    }

    /**
     * Tapping a favourite removes it through toggleFavorite. Otherwise the tap calls
     * contactSeller, sets the favourite flag and shows the filled heart at once, without waiting
     * for any result.
     */
    private fun setupFavoriteButton() {
        updateFavoriteIcon()
        rootView.findViewById<LinearLayoutCompat>(R.id.favoriteButtonContainer)
            .setOnClick {
                if (favoritesViewModel.isFavorite(requireContext()) == true)
                    toggleFavorite()
                else {
                    favoritesViewModel.contactSeller(requireContext())
                    favoritesViewModel.setFavorite(true)
                    showFavoriteIcon()
                }
            }
    }

    /**
     * The icon follows the callback result. On failure a toast appears and both the filled icon
     * and the favourite flag are restored.
     */
    private fun toggleFavorite() {
        favoritesViewModel.deleteListing(requireContext()) { deleted ->
            if (deleted) {
                favoritesViewModel.setFavorite(false)
                showUnfavoriteIcon()
            } else {
                requireContext().showToastText(getString(R.string.delete_from_favorite_failed))
                showFavoriteIcon()
                favoritesViewModel.setFavorite(true)
            }
        }
    }

    /**
     * FIRST_ITEM (0) serves as the first index, the empty array size and the lower bound for dot
     * counts.
     */
    companion object {
        private const val PAGER_OFF_SCREEN_PAGE_LIMIT = 1
        /**
         * The cut length used when a description exceeds the 120-character threshold in
         * applyDescription.
         */
        private const val descriptionTruncatedLength = 100
        private const val dotMarginTop = 0
        private const val dotMarginBottom = 0
        private const val dotMarginStart = 4
        private const val dotMarginEnd = 4
        private const val FIRST_ITEM = 0
        /**
         * Prices must be strictly greater than this to be shown as numbers.
         */
        private const val defaultPrice = 0L
    }
}
