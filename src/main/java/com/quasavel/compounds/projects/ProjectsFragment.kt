/*
 * Shows a paged, filterable and sortable list of compounds (projects) and routes taps on each card
 * to a details screen, a WhatsApp message or a call. ProjectsViewModel does the loading and
 * reports back through LiveData. The observers here keep the fragment's paging fields (page,
 * isLoading, isLastPage, totalPages) in step with what arrives, and EndlessScrollListener reads
 * those fields to decide when to call loadNextPage. Filter results from FilterActivity and choices
 * from SortBottomSheet are written into the ViewModel or the sort fields, and then paging restarts
 * from page one. Contact actions first pass through quick registration before a message, call or
 * call request is sent.
 */
package com.quasavel.compounds.projects

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.CyraTraGenerationActivity
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.IntentExtraKey
import com.quasavel.compounds.details.ProjectDetailsViewModel
import com.quasavel.compounds.filter.FilterActivity
import com.quasavel.compounds.filter.FilterKey
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.Location
import com.quasavel.listings.details.model.Phone
import com.quasavel.listings.details.model.PhotoFile
import com.quasavel.listings.details.model.PhotoFileSize
import com.quasavel.listings.details.model.PropertyType
import com.quasavel.listings.details.model.User
import com.quasavel.listings.details.model.WhatsApp
import com.quasavel.listings.details.model.WhatsAppPhone
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import com.quasavel.quickRegistration.views.ContactAction
import app.listing.contact.ListingContactActions
import app.features.FeatureFlag
import app.features.FeatureManager
import app.models.LeadListing
import loading.LoadingView.LoadingViewFactory
import pagination.EndlessScrollListener
import projects.SendDataFromProjectsToProjectDetails
import projects.PageNumber
import app.projects.ProjectClickListener
import app.projects.ProjectsAdapter
import projects.ProjectsFragmentDirections
import app.compound.CompoundSearchQuery
import app.compounds.sort.SortBottomSheet
import utils.ToastUtils as ToastHelper
import app.listing7.FinishLevel
import app.listing7.PaymentType
import app.listing7.PriceRange
import app.listing7.ProjectFilterType
import app.listing7.ProjectStatus
import java.util.ArrayList

/**
 * Paging state lives in the fragment, while the filters live in the ViewModel, so every
 * loadProjects call combines both.
 */
class ProjectsFragment : SearchResultsFragment() {

    /**
     * Layout ids looked up through rootView on each use; no view references are cached.
     */
    object ViewIds {
        @IdRes val filterLayout = R.id.filterLayout
        @IdRes val sortLayout = R.id.sortLayout
        @IdRes val backButton = R.id.backButton
        @IdRes val toolbarTitle = R.id.toolbarTitle
        @IdRes val footerLoadingContainer = R.id.footerLoadingContainer
        @IdRes val loadingLayoutContainer = R.id.loadingLayoutContainer
        @IdRes val emptyResultsText = R.id.emptyResultsText
        @IdRes val projectsRecyclerView = R.id.projectsRecyclerView
    }

    /**
     * Scoped to this fragment and created in onCreate, so it must not be read before then.
     */
    private lateinit var viewModel: ProjectsViewModel

    /**
     * Activity-scoped and shared with the details screen, which reads the state set here before
     * each navigation.
     */
    private val detailsViewModel: ProjectDetailsViewModel by activityViewModels()

    private lateinit var rootView: View
    /**
     * Replaced by each setupRecyclerView call, which happens in onCreateView and again whenever
     * page one arrives in updateProjects.
     */
    private lateinit var projectsAdapter: ProjectsAdapter

