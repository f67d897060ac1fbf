/*
 * Drives the saved-searches screen by observing a SavedSearchViewModel and swapping R.id.container
 * between an empty-state fragment, an ErrorLoadingFragment with retry and SavedSearchesFragment,
 * while toggling the loading container, frameContainer and a notificationText count badge.
 * onCreate attaches the observers before its first fetch or empty state; onStart fetches again on
 * each start for a logged-in user, and onResume shows a non-cancelable login sheet for a
 * logged-out one.
 */
package com.quasavel.app_sections.activitiesScreen.savedSearch.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.SavedStateViewModelFactory
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.listings.details.view.ListingDetailsActivity
import app.savedsearch2.SavedSearchesFragment
import app.savedsearch.viewmodel.SavedSearchViewModel
import app.usermanagement.UserManager
import sheets.EmptyActivitiesFragment
import sheets.ErrorLoadingFragment
import sheets.LoadingState
import sheets.LoginBottomSheetFragment
import loading.LoadingView
import ids.ViewIds.frameContainer
import ids.ViewIds.loadingContainerId
import ids.ViewIds.notificationText
import ids.ViewIds.toolbar
import ids.ViewIds.toolbarTitle

class SavedSearchesActivity : SavedSearchesActivityBase() {

    private val viewModel: SavedSearchViewModel by viewModels {
        SavedStateViewModelFactory(
            QuasavelApplication.getInstance(),
            this
        )
    }
    private lateinit var loginBottomSheet: LoginBottomSheetFragment


    /**
     * Baseline for showCount; the badge only changes for counts above this value.
     */
    private var lastCount = 0
    /**
     * An ErrorLoadingFragment created once per activity; its retry callback hides frameContainer,
     * shows the loading container and fetches again.
     */
    private val searchesFragment = ErrorLoadingFragment.newInstance {
        findViewById<android.widget.FrameLayout>(frameContainer).visibility = View.GONE
        showLoading()
        fetchSavedSearches()
    }

    private val syncFragment = SavedSearchesFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_activities_list)
        setupToolbar()
        loginBottomSheet = LoginBottomSheetFragment()

        observeLoadingState()
        observeSavedSearches()
        observeSyncResult()

        loadOrShowEmpty()

        showLoadingView()
    }

    private fun observeLoadingState() {
        // Any state other than LoadingState.Loading, success or failure alike, hides the loading
        // container.
        viewModel.getSearchResult().observe(this) { state ->
            if (state == LoadingState.Loading) {
                showLoading()
            } else
                hideLoadingContainer()
        }
    }

    private fun observeSavedSearches() {
        // An empty list shows the empty-state fragment, null shows the error fragment with retry,
        // and a non-empty list shows SavedSearchesFragment plus the count badge.
        viewModel.getSavedSearches().observe(this) { searches ->
            when {
                searches != null && searches.isEmpty() -> {
                    showEmptyState()
                }

                searches == null -> {
                    showSavedSearchesFragment()
                }

                else -> {
                    showSyncFragment()
                    showCount(viewModel.getSavedSearchCount())
                }
            }
        }
    }

    private fun observeSyncResult() {
        // true reloads the searches through the view model; false falls back to the error
        // fragment.
        viewModel.getDeleteStatus().observe(this) { isSynchronizationCompleteSuccessfully ->
            if (isSynchronizationCompleteSuccessfully)
                viewModel.reloadSearches()
            else
                onSyncFailed()
        }
    }

    private fun onSyncFailed() {
        showSavedSearchesFragment()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        findViewById<TextView>(toolbarTitle)?.text = getString(R.string.saved_searches)
    }

    /**
     * Applies the pop-enter and exit animations supplied by ListingDetailsActivity; the toolbar's
     * home button is routed here too.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            ListingDetailsActivity.getPopEnterAnimation(this),
            ListingDetailsActivity.getExitAnimation(this)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every start, not only creation, so a logged-in user's list is fetched again on each
     * return to the screen.
     */
    override fun onStart() {
        super.onStart()
        findViewById<android.widget.FrameLayout>(frameContainer).visibility = View.GONE
        if (UserManager.getInstance().isLoggedIn())
            fetchSavedSearches()
        sendScreenAnalytics(this, "Saved_Searches_Screen")
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a logged-out user gets the empty state and the login sheet
        // each time the screen comes back.
        if(!viewModel.isUserLoggedIn(this)){
            showEmptyState()
            showLoginSheet()
        }
    }

    private fun showLoadingView() {
        val loadingView = LoadingView.create(
            context = this,
            inflater = layoutInflater,
            container = findViewById<LinearLayout>(loadingContainerId),
            text = getString(R.string.loading)
        )

        findViewById<LinearLayout>(loadingContainerId).addView(loadingView.view)
    }

    /**
     * Hides loading and the badge, reveals frameContainer and swaps in the error fragment
     * synchronously with commitNow.
     */
    private fun showSavedSearchesFragment() {
        val fm = supportFragmentManager.beginTransaction()

        hideLoadingContainer()

        findViewById<android.widget.FrameLayout>(frameContainer).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(notificationText).visibility = View.GONE
        fm.replace(R.id.container, searchesFragment).commitNow()
    }

    private fun showLoading() {
        findViewById<LinearLayout>(loadingContainerId)?.visibility = View.VISIBLE
    }

    private fun hideLoadingContainer() {
        findViewById<LinearLayout>(loadingContainerId).visibility = View.GONE
    }

    /**
     * isAdded keeps the same fragment instance from being shown twice, which FragmentManager
     * rejects; isCancelable false blocks dismissal by back or outside taps.
     */
    private fun showLoginSheet() {
        if (!loginBottomSheet.isAdded) {
            loginBottomSheet.isCancelable = false
            loginBottomSheet.show(supportFragmentManager, loginBottomSheet.tag)
        }
    }

    private fun loadOrShowEmpty(){
        if (UserManager.getInstance().isLoggedIn())
            fetchSavedSearches()
        else
            showEmptyState()
    }

    /**
     * Leaves notificationText alone, because observeSavedSearches calls showCount right after
     * this.
     */
    private fun showSyncFragment() {
        val fm = supportFragmentManager.beginTransaction()

        hideLoadingContainer()

        findViewById<FrameLayout>(frameContainer).visibility = View.VISIBLE

        fm.replace(R.id.container, syncFragment).commitNow()
    }

    /**
     * Only calls viewModel.clearSearches(); any update it posts reaches the screen through the
     * observers attached in onCreate.
     */
    private fun fetchSavedSearches() {
        viewModel.clearSearches()
    }

    fun showEmptyState() {
        hideLoadingContainer()
        findViewById<FrameLayout>(frameContainer).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(notificationText).visibility = View.GONE

        // An exception from the transaction, such as commitNow after the state has been saved, is
        // caught and ignored, leaving the previous content in place.
        try {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    EmptyActivitiesFragment.newInstance(getString(R.string.empty_saved_searches))
                )
                .commitNow()
        } catch (e: Exception) {

        }
    }

    /**
     * With lastCount 0, a count of 3 makes the badge visible showing "3", while a count of 0
     * leaves it as it was.
     */
    fun showCount(count: Int) {

        if (count > lastCount) {
            findViewById<AppCompatTextView>(notificationText).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(notificationText).text = count.toString()
        }

    }
    companion object {
    }
}
