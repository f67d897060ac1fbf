/*
 * Drives a lead-history screen built on the search-results layout, switching the content frame,
 * loading emblem, empty sheet and error sheet in response to ViewModel LiveData. onActivityCreated
 * sets up the toolbar and emblem, registers the error, empty and loading observers, then binds a
 * ListingAdapter to the paged listings. onStart hides the content and, for verified users, asks
 * the ViewModel to reload; onResume puts up the empty sheet for users who are not verified. Empty
 * and error sheets replace R.id.container through the activity's fragment manager with commitNow.
 */
package com.quasavel.app_sections.activitiesScreen.leadsHistory.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.listings.card2.ListingAdapter
import app.listings.search.ListingsSearchViewModel
import com.quasavel.android.R
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.application.QuasavelApplication
import sheets.EmptyActivitiesFragment
import sheets.ErrorLoadingFragment
import loading.LoadingView
import views.ViewIds

/**
 * Shows the listings the user has sent leads for as a paged list,
 * with loading, empty and error states.
 */
class LeadsHistoryFragment : SearchResultsFragment() {

    /**
     * Scoped to this fragment and built from the application instance with this fragment as the
     * saved-state owner, so it outlives view recreation.
     */
    private val viewModel: ListingsSearchViewModel by viewModels {
        SavedStateViewModelFactory(QuasavelApplication.getInstance(), this)
    }

    /**
     * Starts at 0; showResultCount writes the count text only when a new total is greater than
     * this value.
     */
    private var lastCount: Int = 0

    /**
     * Built once per fragment instance; its retry callback calls requireView, so it must run while
     * this fragment's view exists.
     */
    private val errorFragment = ErrorLoadingFragment.newInstance {
        showLoadingEmblem()
        hideLoadingEmblem()
        requireView().findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.VISIBLE
        viewModel.retry()
    }

    private fun hideLoadingEmblem() {
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
    }

    private fun observeListEmpty() {

        // A true value puts up the empty sheet; false hides the emblem and shows the content
        // frame.
        viewModel.hasMore().observe(viewLifecycleOwner) { isListEmpty ->
            if (isListEmpty) {
                showEmptyFragment()
            } else {
                hideLoadingEmblem()
                requireView().findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.VISIBLE
            }
        }
    }

    private fun observeInitialErrors() {
        // Only a true value acts; false leaves whatever state is on screen.
        viewModel.getError().observe(viewLifecycleOwner) { hasInitialErrors ->
            if (hasInitialErrors) {
                showErrorFragment()
            }
        }
    }

    private fun observeInitialLoading() {

        // While loading, the content frame and emblem are both shown; when loading ends, both are
        // hidden until another observer shows content.
        viewModel.getLoading().observe(viewLifecycleOwner) { initialLoading ->
            if (initialLoading) {
                requireView().findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.VISIBLE
                showLoadingEmblem()
            } else {
                requireView().findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.GONE

                hideLoadingEmblem()
            }

        }

    }

    private fun setupToolbar() {
        requireView().findViewById<TextView>(ViewIds.toolbarTitle)?.apply {
            text = getString(R.string.leads_history)
        }

        // Navigates up in the nav graph, while the home menu item goes through the activity's back
        // press instead.
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun showEmptyFragment() {
        // Uses the activity's fragment manager, so the sheet replaces R.id.container in the
        // activity layout, and commitNow applies it before returning.
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        hideLoadingEmblem()
        requireView().findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.VISIBLE
        // Hides the total so no count stays visible over the sheet.
        requireView().findViewById<AppCompatTextView>(ViewIds.resultsCountText).visibility = View.GONE

        fragmentTransaction.replace(
            R.id.container,
            EmptyActivitiesFragment.EmptyActivitiesFactory.newInstance()
        ).commitNow()

    }

    private fun showErrorFragment() {
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        hideLoadingEmblem()
        requireView().findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(ViewIds.resultsCountText).visibility = View.GONE
        fragmentTransaction.replace(
            R.id.container,
            errorFragment
        ).commitNow()
    }

    private fun showLoadingEmblem() {
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout)?.visibility = View.VISIBLE

    }

    /**
     * Example: with lastCount at 0, a total of 5 shows "5", while a total of 0 leaves the text as
     * it was.
     */
    private fun showResultCount(count: Int) {
        if (count > lastCount) {
            requireView().findViewById<AppCompatTextView>(ViewIds.resultsCountText)?.run {
                visibility = View.VISIBLE
                text = count.toString()
            }
        }
    }

    /**
     * Each call adds another emblem view to the loading layout, so it runs once per created view.
     */
    private fun prepareLoadingEmblem() {
        val loadingEmblem = LoadingView.create(
            requireActivity(),
            layoutInflater,
            requireView().findViewById<LinearLayout>(ViewIds.loadingLayout),
            getString(R.string.loading)
        )
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).addView(loadingEmblem.view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        // The emblem is added before the observers that show and hide its layout are registered.
        prepareLoadingEmblem()
        observeInitialErrors()
        observeListEmpty()
        observeInitialLoading()
        val mListAdapter = ListingAdapter(this)
        requireView().findViewById<RecyclerView>(ViewIds.listingsRecyclerView).adapter = mListAdapter
        mListAdapter.notifyDataSetChanged()
        activity?.let {
            // The view is the lifecycle owner here, so updates stop arriving once this view is
            // gone.
            viewModel.getListingsLiveData().observe(viewLifecycleOwner) { pagedList ->
                mListAdapter.submitList(pagedList)
                // After each paged list is submitted, the ViewModel's total count, not the list
                // size, goes to the count text.
                showResultCount(viewModel.getTotalCount())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val v: View = inflater.inflate(R.layout.fragment_activities_listings, container, false)

        return v
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the home press, so the superclass does not handle it as well.
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an unverified user sees the empty sheet again each time the
        // screen returns.
        if (!viewModel.isUserVerified()) {
            showEmptyFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        // Content stays hidden on each start until the loading or list observers show it again.
        requireView().findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.GONE
        // Only verified users trigger a reload, and they do so on every start.
        if (viewModel.isUserVerified()) {
            viewModel.retry()
        }
        sendScreensNameToAnalytics(requireContext(), "LeadsHistory_Screen")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
