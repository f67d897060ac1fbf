/*
 * Shows one listing's details. onCreate registers a LiveData observer, and that first access
 * creates the details view model from intent extras. Layouts then switch among loading, content,
 * retry and error states as data arrives. A non-null listing replaces the container with a new
 * fragment and binds the action buttons, while a null one shows the retry layout, whose button
 * refreshes again. A successful activity result sets a flag that onResume uses once.
 */
package com.quasavel.listings.details.view

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.AnimRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quasavel.android.R
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import resource.map.AnimationResolver
import loading.LoadingView
import app.listingdetails2.ListingActionsViewModel
import app.listingdetails2.ListingDetailsViewModel

/**
 * Entry point for displaying property details.
 * Orchestrates the view models and the fragment.
 */
class ListingDetailsActivity : QuasavelActivity() {

    /**
     * Set by readIntentExtras inside the view model factory lambda, so it holds the real id only
     * once the details view model has been created.
     */
    private var listingId = 0L
    /**
     * Nothing in this class changes this, so the first child id is the one used.
     */
    private var childIndex = 0
    private var activityType = 0
    private var childListingIds: LongArray? = null
    private var sectionTag: String? = null
    private var fragment: ListingDetailsFragment? = null
    private var childListingAreas: DoubleArray? = null
    /**
     * Sentinel for a missing ACTIVITY_TYPE extra; readActivityType turns it into 0.
     */
    private val defaultActivityType = -1
    private val defaultListingId = -1L
    /**
     * Set by onActivityResult on RESULT_OK, then read and cleared in the next onResume.
     */
    private var isEnabled = false

    var listing: Listing? = null

    /**
     * The factory lambda runs only when the view model is first created, which is inside onCreate
     * through setupObservers. The extras are therefore read just before listingId is passed to
     * ListingViewModelFactory.
     */
    private val listingViewModel by viewModels<ListingDetailsViewModel> {
        readIntentExtras()
        ListingViewModelFactory(listingId, UserPreferences.getInstance().getCountryId(this), application)
    }

    /**
     * Uses the default factory, so it needs no intent data.
     */
    private val actionsViewModel by viewModels<ListingActionsViewModel>()

    /**
     * onBackPressed uses the pop enter and exit pair. Each id comes from AnimationResolver with a
     * fixed key.
     */
    companion object TransitionAnimations {
        @AnimRes
        fun getEnterAnimation(context: Context): Int = AnimationResolver.resolveAnim(context, 10)
        @AnimRes
        fun getExitAnimation(context: Context): Int = AnimationResolver.resolveAnim(context, 11)
        @AnimRes
        fun getPopEnterAnimation(context: Context): Int = AnimationResolver.resolveAnim(context, 13)
        @AnimRes
        fun getPopExitAnimation(context: Context): Int = AnimationResolver.resolveAnim(context, 12)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listing_details_new)

