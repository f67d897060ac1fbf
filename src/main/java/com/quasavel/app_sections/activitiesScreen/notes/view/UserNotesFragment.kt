/*
 * Shows the user's noted listings in a recycler view and switches one container between loading,
 * empty, error and content states. View-model LiveData drives it: a LoadingState stream toggles
 * the spinner, a Boolean stream refreshes the cache or shows the error sheet, and the listings
 * stream picks the state and fills the adapter. Logged-in users trigger fetchNotes on creation and
 * on every start, and onResume shows the empty state and a login sheet when isPremium returns
 * false.
 */
package com.quasavel.app_sections.activitiesScreen.notes.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.favorites2.FavoritesViewModel
import app.useractivities.UserActivitiesCounters
import app.usermanagement.UserManager
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.listings.details.model.Listing
import listingcard.ListingCardAdapter
import sheets.EmptyActivitiesFragment
import sheets.ErrorLoadingFragment
import sheets.LoadingState
import sheets.LoginBottomSheetFragment
import loading.LoadingView
import views.ViewIds

class UserNotesFragment : SearchResultsFragment() {
    /**
     * Created once in onCreate, so showLoginSheet checks isAdded on the same instance across
     * resumes.
     */
    private lateinit var loginBottomSheet: LoginBottomSheetFragment
    /**
     * Built with the application and this fragment as saved-state owner, so the view model is
     * scoped to this fragment.
     */
    private val viewModel by viewModels<FavoritesViewModel> {
        SavedStateViewModelFactory(
            QuasavelApplication.getInstance(),
            this
        )
    }
    /**
     * Retry callback for the error sheet: hides the container, shows the spinner and requests
     * notes again; it calls requireView, which throws if the fragment has no view.
     */
    private var errorFragment = ErrorLoadingFragment.newInstance {
        requireView().findViewById<FrameLayout>(ViewIds.containerFrame).visibility = View.GONE
        showLoadingState()
        fetchNotes()
    }

    private fun observeLoadingState() {
        viewModel.observeListingDetails().observe(viewLifecycleOwner, Observer {
            when (it) {
                LoadingState.Loading -> {
                    showLoadingState()
                }
                else -> hideLoading()
            }
        })
    }

    private fun observeSyncResult() {
        viewModel.observeIsEmpty().observe(viewLifecycleOwner, Observer { isSynchronizationCompleteSuccessfully ->
            if (isSynchronizationCompleteSuccessfully) {
                viewModel.refreshCache()
            } else {
                handleError()
            }
        })
    }

    private fun observeNotes() {
        viewModel.observeListings().observe(viewLifecycleOwner, Observer {
            // Null shows the error sheet, an empty list the empty sheet, and a non-empty list the
            // view model's count and the content; the adapter itself is filled by the second
            // listings observer in onActivityCreated.
            when {
                it == null -> showErrorState()
                it.isEmpty() -> showEmptyState()
                else -> {
                    updateCount(viewModel.getCount())
                    showContent()
                }
            }
        })
    }

    private fun handleError() {
        showErrorState()
    }

    private fun setupToolbar() {
        requireView().findViewById<TextView>(ViewIds.toolbarTitle)?.text =
            getString(R.string.notes)
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    /**
     * commitNow replaces the sheet synchronously; any exception is caught and ignored so the count
     * text is still hidden.
     */
    private fun showEmptyState() {
        hideLoading()
        requireView().findViewById<FrameLayout>(ViewIds.containerFrame).visibility = View.VISIBLE
        try {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    EmptyActivitiesFragment.newInstance()
                ).commitNow()
        } catch (ex: Exception) {

        }
        requireView().findViewById<AppCompatTextView>(ViewIds.countText).visibility = View.GONE
    }

    private fun showErrorState() {
        hideLoading()
        requireView().findViewById<FrameLayout>(ViewIds.containerFrame).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(ViewIds.countText).visibility = View.GONE
        requireActivity().supportFragmentManager.beginTransaction().replace(
            R.id.container,
            errorFragment
        ).commitNow()
    }


