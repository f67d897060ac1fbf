/*
 * Shows a paged list of projects loaded through ProjectsViewModel, lets the user filter it through
 * FilterActivity and sort it through a bottom sheet, and opens a project's details on tap. The
 * fields page, loading, reachedEnd and lastPageNumber are shared paging state: the scroll listener
 * reads them, loadNextPage advances them, and the LiveData observers update or roll them back as
 * results and errors arrive. onCreateView builds the list and its observers, then asks for page
 * one. Filter results and sort choices reset paging to page one and clear the adapter before
 * fetching again, so the new results replace the old list instead of being appended to it.
 */
package com.quasavel.projects.projects

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.quasavel.ViewIds
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.core.base.ui.fragment.common.BaseFragment
import com.quasavel.projects.filter.FilterActivity
import com.quasavel.projects.filter.FilterExtras
import com.quasavel.projects.shared.SharedSignal
import com.quasavel.projects.shared.SharedViewModel
import com.quasavel.projects.sort.LanguageSelectionListener
import core.ui.recycler.pagination.PaginationScrollListener
import core.ui.widgets.loading.emblem.LoadingEmblem
import graphql.ProjectsQuery.ProjectFullData
import graphql.type.FinishType
import graphql.type.PaymentMethod
import graphql.type.PriceLevel
import graphql.type.ProjectStatus

class ProjectsFragment : BaseFragment() {

    private lateinit var rootView: View
    private lateinit var viewModel: ProjectsViewModel
    private lateinit var projectsAdapter: ProjectsAdapter
    /**
     * Set when the loaded page equals lastPageNumber and read by the scroll listener as
     * isLastPage. Every page-one fetch clears it.
     */
    private var reachedEnd = false
    /**
     * True only while a next-page request started by loadNextPage is pending. It blocks further
     * scroll loads, tells prepareLoadingEmblem to keep the list visible, and lets onSearchChanged
     * roll the page back.
     */
    private var loading = false
    private var filterLauncher: ActivityResultLauncher<Intent>? = null
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Empty until a choice is made in the sort sheet. These two values are passed unchanged to
     * every fetch.
     */
    private var sortBy = ""
    private var sortDirection = ""

    /**
     * Overwritten with whatever totalCount emits and compared directly with page. A null value
     * turns off end detection.
     */
    private var lastPageNumber: Int? = 1
    /**
     * One-based number of the page most recently requested.
     */
    private var page = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the fragment rather than its view, so filters and sort set on it survive view
        // recreation. sharedViewModel is scoped to the activity.
        viewModel = ViewModelProvider(this)[ProjectsViewModel::class.java]


