/*
 * Shows the user's leads history by swapping a listings, empty-message or retry fragment into one
 * container, while a separate loading container covers the first load. The view model's
 * initial-loading, initial-error and list-empty signals each switch what the container shows.
 * onCreate builds the toolbar, the loading view and the observers. onStart then starts a load only
 * for a logged-in user, and onResume otherwise shows the empty fragment with a login sheet. Each
 * fragment switch first hides the loading container, so the last signal to arrive decides what the
 * user sees.
 */
package com.quasavel.activities.leadsHistory.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

import com.quasavel.android.R
import com.quasavel.quasavel.QuasavelIds
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.utilities.ViewModelFactory

import com.common.fragments.EmptyMessageFragment
import com.common.fragments.LoginBottomSheet
import com.common.fragments.RetryFragment
import com.common.fragments.leads.viewmodel.LeadsHistoryViewModel
import com.common.views.loading.view.LoadingView

class LeadsHistoryActivity : QuasavelActivity() {
    private lateinit var viewModel: LeadsHistoryViewModel
    private lateinit var loginBottomSheet: LoginBottomSheet

    /**
     * Retry handler for the error fragment: it puts a fresh listings fragment back in the
     * container and asks the view model to load leads again. One instance is built per activity
     * and reused on every error.
     */
    private var errorFragment: RetryFragment = RetryFragment.create {
        showLoadingContainer()
        showListingsFragment()
        viewModel.loadLeads()
    }

    /*******      Functions              *******/
    private fun showListingsFragment() {
        hideLoadingContainer()
        findViewById<FrameLayout>(QuasavelIds.fl_fragments_container).visibility = View.VISIBLE
        val fm = supportFragmentManager
        // commitNow applies the replacement synchronously, so the container already holds the new
        // fragment when this method returns; each call creates a new ListingsFragment.
        fm.beginTransaction().replace(
            R.id.container,
            ListingsFragment.create()
        ).commitNow()
    }

    private fun showEmptyFragment() {
        hideLoadingContainer()
        findViewById<FrameLayout>(QuasavelIds.fl_fragments_container).visibility = View.VISIBLE
        // The counter belongs to the listings view, so the empty and error states hide it.
        findViewById<AppCompatTextView>(QuasavelIds.tv_counter).visibility = View.GONE
        val fm = supportFragmentManager
        fm.beginTransaction().replace(
            R.id.container,
            EmptyMessageFragment.create()
        ).commitNow()
    }

    private fun showErrorFragment() {
        hideLoadingContainer()
        findViewById<FrameLayout>(QuasavelIds.fl_fragments_container).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(QuasavelIds.tv_counter).visibility = View.GONE
        val fm = supportFragmentManager
        fm.beginTransaction().replace(
            R.id.container,
            errorFragment
        ).commitNow()
    }

    private fun showLoadingContainer() {
        findViewById<LinearLayout>(QuasavelIds.ll_activity_loading_container)?.let { it.visibility = View.VISIBLE }
    }

    private fun hideLoadingContainer() {
        findViewById<LinearLayout>(QuasavelIds.ll_activity_loading_container).visibility = View.GONE
    }

    private fun addLoadingView() {
        val loadingView = LoadingView.create(
            this,
            layoutInflater,
            findViewById(QuasavelIds.ll_activity_loading_container),
            getString(R.string.loading)
        )
        // The loading view is added to the loading container once, in onCreate; showing and hiding
        // later only toggle that container's visibility.
        findViewById<LinearLayout>(QuasavelIds.ll_activity_loading_container).addView(loadingView.view)
    }

    private fun showLoginBottomSheet() {
        // onResume can run again while the sheet is still up, so the isAdded check keeps it from
        // being shown twice. Being non-cancelable, the sheet can't be dismissed with back or an
        // outside tap.
        if (!loginBottomSheet.isAdded) {
            loginBottomSheet.isCancelable = false
            loginBottomSheet.show(supportFragmentManager, loginBottomSheet.tag)
        }
    }

    private fun setUpToolbar(){
        setSupportActionBar(findViewById(QuasavelIds.tb_main))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<TextView>(QuasavelIds.tv_title)?.text = getString(R.string.leads_history)
    }

    @SuppressLint("SetTextI18n")
    fun setLeadsCount(leadsCount: Int) {
        // A count of zero or less changes nothing, so the counter keeps whatever visibility it
        // had; a count of 3 makes it visible with the text "3".
        if (leadsCount > 0) {
            findViewById<AppCompatTextView>(QuasavelIds.tv_counter).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(QuasavelIds.tv_counter).text = leadsCount.toString()
        }
    }

    /*******      Observers              *******/
    private fun observeListEmpty() {
        this.viewModel.listEmpty().observe(this) { isListEmpty ->
            if (isListEmpty) showEmptyFragment()
            else showListingsFragment()
        }
    }

    private fun observeInitialErrors() {
        this.viewModel.initialErrors().observe(this) {
            if (it) showErrorFragment()
        }
    }

    private fun observeInitialLoading() {
        this.viewModel.initialLoading().observe(this) {
            // True hides the fragments container behind the loading view; false reverses both.
            if (it) {
                findViewById<FrameLayout>(QuasavelIds.fl_fragments_container).visibility = View.GONE
                showLoadingContainer()
            } else {
                findViewById<FrameLayout>(QuasavelIds.fl_fragments_container).visibility = View.VISIBLE
                hideLoadingContainer()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_activities_list)
        setUpToolbar()
        loginBottomSheet = LoginBottomSheet()
        viewModel = ViewModelFactory.create(this, LeadsHistoryViewModel::class.java)
        addLoadingView()
        observeInitialErrors()
        observeListEmpty()
        observeInitialLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<FrameLayout>(QuasavelIds.fl_fragments_container).visibility = View.GONE
        // Leads load only for a logged-in user; a logged-out user is handled in onResume, which
        // runs after onStart.
        if (viewModel.isUserLoggedIn()) {
            showListingsFragment()
            viewModel.loadLeads()
        }
        logScreenView(this, "LeadsHistory_Screen")
    }

    override fun onResume() {
        super.onResume()
        // Login is checked on every resume, so a user who comes back still logged out sees the
        // empty fragment and the login sheet again.
        if (!viewModel.isUserLoggedIn()) {
            showEmptyFragment()
            showLoginBottomSheet()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving uses the transition animations from ListingDetailsActivity, both for system back
        // and for the toolbar's up button, which routes here.
        overridePendingTransition(
            ListingDetailsActivity.getEnterTransition(this),
            ListingDetailsActivity.getExitTransition(this)
        )
    }

    companion object
}