        // This must come before loadSectionTag because it creates listingViewModel. LiveData does
        // not deliver to the observer until the activity is started, so the hide calls below
        // cannot undo a listing already shown.
        setupObservers()
        loadSectionTag()
        readActivityType()
        setupActionButtons()
        addLoadingView()
        hideContentLayout()
        setupWindowInsets()
        setupBackButton()
    }

    private fun readActivityType() {
        // Values at or below -1 become 0. A missing extra gives -1 and then 0, while 3 stays 3.
        activityType = intent.getIntExtra("ACTIVITY_TYPE", defaultActivityType).let { if (it > defaultActivityType) it else 0 }
    }

    override fun onResume() {
        super.onResume()
        if (isEnabled) {
            // Runs the email action only for that screen name and only after a listing has loaded.
            if (screenName == "MESSAGES_SECTION_TAG") listing?.let { actionsViewModel.onEmailClick(this, it) }
            // Cleared first, so the broadcast fires once for each successful result.
            isEnabled = false
            sendBroadcast(Intent(getString(R.string.intent_action_user_logged_in)))
        }
    }

    private fun setupBackButton() {
        findViewById<ImageView>(R.id.back_button).setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        // The check is true only when a listing exists and is invalid. A null listing, as on first
        // start, shows the loading layout instead.
        if (listing?.isValid() == false) showErrorFrame() else {
            if (listing == null) showLoadingLayout()
            hideErrorFrame()
        }
    }

    private fun setupActionButtons() {
        findViewById<Button>(R.id.retry_button).setOnClickListener {
            hideRetryLayout()
            showLoadingLayout()
            listingViewModel.refresh()
        }
        findViewById<Button>(R.id.back_button_error).setOnClickListener { finish() }
    }

    private fun observeListing() {
        // Each emission replaces the cached listing and rebuilds the fragment and buttons. A null
        // value keeps the old listing and shows retry.
        listingViewModel.listingLiveData.observe(this) {
            if (it != null) {
                listing = it
                displayListing()
                listing?.let { l -> bindActionButtons(l) }
            } else showRetryLayout()
        }
        // Called after observe, so the result of this load reaches the observer.
        listingViewModel.refresh()
    }

    private fun bindActionButtons(listing: Listing) {
        actionsViewModel.bindActions(
            this,
            listing,
            findViewById<ImageView>(R.id.secondaryActionButtonImageView),
            findViewById<ImageView>(R.id.moreButtonImageView),
            findViewById<FrameLayout>(R.id.primaryActionButtonFrameLayout),
            findViewById<TextView>(R.id.primaryActionButtonTextView),
            findViewById<ImageView>(R.id.primaryActionButtonImageView)
        )
    }

    private fun displayListing() {
        hideLoadingLayout()
        addListingFragment()
        showContentLayout()
    }

    private fun addListingFragment() {
        // A new fragment is made for every emission, and replace removes the one already in
        // frame_layout.
        fragment = ListingDetailsFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, fragment ?: ListingDetailsFragment(), "ListingDetailsFragment")
            .commit()
    }

    private fun readIntentExtras() {
        // When LISTING_ID is missing it equals empty_id, so the id comes from CHILD_LISTINGS_IDS
        // at childIndex. If that array is absent too, the id becomes -1.
        listingId = intent.getLongExtra("LISTING_ID", resources.getInteger(R.integer.empty_id).toLong())
        if (listingId == resources.getInteger(R.integer.empty_id).toLong()) {
            childListingIds = intent.getLongArrayExtra("CHILD_LISTINGS_IDS")
            childListingAreas = intent.getDoubleArrayExtra("CHILD_LISTINGS_AREAS")
            listingId = childListingIds?.get(childIndex) ?: defaultListingId
        }
    }

    private fun addLoadingView() {
        findViewById<LinearLayout>(R.id.loading_frame_layout).addView(
            LoadingView.LoadingViewFactory.create(this, layoutInflater, findViewById(R.id.loading_frame_layout), getString(R.string.loading_description_details)).view
        )
    }

    private fun hideLoadingLayout() { findViewById<LinearLayout>(R.id.loading_frame_layout).visibility = View.GONE }
    private fun showLoadingLayout() { findViewById<LinearLayout>(R.id.loading_frame_layout).visibility = View.VISIBLE }
    private fun hideContentLayout() { findViewById<LinearLayout>(R.id.content_frame_layout).visibility = View.GONE }
    private fun showContentLayout() { findViewById<LinearLayout>(R.id.content_frame_layout).visibility = View.VISIBLE }
    private fun hideErrorFrame() { findViewById<FrameLayout>(R.id.error_frame_layout).visibility = View.GONE }
    private fun showErrorFrame() { findViewById<FrameLayout>(R.id.error_frame_layout).visibility = View.VISIBLE }
    private fun hideRetryLayout() { findViewById<LinearLayout>(R.id.retry_frame_layout).visibility = View.GONE }
    private fun showRetryLayout() { findViewById<LinearLayout>(R.id.retry_frame_layout).visibility = View.VISIBLE }

    private fun setupObservers() { observeListing() }
    /**
     * Stores the view model's getAreaUnit result in sectionTag.
     */
    private fun loadSectionTag() { sectionTag = listingViewModel.getAreaUnit(this) }

    private fun setupWindowInsets() {
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = android.graphics.Color.TRANSPARENT
    }

    /**
     * Ignores modelClass and always builds ListingDetailsViewModel, so it should only be used for
     * that class.
     */
    class ListingViewModelFactory(private val listingId: Long, private val countryId: Int, private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ListingDetailsViewModel(listingId, countryId, application) as T
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any requestCode counts. Only the result code decides whether onResume acts.
        if (resultCode == RESULT_OK) isEnabled = true
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Swaps in the pop animations for the finishing transition that super started.
        overridePendingTransition(TransitionAnimations.getPopEnterAnimation(this), TransitionAnimations.getExitAnimation(this))
    }
}
