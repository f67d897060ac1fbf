/*
 * Shows the signed-in user's saved searches, switching the container between a results list, an
 * empty message and a retry screen. Observers on the view model's loading state, saved search list
 * and sync state are set up in onCreate, so each result the view model posts drives the screen.
 * Login is checked in onCreate, onStart and onResume: logged-in users trigger a load, while others
 * see the empty message and, on resume, a login sheet they cannot dismiss. The loading layout is
 * shown or hidden around each request.
 */
package com.quasavel.activities.savedSearch.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.quasavel.quasavel.QuasavelIds
import com.quasavel.android.R
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.utilities.ViewModelFactory
import com.quasavel.utilities.state.LoadState
import app.core.fragments.EmptyMessageFragment
import app.core.fragments.LoginBottomSheet
import app.core.fragments.RetryFragment
import app.core.fragments.savedsearches.viewmodel.SavedSearchesViewModel
import app.core.user.data.local.session.UserSession
import app.core.widgets.views.loading.LoadingView

/**
 *Saved Search Activity
 */
class SavedSearchesActivity : QuasavelActivity() {
    companion object {

    }

    private lateinit var viewModel: SavedSearchesViewModel
    private lateinit var loginBottomSheet: LoginBottomSheet
    /**
     * The retry screen is built once and reused for every error. Its action hides the container,
     * shows the loading layout and asks the view model to load again, and the saved searches
     * observer handles the result.
     */
    private val emptyStateFragment = RetryFragment.newInstance {
        findViewById<FrameLayout>(QuasavelIds.containerFrame).visibility = View.GONE
        setLoadingVisible()
        requestSavedSearches()
    }
    private val resultsFragment: SavedSearchesListFragment =
        SavedSearchesListFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_activities_list)
        setupToolbar()
        loginBottomSheet = LoginBottomSheet()
        viewModel = ViewModelFactory.getViewModel(this, SavedSearchesViewModel::class.java)
        // Observers are attached before any load is requested. For a logged-in user, onStart then
        // requests again, so a fresh launch calls loadSavedSearches twice.
        observeLoadingState()
        observeSavedSearches()
        observeSyncState()
        checkLoginAndLoad()
        // The loading view is added only here, once per creation; later calls only toggle the
        // layout's visibility.
        showLoadingIndicator()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it gets the same exit animation
            // as the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume; showLoginSheet does not show the sheet again when it is
        // already added.
        if (!viewModel.isLoggedIn(this)) {
            showEmptyMessage()
            showLoginSheet()
        }
    }

    override fun onStart() {
        super.onStart()
        // Keeps the container hidden until an observer decides which fragment to show.
        findViewById<FrameLayout>(QuasavelIds.containerFrame).visibility = View.GONE
        if (UserSession.instance.isLoggedIn(this)) {
            requestSavedSearches()
        }
        trackScreenView(this, "Saved_Searches_Screen")
    }

    /**
     * Loads the saved searches if the user is logged in,
     * otherwise shows the empty message.
     */
    private fun checkLoginAndLoad() {
        if (UserSession.instance.isLoggedIn(this))
            requestSavedSearches()
        else
            showEmptyMessage()

    }

    /**
     * Add the loading view to the loading layout
     */
    private fun showLoadingIndicator() {
        val loadingView = LoadingView.create(
            this, layoutInflater, findViewById<LinearLayout>(QuasavelIds.loadingLayout),
            getString(R.string.loading)
        )
        findViewById<LinearLayout>(QuasavelIds.loadingLayout).addView(loadingView.view)
    }

    /**
     * end loading state
     */
    private fun hideLoadingView() {
        findViewById<LinearLayout>(QuasavelIds.loadingLayout).visibility = View.GONE
    }

    /**
     * observe if we got the searches successfully
     */
    private fun observeSavedSearches() {
        viewModel.savedSearches.observe(this, Observer {

            // An empty list shows the empty message, and null is treated as a failed load and
            // shows the retry screen. Anything else shows the list, with the count taken from the
            // view model.
            when {
                it?.isEmpty() == true -> showEmptyMessage()
                it == null -> showErrorState()
                else -> {
                    showResultsFragment()
                    setResultCount(viewModel.getResultCount())
                }
            }
        })
    }

    /**
     * Set up the toolbar with the saved searches title
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(QuasavelIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<TextView>(QuasavelIds.tvTitleInToolbar)?.text =
            getString(R.string.saved_searches)
    }

    /**
     * Show results of saved search
     */
    private fun showResultsFragment() {
        hideLoadingView()
        findViewById<FrameLayout>(QuasavelIds.containerFrame).visibility = View.VISIBLE
        // commitNow attaches the fragment synchronously, replacing whatever the container held.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, resultsFragment).commitNow()
    }

    /**
     * Show sign up view to login
     */
    private fun showLoginSheet() {
        if (!loginBottomSheet.isAdded) {
            // The sheet is non-cancelable, so it cannot be dismissed with the back button or a tap
            // outside it.
            loginBottomSheet.isCancelable = false
            loginBottomSheet.show(
                supportFragmentManager,
                loginBottomSheet.tag
            )
        }
    }

    /**
     * Request saved search using [SavedSearchesViewModel].
     */
    private fun requestSavedSearches() {
        viewModel.loadSavedSearches()
    }

    /**
     * Show message if there is empty saved searches
     */
    fun showEmptyMessage() {
        hideLoadingView()
        findViewById<FrameLayout>(QuasavelIds.containerFrame).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(QuasavelIds.resultCountText).visibility = View.GONE
        // Any exception from the transaction is caught and ignored, which leaves the previous
        // fragment in place.
        try {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    EmptyMessageFragment.newInstance(
                        getString(R.string.empty_saved_searches)
                    )
                ).commitNow()
        } catch (e: Exception) {
            // Do nothing
        }
    }

    /**
     * Show error state with retry.
     */
    private fun showErrorState() {
        hideLoadingView()
        findViewById<FrameLayout>(QuasavelIds.containerFrame).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(QuasavelIds.resultCountText).visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, emptyStateFragment).commitNow()
    }

    /**
     * Set the number of saved searches
     */
    fun setResultCount(count: Int) {
        // A count of zero or below leaves the count text as it was. showEmptyMessage and
        // showErrorState hide it themselves.
        if (count > 0) {
            findViewById<AppCompatTextView>(QuasavelIds.resultCountText).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(QuasavelIds.resultCountText).text = count.toString()
        }
    }


    private fun observeLoadingState() {
        // Every state other than Loading, whether success or failure, hides the loading layout.
        viewModel.loadingState.observe(this, Observer {
            when (it) {
                LoadState.Loading -> setLoadingVisible()
                else -> {
                    hideLoadingView()
                }
            }
        })
    }

    /**
     * Show loading indicator
     */
    private fun setLoadingVisible() {
        // Only makes the existing layout visible again; the loading view inside it was added in
        // showLoadingIndicator.
        findViewById<LinearLayout>(QuasavelIds.loadingLayout)?.visibility = View.VISIBLE
    }

    private fun observeSyncState() {
        // A true value starts syncSavedSearches on the view model, and false shows the retry
        // screen through onSyncFailed.
        viewModel.syncState.observe(this, Observer { isSynchronizationCompleteSuccessfully ->
            if (isSynchronizationCompleteSuccessfully) {
                viewModel.syncSavedSearches()
            } else {
                onSyncFailed()
            }
        })
    }

    private fun onSyncFailed() {
        showErrorState()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the pop animations from ListingDetailsActivity after the default back handling.
        overridePendingTransition(
            ListingDetailsActivity.getPopEnterCustomAnimation(this),
            ListingDetailsActivity.getPopExitCustomAnimation(this)
        )
    }
}
