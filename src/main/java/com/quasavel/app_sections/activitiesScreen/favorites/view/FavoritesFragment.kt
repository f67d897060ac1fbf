/*
 * Shows the user's favorite listings in a recycler view and swaps a child container between the
 * list, a placeholder fragment and a retry fragment. Three view-model LiveData streams drive it.
 * favoriteItems toggles the loading emblem. favoritesLoading either clears favorites or shows the
 * retry fragment. favorites chooses between the list, the placeholder and the retry fragment.
 * onStart reloads for a logged-in user, and onResume swaps in the placeholder when favorites are
 * disabled. Removing a listing through the adapter lowers both the shared counter and the view
 * model's count.
 */
package com.quasavel.app_sections.activitiesScreen.favorites.view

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
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.favorites.model.UserFavoritePage
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.application.QuasavelApplication
import com.quasavel.listings.details.model.Listing
import favorites2.ListingAdapter
import favorites3.FavoritesViewModel
import app.useractivities.UserActivitiesCounters
import app.usermanagement.UserManager
import sheets.EmptyActivitiesFragment
import sheets.ErrorLoadingFragment
import sheets.LoadingState
import loading.LoadingView
import ids.ViewIds

class FavoritesFragment
    : SearchResultsFragment() {
    // The factory builds it from the application and this fragment's saved state, and viewModels()
    // keeps it across configuration changes.
    private val viewModel: FavoritesViewModel by viewModels {
        SavedStateViewModelFactory(QuasavelApplication.getInstance(), this)
    }
    // Threshold read by updateFavoritesCount: only counts above it are written to the label.
    private var displayedFavoritesCount = 0
    // Shown or hidden by updateSharingUrl; while null, no menu is touched.
    private var shareMenuItem: MenuItem? = null
    private var sharingUrl: String? = null
    private lateinit var rootView: View

    // Retry screen created once per fragment and reused by replaceWithEmptyFragment. Its callback
    // reads rootView only when tapped, then hides the container, shows the emblem and reloads.
    private var emptyStateFragment =
        ErrorLoadingFragment.newInstance {
            rootView.findViewById<FrameLayout>(ViewIds.FRAGMENT_CONTAINER).visibility = View.GONE
            showLoadingEmblem()
            viewModel.reloadFavorites()
        }

    // Stores the layout in rootView, which every helper below reads.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater
            .inflate(R.layout.fragment_activities_listings, container, false)
            .also { rootView = it }

    // Rechecked on every resume, so a disabled favorites feature swaps in the placeholder
    // fragment.
    override fun onResume() {
        super.onResume()
        if (!viewModel.isFavoritesEnabled(requireContext()))
            replaceWithErrorFragment()
    }

    // Reloads only for a logged-in user. The screen name is sent to analytics in either case.
    override fun onStart() {
        super.onStart()
        if (UserManager.getInstance().isLoggedIn())
            viewModel.reloadFavorites()
        sendScreensNameToAnalytics(requireContext(), "Favorites_Screen")
    }

    // The emblem view is added before the observers are attached, so a value delivered as soon as
    // observe is called already finds it.
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        prepareLoadingEmblem()
        showContainer()
        observeLoadingState()
        observeSyncStatus()
        observeFavoritesPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupToolbar() {
        rootView.findViewById<TextView>(ViewIds.TITLE)?.let { titleView ->
            val pageTitle = getString(R.string.favorites)
            titleView.text = pageTitle
        }
        rootView.findViewById<ImageView>(ViewIds.BACK_BUTTON).setOnClickListener { _ -> this.findNavController().navigateUp() }
    }

    // Every value other than LoadingState.Loading hides the emblem.
    private fun observeLoadingState() {
        viewModel.favoriteItems.observe(viewLifecycleOwner) { listings ->
            if (listings != LoadingState.Loading)
                hideLoadingEmblem()
            else
                showLoadingEmblem()
        }
    }

    // True asks the view model to clear favorites; false shows the retry fragment.
    private fun observeSyncStatus() {
        viewModel.favoritesLoading.observe(viewLifecycleOwner) { isSyncCompleted ->
            if (isSyncCompleted)
                viewModel.clearFavorites()
            else
                showEmptyState()
        }
    }

    // Branch order: an empty list gives the placeholder, a null page gives the retry fragment, and
    // anything else goes to displayFavorites, including a page whose list is null.
    private fun observeFavoritesPage() {
        viewModel.favorites.observe(viewLifecycleOwner) { favoritePage ->
            val listings: ArrayList<Listing>? = favoritePage?.favoriteListings
            if (listings?.isEmpty() == true)
                replaceWithErrorFragment()
            else if (favoritePage == null)
                replaceWithEmptyFragment()
            else
                displayFavorites(favoritePage, listings)
        }
    }

    private fun showEmptyState() {
        replaceWithEmptyFragment()
    }

    // Puts EmptyActivitiesFragment into R.id.container through the activity's fragment manager,
    // and hides the emblem and the count label. commitAllowingStateLoss lets an observer call this
    // after state is saved.
    private fun replaceWithErrorFragment() {
        val containerId = R.id.container
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

        hideLoadingEmblem()
        rootView.findViewById<FrameLayout>(ViewIds.FRAGMENT_CONTAINER).visibility = View.VISIBLE
        fragmentTransaction.replace(containerId, EmptyActivitiesFragment.newInstance()).commitAllowingStateLoss()
        rootView.findViewById<AppCompatTextView>(ViewIds.FAVORITES_COUNT).isVisible = false
    }

    // Same steps as replaceWithErrorFragment, but it shows the shared retry fragment instance.
    private fun replaceWithEmptyFragment() {
        val containerId = R.id.container
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

        hideLoadingEmblem()
        rootView.findViewById<FrameLayout>(ViewIds.FRAGMENT_CONTAINER).visibility = View.VISIBLE
        rootView.findViewById<AppCompatTextView>(ViewIds.FAVORITES_COUNT).isVisible = false
        fragmentTransaction.replace(containerId, emptyStateFragment).commitAllowingStateLoss()
    }

    // Updates the share link, then the count from the page total, then the list.
    private fun displayFavorites(page: UserFavoritePage, list: ArrayList<Listing>?) {
        updateSharingUrl(page.getSharingURL(requireContext()))
        updateFavoritesCount(page.totalUserFavoriteListings)
        bindListings(list)
    }

    // Builds a new ListingAdapter for each page, and a null list keeps the current adapter.
    // notifyDataSetChanged goes to the adapter attached before the swap, if there was one.
    private fun bindListings(list: ArrayList<Listing>?) {
        val recyclerView = rootView.findViewById<RecyclerView>(ViewIds.FAVORITES_LISTINGS_RECYCLER_VIEW)
        val favoritesAdapter = recyclerView.adapter

        if (list != null) {
            val listingAdapter =
                ListingAdapter(
                    list,
                    this,
                    { _ ->
                        // A listing was removed from favorites: decrement both counters
                        val listingsCounter = UserActivitiesCounters
                        listingsCounter.setFavoritesCount(listingsCounter.getFavoritesCount() - 1)
                        // removeFavorite gets the current count minus one, so a count of 5 passes
                        // 4.
                        viewModel.removeFavorite(viewModel.favoritesCount - 1)
                        updateFavoritesCount(viewModel.favoritesCount)
                    },
                )
            rootView
                .findViewById<RecyclerView>(ViewIds.FAVORITES_LISTINGS_RECYCLER_VIEW)
                .adapter = listingAdapter
            favoritesAdapter?.notifyDataSetChanged()
        }
    }

    private fun showContainer() {
        rootView.findViewById<FrameLayout>(ViewIds.FRAGMENT_CONTAINER).visibility = View.VISIBLE
    }

    private fun hideLoadingEmblem() {
        rootView.findViewById<LinearLayout>(ViewIds.LOADING_EMBLEM_CONTAINER).visibility = View.GONE
    }

    private fun showLoadingEmblem() {
        // The safe call makes this a no-op if the container is missing, where hideLoadingEmblem
        // would throw.
        rootView.findViewById<LinearLayout>(ViewIds.LOADING_EMBLEM_CONTAINER)?.visibility = View.VISIBLE
    }

    // With displayedFavoritesCount at 0, a count of 3 shows "3", while 0 leaves the label as it
    // was.
    private fun updateFavoritesCount(count: Int) {
        if (count > displayedFavoritesCount) {
            rootView.findViewById<AppCompatTextView>(ViewIds.FAVORITES_COUNT).isVisible = true
            rootView.findViewById<AppCompatTextView>(ViewIds.FAVORITES_COUNT).text = count.toString()
        }
    }

    // Inflates the loading view with the favorites loading text into the emblem container. Each
    // call adds one more view, so it runs once per view.
    private fun prepareLoadingEmblem() {
        val emblem =
            LoadingView.LoadingViewFactory.create(
                requireContext(),
                layoutInflater,
                rootView.findViewById(ViewIds.LOADING_EMBLEM_CONTAINER),
                getString(R.string.loading_favorites_listings),
            )

        rootView
            .findViewById<LinearLayout>(ViewIds.LOADING_EMBLEM_CONTAINER)
            .addView(emblem.view)
    }

    // The share item is visible only when a link exists.
    private fun updateSharingUrl(url: String?) {
        sharingUrl = url
        shareMenuItem?.isVisible = url != null
    }

    companion object
}