    /**
     * Page last requested: loadNextPage raises it, an error during a next-page load steps it back,
     * and a filter, sort or view rebuild resets it to PageNumber.ONE.key.
     */
    private var page = 1
    /**
     * True from loadNextPage until the next projects or error emission, so the scroll listener
     * does not ask for the same page twice.
     */
    private var isLoading = false
    private var isLastPage = false
    /**
     * Total page count from pageLiveData; while it is null, isLastPage is never set and scrolling
     * keeps requesting pages.
     */
    private var totalPages: Int? = 1

    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment is started.
     */
    private var filterLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Empty until a choice is made in SortBottomSheet; both sort fields are passed on every load.
     */
    private var sortName = ""
    private var sortDirection = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ProjectsViewModel::class.java)
        // Only RESULT_OK is applied. A key missing from the result extras reads as null, and that
        // clears the matching filter rather than keeping the old one.
        filterLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val locationsJson: String? =
                        result.data?.extras?.getString(FilterKey.LOCATIONS_JSON_STRING.key)
                    val statusJson: String? =
                        result.data?.extras?.getString(FilterKey.STATUS_JSON_STRING.key)
                    val finishJson: String? =
                        result.data?.extras?.getString(FilterKey.FINISH_TYPE_JSON_STRING.key)
                    val paymentJson: String? =
                        result.data?.extras?.getString(FilterKey.PAYMENT_METHOD_JSON_STRING.key)
                    val priceJson: String? =
                        result.data?.extras?.getString(FilterKey.PRICE_LEVEL_JSON_STRING.key)
                    val devJson: String? =
                        result.data?.extras?.getString(FilterKey.DEVELOPER_EXPERIENCE_JSON_STRING.key)
                    val compoundSearchQuery =
                        result.data?.extras?.getString(FilterKey.COMPOUND_SEARCH.key)

                    // Every filter is written to the ViewModel before loadProjects, so the single
                    // request below uses all of them together.
                    applyLocationsFilter(locationsJson)
                    applyStatusFilter(statusJson)
                    applyFinishTypeFilter(finishJson)
                    applyPaymentMethodFilter(paymentJson)
                    applyPriceLevelFilter(priceJson)
                    applyDeveloperExperienceFilter(devJson)
                    applyCompoundSearch(compoundSearchQuery)

                    // Paging is reset and the adapter emptied before reloading, so results under
                    // the new filters are not appended to pages loaded under the old ones.
                    page = PageNumber.ONE.key
                    isLastPage = false
                    isLoading = false

                    projectsAdapter.clear()
                    showResultsList()
                    viewModel.loadProjects(requireContext(), page, sortName, sortDirection)
                }
            }

        arguments?.let { bundle ->
            val compoundId = bundle.getString("compoundIdNotification")
            if (!compoundId.isNullOrEmpty()) {
                detailsViewModel.getStateLiveData().value =
                    SendDataFromProjectsToProjectDetails(compoundId.toInt(), "")
                findNavController().navigate(R.id.action_projectsFragment_to_projectDetailsFragment2)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_projects, container, false)
        // rootView must be assigned first because every lookup goes through it. The adapter must
        // exist before the observers below can deliver data into it.
        setupRecyclerView()
        observeViewModel()
        // The ViewModel is scoped to this fragment and outlives its view. Returning from the back
        // stack reuses the loaded data when only page one was loaded. Otherwise paging restarts
        // from page one.
        if (viewModel.projectsLiveData.value == null || page != PageNumber.ONE.key) {
            page = PageNumber.ONE.key
            isLastPage = false
            isLoading = false
            viewModel.loadProjects(requireContext(), page, sortName, sortDirection)
        }
        return rootView
    }

    /**
     * Runs on every start, so the title is restored after returning from another screen. The cast
     * requires the host activity to be a ContentActivity.
     */
    override fun onStart() {
        super.onStart()
        setupActionBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are bound here, after onCreateView has set rootView.
        bindViews()
    }

    private fun setupActionBar() {
        (activity as ContentActivity).supportActionBar?.setTitle(getString(R.string.compounds))
        (activity as ContentActivity).supportActionBar?.show()
    }

    private fun observeViewModel() {
        // The lambda parameter shadows the isLoading field. True shows a loading indicator, and
        // false hides the full-screen loading container and shows the list.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                prepareLoadingEmblem()
            } else {
                showListOnly()
            }
        }

        viewModel.pageLiveData.observe(viewLifecycleOwner) { pages ->
            totalPages = pages
        }

        // With totalPages = 3, the emission for page 3 sets isLastPage, so the scroll listener
        // stops calling loadNextPage. Earlier pages only hide the footer and append their items.
        viewModel.projectsLiveData.observe(viewLifecycleOwner) { projects ->
            isLoading = false
            if (totalPages != null && page == totalPages) {
                isLastPage = true
                hideFooter()
                projectsAdapter.notifyDataSetChanged()
            }
            hideFooter()
            showResultsList()
            updateProjects(projects?.let { ArrayList(it) })
        }

        // Here isLoading is the fragment field. If page 2 to 3 was in flight and failed, page
        // returns to 2, so the next scroll requests page 3 again. An error on a first-page load
        // leaves page unchanged.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            if (isLoading) {
                page -= PageNumber.ONE.key
                isLoading = false
            }
            hideFooter()
        }

        // A false emission changes nothing; the list reappears through showResultsList when
        // projects next arrive.
        viewModel.emptyLiveData.observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty) {
                projectsAdapter.clear()
                showEmptyState()
            }
        }
    }

    /**
     * On page one a fresh, empty adapter replaces the old one, so items from an earlier query are
     * dropped before the new ones are added. Later pages are appended to the current adapter.
     */
    private fun updateProjects(projects: ArrayList<CompoundSearchQuery.CompoundItem>?) {
        if (page == PageNumber.ONE.key) {
            setupRecyclerView()
        }
        projectsAdapter.addProjects(projects)
        projectsAdapter.notifyDataSetChanged()
    }

    private fun hideFooter() {
        rootView.findViewById<LinearLayout>(ViewIds.footerLoadingContainer).visibility = View.GONE
    }

    private fun showListOnly() {
        rootView.findViewById<LinearLayout>(ViewIds.loadingLayoutContainer).visibility = View.GONE
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.VISIBLE
    }

    /**
     * isLoading is set before the request so scroll events that arrive while it is pending do not
     * trigger another page.
     */
    private fun loadNextPage() {
        page += PageNumber.ONE.key
        isLoading = true

        val footer = rootView.findViewById<LinearLayout>(ViewIds.footerLoadingContainer)
        showLoadingIndicator(footer)

        viewModel.loadProjects(requireActivity(), page, sortName, sortDirection)
    }

    /**
     * Creates a new loading view inflated against the given container, adds it there and shows the
     * container. It serves both the list footer and the full-screen loading container.
     */
    private fun showLoadingIndicator(footer: LinearLayout) {
        val emblem = LoadingViewFactory.create(
            requireContext(),
            layoutInflater,
            footer,
            getString(R.string.loading)
        )
        footer.addView(emblem.view)
        footer.visibility = View.VISIBLE
    }

    /**
     * Hides the list and shows the empty-results text. showResultsList does the reverse.
     */
    private fun showEmptyState() {
        rootView.findViewById<TextView>(ViewIds.emptyResultsText).visibility = View.VISIBLE
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.GONE
        projectsAdapter.notifyDataSetChanged()
    }

    private fun showResultsList() {
        rootView.findViewById<TextView>(ViewIds.emptyResultsText).visibility = View.GONE
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.VISIBLE
        projectsAdapter.notifyDataSetChanged()
    }

    /**
     * The listener routes three card actions: opening details, WhatsApp and call. The scroll
     * listener asks for more through loadNextPage only while no load is pending and the last page
     * has not been reached.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        projectsAdapter = ProjectsAdapter(
            arrayListOf(),
            object : ProjectClickListener {
                override fun onProjectOpened(projectId: Int, title: String) {
                    // The shared state must be set before navigate, so the details screen finds
                    // the project id and title when it starts.
                    detailsViewModel.getStateLiveData().value =
                        SendDataFromProjectsToProjectDetails(projectId, title)
                    rootView.findNavController()
                        .navigate(ProjectsFragmentDirections.toProjectDetails(projectId))
                }

                // The compound is converted to a Listing because the contact helpers and quick
                // registration work on Listing.
                override fun onProjectClicked(project: CompoundSearchQuery.CompoundItem) {
                    val listing = convertToListing(project)
                    requestWhatsAppWithRegistration(listing)
                }

                override fun onProjectAction(project: CompoundSearchQuery.CompoundItem) {
                    val listing = convertToListing(project)
                    requestCallWithRegistration(listing)
                }
            }
        )
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).layoutManager = layoutManager
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).adapter = projectsAdapter
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView)
            ?.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun isLoading(): Boolean {
                    return this@ProjectsFragment.isLoading
                }

                override fun isLastPage(): Boolean {
                    return this@ProjectsFragment.isLastPage
                }

                override fun loadMore() {
                    loadNextPage()
                }
            })
    }

    /**
     * The chosen filters come back through the filterLauncher callback registered in onCreate.
     */
    private fun openFilter(view: View) {
        val intent = Intent(requireContext(), FilterActivity::class.java)
        filterLauncher?.launch(intent)
    }

    /**
     * A sort choice resets paging to page one, empties the adapter and reloads with the new name
     * and direction. Filters stay as they are in the ViewModel.
     */
    private fun showSortDialog(view: View) {
        val sortFragment = SortBottomSheet { name, direction ->
            sortName = name
            sortDirection = direction
            page = PageNumber.ONE.key
            isLastPage = false
            projectsAdapter.clear()
            viewModel.loadProjects(requireContext(), page, sortName, sortDirection)
        }
        // The bottom sheet is shown on the activity's fragment manager under the tag
        // "SortFragment".
        sortFragment.show(requireActivity().supportFragmentManager, "SortFragment")
    }

    private fun bindViews() {
        rootView.findViewById<ConstraintLayout>(ViewIds.filterLayout).setOnClickListener { openFilter(it) }
        rootView.findViewById<ConstraintLayout>(ViewIds.sortLayout).setOnClickListener { showSortDialog(it) }
        rootView.findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackClicked(it) }
        rootView.findViewById<TextView>(ViewIds.toolbarTitle).text = getString(R.string.compounds)
    }

    /**
     * A null or empty string clears the location filter by passing null. Otherwise the ids parsed
     * by the ViewModel become the new filter.
     */
    private fun applyLocationsFilter(locationsJson: String?) {
        if (!locationsJson.isNullOrEmpty()) {
            val locations = viewModel.parseLocationIds(locationsJson)
            viewModel.setLocationIds(locations.toMutableList())
        } else {
            viewModel.setLocationIds(null)
        }
    }

    /**
     * An empty query is treated like a missing one and clears the compound search.
     */
    private fun applyCompoundSearch(query: String?) {
        if (!query.isNullOrEmpty()) {
            viewModel.setCompoundSearch(query)
        } else {
            viewModel.setCompoundSearch(null)
        }
    }

    /**
     * Only the keys of the parsed map are used, each mapped through ProjectStatus.safeValueOf. A
     * null or empty string clears the filter, but a non-empty string that parses to null leaves
     * the previous statuses unchanged.
     */
    private fun applyStatusFilter(statusJson: String?) {
        if (!statusJson.isNullOrEmpty()) {
            val statuses = viewModel.parseFilterKeys(statusJson)
            if (statuses != null) {
                viewModel.setStatuses(statuses.keys.map { key -> ProjectStatus.safeValueOf(key) }.toMutableList())
            }
        } else {
            viewModel.setStatuses(null)
        }
    }

    /**
     * Follows the same rules as applyStatusFilter, with PaymentType values.
     */
    private fun applyPaymentMethodFilter(paymentJson: String?) {
        if (!paymentJson.isNullOrEmpty()) {
            val payments = viewModel.parseFilterKeys(paymentJson)
            if (payments != null) {
                viewModel.setPaymentTypes(payments.keys.map { key -> PaymentType.safeValueOf(key) }.toMutableList())
            }
        } else {
            viewModel.setPaymentTypes(null)
        }
    }

    /**
     * Follows the same rules as applyStatusFilter, with PriceRange values.
     */
    private fun applyPriceLevelFilter(priceJson: String?) {
        if (!priceJson.isNullOrEmpty()) {
            val prices = viewModel.parseFilterKeys(priceJson)
            if (prices != null) {
                viewModel.setPriceRanges(prices.keys.map { key -> PriceRange.safeValueOf(key) }.toMutableList())
            }
        } else {
            viewModel.setPriceRanges(null)
        }
    }

    /**
     * Follows the same rules as applyStatusFilter, with FinishLevel values.
     */
    private fun applyFinishTypeFilter(finishJson: String?) {
        if (!finishJson.isNullOrEmpty()) {
            val finishes = viewModel.parseFilterKeys(finishJson)
            if (finishes != null) {
                viewModel.setFinishLevels(finishes.keys.map { key -> FinishLevel.safeValueOf(key) }.toMutableList())
            }
        } else {
            viewModel.setFinishLevels(null)
        }
    }

    /**
     * Follows the same rules as applyStatusFilter, with ProjectFilterType values.
     */
    private fun applyDeveloperExperienceFilter(devJson: String?) {
        if (!devJson.isNullOrEmpty()) {
            val devOptions = viewModel.parseFilterKeys(devJson)
            if (devOptions != null) {
                viewModel.setDeveloperFilters(devOptions.keys.map { key -> ProjectFilterType.safeValueOf(key) }.toMutableList())
            }
        } else {
            viewModel.setDeveloperFilters(null)
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun openCyraTraOrCall(context: Context, listing: Listing) {
        // The after-leads screen is used only when the feature flag is on and the user is in
        // Egypt. Otherwise trackListingView places the call (or the call request) and tracks it.
        if (isCyraTraGenerationIsOn(context)) {
            // The screen receives the listing repackaged as a LeadListing and a flag marking that
            // it was opened from a card.
            val intent = Intent(context, CyraTraGenerationActivity::class.java)
            val extras = bundleOf(
                "listing" to buildLeadData(listing),
                IntentExtraKey.FROM_CARD_KEY.key to true,
            )
            intent.putExtras(extras)
            context.startActivity(intent)
        } else {
            ListingContactActions.trackListingView(listing = listing, context = context)
        }
    }

    /**
     * Sends a WhatsApp message for the listing, with share text built by detailsViewModel. A null
     * listing does nothing, and error codes other than 1005 are ignored here.
     */
    private fun requestCallFromListing(context: Context, listing: Listing?) {
        if (listing != null) {
            ListingContactActions.sendWhatsAppMessage(
                context,
                listing,
                detailsViewModel.buildShareText(context, listing)
            ) { errorCode, _ ->
                // error code 1005 requires the user to log out
                if (errorCode == 1005) {
                    // The broadcast action name is read from string resources, so any receiver
                    // must register for that same resource value.
                    val intent = Intent(context.getString(R.string.intent_action_logout_required))
                    context.sendBroadcast(intent)
                }
            }
        }
    }

    /**
     * The project id is forced to non-null, so a compound with no id throws here. Title doubles as
     * the reference. Derived values are passed by position, and the remaining positions get null,
     * zero or placeholder Location and PropertyType values.
     */
    private fun convertToListing(project: CompoundSearchQuery.CompoundItem): Listing {
        val id = project.id?.toLong()
        val reference = project.title
        val phones = toPhones(project)
        val hasNoPhones = phones.isEmpty()
        val title = project.title
        val userModel = toUser(project)

        return Listing(
            id!!, null, null, hasNoPhones, null, null, title, null, reference, null,
            null, 0, 0L, null, null, "", 0.0, 0.0, Location(0, ""), true,
            null, phones, null, null, PropertyType(-1, ""), null, null, null, userModel, null,
            null, null, null, null, null, null, null, null, null
        )
    }

    /**
     * Quick registration runs first, using the WhatsApp action key as the button title.
     * onHasFreshData then sends the message through requestCallFromListing.
     */
    private fun requestWhatsAppWithRegistration(listing: Listing) {
        val actionToken = ContactAction.WHATSAPP.key
        QuickRegistrationDataController.startQuickRegistrationIfNeeded(
            context = requireContext(),
            buttonTitle = actionToken,
            listing = listing,
            onHasFreshData = {
                requestCallFromListing(context = requireContext(), listing = listing)
            }
        )
    }

    /**
     * After registration: a listing with an empty phone list gets a tracked call request and a
     * toast. Any other non-null listing, including one whose phones are null, goes to
     * openCyraTraOrCall. A null listing does nothing.
     */
    private fun requestCallWithRegistration(listing: Listing?) {
        val token = getString(R.string.call)
        QuickRegistrationDataController.startQuickRegistrationIfNeeded(
            context = requireContext(),
            buttonTitle = token,
            listing = listing,
            onHasFreshData = {
                if (listing?.phones?.isEmpty() == true) {
                    // without phone numbers a call request is sent instead
                    ListingContactActions.trackCallFlowClick(requireContext())
                    ToastHelper.show(
                        requireContext(),
                        getString(R.string.sending_listing_call_request)
                    )
                    ListingContactActions.sendCallRequest(requireContext(), listing)
                } else if (listing != null) {
                    openCyraTraOrCall(context = requireContext(), listing = listing)
                }
            }
        )
    }

    /**
     * Both conditions must hold: the afterLeadGeneration flag is enabled and the user preferences
     * report Egypt.
     */
    private fun isCyraTraGenerationIsOn(context: Context): Boolean {
        return FeatureManager.getInstance(context)
            .isFeatureEnabled(FeatureFlag.afterLeadGeneration)
                && UserPreferences.getInstance().isEgypt(context)
    }

    /**
     * A new indicator is added to the full-screen container on every call. During a next-page load
     * the footer already shows progress, so the list stays visible. Otherwise the full-screen
     * loading view replaces the list.
     */
    private fun prepareLoadingEmblem() {
        val loadingContainer = rootView.findViewById<LinearLayout>(ViewIds.loadingLayoutContainer)
        showLoadingIndicator(loadingContainer)
        if (isLoading) {
            rootView.findViewById<LinearLayout>(ViewIds.loadingLayoutContainer).visibility = View.GONE
            rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.VISIBLE
        } else {
            rootView.findViewById<LinearLayout>(ViewIds.loadingLayoutContainer).visibility = View.VISIBLE
            rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.GONE
        }
    }

    /**
     * User fields are read through safe calls, so a listing without a user yields null for every
     * user-derived field.
     */
    private fun buildLeadData(listing: Listing): LeadListing {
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

    /**
     * Missing user data falls back to 0 or an empty string. The full name fills both fullName
     * and userName, and the logo URL goes into the PhotoFile size entry.
     */
    private fun toUser(project: CompoundSearchQuery.CompoundItem?): User {
        // The WhatsApp number comes from the compound itself, not from its user, and no country
        // code is set.
        val whatsAppPhone = WhatsAppPhone(
            number = project?.whatsAppNumber,
            countryCode = null
        )

        return User(
            id = project?.user?.id ?: 0,
            fullName = project?.user?.fullName ?: "",
            userName = project?.user?.fullName ?: "",
            phoneNumber = project?.user?.phoneNumber,
            countryCode = null,
            whatsAppNumber = WhatsApp(whatsAppPhone),
            email = project?.user?.email,
            clientsServedCount = project?.user?.clientsServedCount ?: 0,
            activeListingsCount = project?.user?.activeListingsCount ?: 0,
            logo = PhotoFile(null, PhotoFileSize(null, project?.user?.logo?.thumbnails?.logo ?: "", null)),
            createdDate = null,
        )
    }


    /**
     * Each phone's list index becomes its id, and a null number becomes "". For example, numbers
     * [a, null] give Phone(0, a) and Phone(1, ""). A null project or phone list gives an empty
     * list, which convertToListing treats as having no phones, and that sends the call action down
     * the call-request path.
     */
    private fun toPhones(project: CompoundSearchQuery.CompoundItem?): ArrayList<Phone> {
        val list = ArrayList<Phone>()

        project?.phones?.forEachIndexed { index, cPhone ->
            val number = cPhone.number ?: ""
            list.add(Phone(index, number))
        }

        return list
    }

}
