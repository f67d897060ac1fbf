/*
 * Runs the notes screen by swapping one fragment in the container among a list, an empty message
 * and a retry view, with a loading container toggled beside it. onCreate registers the view-model
 * observers before requesting the first load, and those LiveData callbacks drive each state
 * change. onStart and onResume re-check the session, so notes reload on each start and a
 * logged-out user gets the empty state plus a login sheet. Deletions from the list keep
 * NotesCounter, viewModel.count and the badge in step.
 */
package com.quasavel.activities.notes.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.quasavel.activities.notes.viewmodel.UserNotesViewModel
import com.quasavel.android.R
import com.quasavel.quasavel.ViewIds
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.utilities.ViewModelFactory
import com.quasavel.utilities.state.LoadState

import shared.app.account.auth.session.store.UserSession
import shared.app.ui.EmptyMessageFragment
import shared.app.ui.LoginBottomSheet
import shared.app.ui.RetryFragment
import shared.app.ui.counters.NotesCounter
import shared.app.views.loading.widget.LoadingView

class UserNotesActivity : QuasavelActivity() {

    /**
     * Assigned in onCreate, which runs before onResume can reach it through showLoginSheet.
     */
    private lateinit var loginBottomSheet: LoginBottomSheet

    private lateinit var viewModel: UserNotesViewModel

    /**
     * Retry hides the content frame and shows the loading container before reloading, so the old
     * error view is not visible during the reload.
     */
    private val errorFragment: RetryFragment = RetryFragment.create({
        findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.GONE
        showLoading()
        fetchNotes()
    })

    /**
     * Runs after a note is removed; a true argument switches to the empty state. Each call lowers
     * NotesCounter and viewModel.count by one, so 3 becomes 2 and the badge shows 2. Going from 1
     * to 0, showCount leaves the badge untouched, so hiding it depends on the empty-state branch.
     */
    private val listFragment: UserNotesListFragment = UserNotesListFragment.create({
        if (it) showEmptyState()
        NotesCounter.setCount(NotesCounter.getCount().minus(1))
        viewModel.count = viewModel.count.minus(1)
        showCount(viewModel.count)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_activities_list)
        setupToolbar()
        loginBottomSheet = LoginBottomSheet()
        viewModel = ViewModelFactory.create(this, UserNotesViewModel::class.java)
        observeViewState()
        observeNotes()
        observeSyncResult()
        // Logged-out users get only the empty state here; the login sheet is added in onResume.
        checkLoginAndLoad()
        addLoadingView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back logged out replaces whatever was shown with the
        // empty state and shows the login sheet again.
        if(!viewModel.isUserLoggedIn(this)){
            showEmptyState()
            showLoginSheet()
        }
    }


    private fun observeViewState() {
        // Every state other than Loading hides the container.
        viewModel.loadState.observe(this) { state ->
            if (state == LoadState.Loading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    private fun hideLoading() {
        findViewById<LinearLayout>(ViewIds.loadingContainer).visibility = View.GONE
    }


    private fun observeSyncResult() {
        viewModel.syncResult.observe(this) { result -> handleSyncResult(result) }
    }

    private fun handleSyncResult(result: Boolean) {
        if (result) {
            viewModel.syncNotes()
        } else handleSyncFailure()
    }

    private fun observeNotes() {
        viewModel.notes.observe(this) { result ->
            handleNotes(result)
        }
    }

    private fun handleNotes(result: ArrayList<Listing>?) {
        when {
            // A null result fails this safe-call check and falls to the next branch; an empty list
            // shows the empty message, null shows the retry view, and anything else shows the
            // count and list.
            result?.isEmpty() == true -> showEmptyState()

            result == null -> showErrorState()

            else -> {
                showCount(viewModel.count)
                showListFragment()
            }
        }
    }

    private fun handleSyncFailure() {
        showErrorState()
    }


    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<TextView>(ViewIds.toolbarTitle)?.text = getString(R.string.notes)
    }

    private fun addLoadingView() {
        val container = findViewById<LinearLayout>(ViewIds.loadingContainer)
        val loadingView = LoadingView.create(this, layoutInflater, container, getString(R.string.loading))
        container.addView(loadingView.root)
    }


    private fun showEmptyState() {
        hideLoading()
        findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.VISIBLE
        // commitNow replaces the fragment synchronously; any exception it throws is swallowed, so
        // the badge below is still hidden.
        try {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, EmptyMessageFragment.newInstance()).commitNow()
        }catch (e: Exception) {
            // Failures while swapping in the empty-state fragment are ignored
        }
        findViewById<AppCompatTextView>(ViewIds.notesCount).visibility = View.GONE
    }


    private fun showErrorState() {
        hideLoading()
        findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(ViewIds.notesCount).visibility = View.GONE
        supportFragmentManager.beginTransaction().replace(R.id.container, errorFragment)
            .commitNow()
    }

    private fun showLoading() {
        findViewById<LinearLayout>(ViewIds.loadingContainer)?.visibility = View.VISIBLE
    }


    private fun showLoginSheet() {
        // The isAdded check stops repeated resumes from showing the sheet twice, and a
        // non-cancelable sheet cannot be dismissed by back or an outside tap.
        if(!loginBottomSheet.isAdded) {
            loginBottomSheet.isCancelable = false
            loginBottomSheet.show(supportFragmentManager, loginBottomSheet.tag)
        }
    }

    private fun showListFragment() {
        hideLoading()
        findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.container, listFragment)
            .commitNow()
    }

    private fun checkLoginAndLoad() {
        if (UserSession.current().isLoggedIn(this)) {
            fetchNotes()
        } else {
            showEmptyState()
        }
    }

    private fun fetchNotes() {
        viewModel.loadNotes()
    }

    private fun showCount(count: Int) {
        // Zero or negative counts leave the badge as it was; only the empty and error states hide
        // it.
        if (count > 0) {
            findViewById<AppCompatTextView>(ViewIds.notesCount).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(ViewIds.notesCount).text = count.toString()
        }
    }




    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(ListingDetailsActivity.enterAnimation(this), ListingDetailsActivity.exitAnimation(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Hidden on each start; only the empty, error or list state makes it visible again.
        findViewById<FrameLayout>(ViewIds.contentFrame).visibility = View.GONE

        if (UserSession.current().isLoggedIn(this)) {
            fetchNotes()
        }
        trackScreenView(this, "Notes_Screen")
    }

    companion object

}