    private fun showLoadingState() {
        requireView().findViewById<FrameLayout>(ViewIds.containerFrame).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout)?.visibility =
            View.VISIBLE
    }


    private fun showLoginSheet() {
        // isAdded stops a second show when onResume runs again; non-cancelable means back or an
        // outside touch cannot dismiss it.
        if (!loginBottomSheet.isAdded) {
            loginBottomSheet.isCancelable = false
            loginBottomSheet.show(
                requireActivity().supportFragmentManager,
                loginBottomSheet.tag
            )
        }
    }

    private fun showContent() {
        hideLoading()
        requireView().findViewById<FrameLayout>(ViewIds.containerFrame).visibility = View.VISIBLE
    }

    private fun loadNotesIfLoggedIn() {
        if (UserManager.getInstance().isLoggedIn()) {
           fetchNotes()
        } else {
            showEmptyState()
        }
    }

    private fun populateList(listings: ArrayList<Listing>?) {
        if(listings != null) {
            val adapter = ListingCardAdapter(
                listings, this
            ) { isEmpty ->
                if (isEmpty) showEmptyState()
                UserActivitiesCounters.setNotesCount(UserActivitiesCounters.getNotesCount() - 1)
                viewModel.setFilter(viewModel.getCount() - 1)
                updateCount(viewModel.getCount())
            }
            // Observed with the view's lifecycle; the fragment view is still read null-safely
            view?.findViewById<RecyclerView>(ViewIds.listingsRecyclerView)?.adapter = adapter
            view?.findViewById<RecyclerView>(ViewIds.listingsRecyclerView)?.adapter?.notifyDataSetChanged()
        }
    }

    private fun fetchNotes() {
        // Requesting notes consists only of clearNotes; this fragment sees the outcome only
        // through its LiveData observers.
        viewModel.clearNotes()
    }

    private fun updateCount(count: Int) {
        // Zero or below leaves the text untouched, so callers that need it hidden, like
        // showEmptyState, hide it themselves.
        if (count > 0) {
            requireView().findViewById<AppCompatTextView>(ViewIds.countText).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(ViewIds.countText).text = count.toString()
        }
    }

    private fun hideLoading() {
        // Unlike showLoadingState, this has no null check, so the layout must exist in the
        // inflated view.
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
    }

    private fun prepareLoadingEmblem() {
        requireView().findViewById<FrameLayout>(ViewIds.containerFrame).visibility = View.VISIBLE
        val loadingView = LoadingView.LoadingViewFactory.create(
            requireContext(),
            layoutInflater,
            requireView().findViewById(ViewIds.loadingLayout),
            getString(R.string.loading)
        )
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).addView(loadingView.view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        // Observers are registered before the load is requested, and the spinner view is added
        // afterwards.
        observeLoadingState()
        observeNotes()
        observeSyncResult()
        loadNotesIfLoggedIn()
        prepareLoadingEmblem()
        activity?.let {
            // Only non-empty lists rebuild the adapter; null and empty cases are left to the
            // observer in observeNotes.
            viewModel.observeListings().observe(viewLifecycleOwner, Observer { listings ->
                if(listings != null && listings.isNotEmpty())
                    populateList(listings)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginBottomSheet = LoginBottomSheetFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_activities_listings, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume: without premium access the empty sheet covers the content and
        // the login sheet opens.
        if (!viewModel.isPremium(requireContext())) {
            showEmptyState()
            showLoginSheet()
        }
    }

    override fun onStart() {
        super.onStart()
        // Hidden on each start; the state methods make it visible again once an observer fires.
        requireView().findViewById<FrameLayout>(ViewIds.containerFrame).visibility = View.GONE
        if (UserManager.getInstance().isLoggedIn()) {
            fetchNotes()
        }
        sendScreensNameToAnalytics(requireContext(), "Notes_Screen")
    }

    companion object
}