        // Result launchers have to be registered before the fragment is started, which is why this
        // happens here and not when the filter button is clicked.
        filterLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onFilterResult(result)
            }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        rootView = inflater.inflate(R.layout.fragment_projects, container, false)



        // Must run before observeViewModel, because the observers write into projectsAdapter.
        setupRecyclerView()
        // The observers are tied to viewLifecycleOwner, so they are removed with the view and
        // added again on each creation.
        observeViewModel()
        // Runs on every view creation from page one with whatever sort the fields currently hold,
        // since the adapter set up above starts empty.
        page = PageNumber.ONE.key
        reachedEnd = false
        loading = false
        viewModel.fetchProjects(requireContext(), page, sortBy, sortDirection)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        setupActionBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned rootView, which these lookups depend on.
        setupListeners()
    }

    /**
     * Requires the host activity to be a ContentActivity, because the cast fails otherwise.
     */
    private fun setupActionBar() {
        (activity as ContentActivity).supportActionBar?.title =
            getString(R.string.compounds)
        (activity as ContentActivity).supportActionBar?.show()
    }

    /**
     * Creates a new empty adapter each time it is called, and updateProjects calls it again for
     * every page-one result. addOnScrollListener adds a listener, so each call registers one more
     * alongside any earlier ones.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        projectsAdapter = ProjectsAdapter(arrayListOf(), object : OnProjectClickListener {
            override fun onProjectClick(projectId: Int, projectTitle: String) {
                // Writes the selection to the activity-scoped model before navigating, so the
                // details screen can read it.
                sharedViewModel.selectedProject.value = SharedSignal(projectId, projectTitle)
                rootView.findNavController()
                    .navigate(R.id.action_projectsFragment_to_projectDetailsFragment2)
            }

        })
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).layoutManager = layoutManager
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).adapter = projectsAdapter
        // The listener asks isLastPage and isLoading before calling loadMoreItems, which routes to
        // loadNextPage.
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView)?.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun isLastPage(): Boolean = reachedEnd
            override fun isLoading(): Boolean = loading
            override fun loadMoreItems() = loadNextPage()
        })
    }

    private fun onFilterResult(result: ActivityResult) {
        // A cancelled filter screen leaves the current filters and list as they are. When the
        // result is OK, an extra that is missing reads as null, and null clears that filter.
        if (result.resultCode == Activity.RESULT_OK) {
            val locationsResult = result.data?.extras?.getString(FilterExtras.LOCATIONS_JSON_STRING.key)
            val statusResult = result.data?.extras?.getString(FilterExtras.STATUS_JSON_STRING.key)
            val typeResult = result.data?.extras?.getString(FilterExtras.FINISH_TYPE_JSON_STRING.key)
            val paymentMethodResult =
                result.data?.extras?.getString(FilterExtras.PAYMENT_METHOD_JSON_STRING.key)
            val priceLevelResult = result.data?.extras?.getString(FilterExtras.PRICE_LEVEL_JSON_STRING.key)
            val compoundSearch = result.data?.extras?.getString(FilterExtras.COMPOUND_SEARCH.key)

            // Each filter is stored in the view model before the fetch below, so the new request
            // uses them.
            applyLocationFilter(locationsResult)

            applyStatusFilter(statusResult)

            applyFinishTypeFilter(typeResult)

            applyPaymentMethodFilter(paymentMethodResult)

            applyPriceLevelFilter(priceLevelResult)

            applyCompoundSearch(compoundSearch)

            // Page one with a cleared adapter makes updateProjects replace the list. The
            // empty-state text is hidden until the view model reports emptiness again.
            page = PageNumber.ONE.key
            reachedEnd = false
            loading = false
            projectsAdapter.clearProjects()
            hideEmptyState()
            viewModel.fetchProjects(requireContext(), page, sortBy, sortDirection)

        }
    }

    private fun applyCompoundSearch(compoundSearch: String?) {
        // A null or empty search clears the value passed to setSort.
        if (compoundSearch.isNullOrEmpty().not()) {
            viewModel.setSort(compoundSearch)
        } else {
            viewModel.setSort(null)
        }
    }

    private fun applyLocationFilter(locations: String?) {
        if (locations.isNullOrEmpty().not()) {
            // The parsed ids are copied into an ArrayList before they are stored.
            val selectedIds = viewModel.parseSelectedIds(locations)
            viewModel.setSelectedIds(selectedIds.toCollection(ArrayList()))
        } else {
            viewModel.setSelectedIds(null)
        }
    }

    private fun applyStatusFilter(statuses: String?) {
        if (statuses.isNullOrEmpty().not()) {
            val selectedTypes = viewModel.parseFilterMap(statuses)
            // If a non-empty string parses to null, no setter is called and the previous selection
            // stays in place. Otherwise each map key, not its value, is converted with
            // safeValueOf.
            if(selectedTypes!=null){
                viewModel.setSelectedTypes(selectedTypes.keys.mapTo(ArrayList()) { ProjectStatus.safeValueOf(it) })
            }
        } else {
            viewModel.setSelectedTypes(null)
        }
    }

    private fun applyFinishTypeFilter(finishTypes: String?) {
        if (finishTypes.isNullOrEmpty().not()) {
            val selectedFinishTypes = viewModel.parseFilterMap(finishTypes)
            // Same pattern as the status filter: only the keys of the parsed map are used.
            if(selectedFinishTypes!=null){
                viewModel.setSelectedAreas(selectedFinishTypes.keys.mapTo(ArrayList()) { FinishType.safeValueOf(it) })
            }
        } else {
            viewModel.setSelectedAreas(null)
        }
    }

    private fun applyPaymentMethodFilter(paymentMethods: String?) {
        if (paymentMethods.isNullOrEmpty().not()) {
            val selectedPaymentMethods = viewModel.parseFilterMap(paymentMethods)
            // Same pattern: a null parse result keeps the earlier selection.
            if(selectedPaymentMethods!=null){
                viewModel.setSelectedCompanies(selectedPaymentMethods.keys.mapTo(ArrayList()) { PaymentMethod.safeValueOf(it) })
            }
        } else {
            viewModel.setSelectedCompanies(null)
        }
    }

    private fun applyPriceLevelFilter(priceLevels: String?) {
        if (priceLevels.isNullOrEmpty().not()) {

            val selectedPriceLevels = viewModel.parseFilterMap(priceLevels)
            // Same pattern: the map keys become PriceLevel values.
            if(selectedPriceLevels!=null){
                viewModel.setSelectedStatuses(selectedPriceLevels.keys.mapTo(ArrayList()) { PriceLevel.safeValueOf(it) })
            }
        } else {
            viewModel.setSelectedStatuses(null)
        }
    }

    private fun setupListeners() {
        rootView.findViewById<ConstraintLayout>(ViewIds.filterButton).setOnClickListener { onFilterClicked(it) }
        rootView.findViewById<ConstraintLayout>(ViewIds.sortButton).setOnClickListener { onSortClicked(it) }
        rootView.findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackClicked(it) }
        rootView.findViewById<TextView>(ViewIds.toolbarTitle).text = getString(R.string.compounds)
    }

    private fun onFilterClicked(it: View) {
        val intent = Intent(requireContext(), FilterActivity::class.java)
        filterLauncher?.launch(intent)
    }


    private fun onSortClicked(it: View) {
            // The sheet calls back with the chosen field and direction, which are kept for later
            // page loads and trigger a fresh page-one fetch on a cleared list.
            val bottomSheetFragment = LanguageSelectionListener { sortBy, sortDirection ->
                this.sortBy = sortBy
                this.sortDirection = sortDirection
                page = PageNumber.ONE.key
                reachedEnd = false
                projectsAdapter.clearProjects()
                viewModel.fetchProjects(requireContext(), page, this.sortBy, this.sortDirection)

            }
            // Shown through the activity's fragment manager under the tag SortFragment.
            bottomSheetFragment.show(requireActivity().supportFragmentManager, "SortFragment")

    }


    private fun onBackClicked(it: View) {
        findNavController().navigateUp()
    }

    private fun loadNextPage() {
        // Advances before the request, for example from 3 to 4. If the request fails,
        // onSearchChanged moves it back to 3 so the next scroll asks for page 4 again.
        page += PageNumber.ONE.key
        loading = true
        val loadingProgressBar = rootView.findViewById<LinearLayout>(ViewIds.footerLoadingContainer)
        showFooterLoading(loadingProgressBar)
        viewModel.fetchProjects(requireActivity(), page, sortBy, sortDirection)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // The totalCount observer feeds lastPageNumber, projects appends rows, errorMessage rolls
        // back paging, and emptyState shows the empty text.
        viewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.totalCount.observe(viewLifecycleOwner) { onTotalPagesChanged(it) }
        viewModel.projects.observe(viewLifecycleOwner) { onProjectsLoaded(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { onSearchChanged(it) }
        viewModel.emptyState.observe(viewLifecycleOwner) { onRefreshRequested(it) }
    }

    private fun onTotalPagesChanged(count: Int?) {
        lastPageNumber = count
    }

    private fun onProjectsLoaded(it: List<ProjectFullData>?) {
        loading = false
        // For example, with lastPageNumber 5, loading page 5 sets reachedEnd, and the scroll
        // listener then stops asking for more.
        if (lastPageNumber != null && page == lastPageNumber) {
            reachedEnd = true
            hideFooterLoading()
            projectsAdapter.notifyDataSetChanged()
        }
        hideFooterLoading()
        hideEmptyState()
        // The list is passed to the adapter even when it is null.
        updateProjects(it?.toCollection(ArrayList()))
    }

    private fun hideFooterLoading() {
        rootView.findViewById<LinearLayout>(ViewIds.footerLoadingContainer).visibility = View.GONE
    }

    private fun hideLoadingEmblem() {
        rootView.findViewById<LinearLayout>(ViewIds.loadingLayoutContainer).visibility = View.GONE
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.VISIBLE
    }

    private fun onSearchChanged(it: String?) {
        // Only an error during a next-page load rolls the page back. An error on a page-one fetch
        // leaves page at 1 and only hides the footer.
        if (it != null && loading) {
            page -= PageNumber.ONE.key
            loading = false
        }
        hideFooterLoading()
    }

    private fun onRefreshRequested(it: Boolean) {
        // A false value changes nothing here. The empty text is hidden again by onProjectsLoaded
        // or by a new filter result.
        if (it) {
            projectsAdapter.clearProjects()
            showEmptyState()
        }

    }

    private fun onLoadingChanged(it: Boolean) {
        // Driven by the view model's loading flag, which is separate from this fragment's loading
        // field.
        if (it) {
            prepareLoadingEmblem()
        } else {
            hideLoadingEmblem()
        }
    }

    private fun prepareLoadingEmblem() {
        // The container is filled with an emblem on every call, but it is shown only for a
        // first-page load.
        val loadingLinearLayout = rootView.findViewById<LinearLayout>(ViewIds.loadingLayoutContainer)
        showFooterLoading(loadingLinearLayout)
        // During a next-page load the list stays visible and loadNextPage's footer shows progress.
        // Otherwise the full-screen emblem takes the list's place.
        if (loading) {
            loadingLinearLayout.visibility = View.GONE
            rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.VISIBLE
        } else {
            loadingLinearLayout.visibility = View.VISIBLE
            rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.GONE
        }
    }

    private fun showFooterLoading(linearLayout: LinearLayout) {
        // Each call inflates a new emblem and puts it in place of the given container's content.
        val loadingEmblem = LoadingEmblem.LoadingViewFactory.create(
            requireContext(), layoutInflater, linearLayout, getString(R.string.loading)
        ).createView()
        // Clearing the container first keeps repeated calls from stacking emblems.
        linearLayout.removeAllViews()
        linearLayout.addView(loadingEmblem)
        linearLayout.visibility = View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateProjects(projects: ArrayList<ProjectFullData>?) {
        // Page one rebuilds the adapter so its results replace the old rows, while later pages are
        // appended to the existing ones.
        if (page == PageNumber.ONE.key) {
            setupRecyclerView()
        }
        projectsAdapter.addProjects(projects)
        projectsAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showEmptyState() {
        // The empty text and the list are shown one at a time, never together.
        rootView.findViewById<TextView>(ViewIds.emptyStateText).visibility = View.VISIBLE
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.GONE
        projectsAdapter.notifyDataSetChanged() // Ensure the RecyclerView and adapter are updated
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun hideEmptyState() {
        rootView.findViewById<TextView>(ViewIds.emptyStateText).visibility = View.GONE
        rootView.findViewById<RecyclerView>(ViewIds.projectsRecyclerView).visibility = View.VISIBLE
        projectsAdapter.notifyDataSetChanged() // Ensure the RecyclerView and adapter are updated
    }

    companion object
}
