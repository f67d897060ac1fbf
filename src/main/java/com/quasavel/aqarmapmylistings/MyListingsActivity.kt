package com.quasavel.aqarmapmylistings

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import utils.stripDecimalSuffix
import kotlin.math.roundToInt
import app.listing3.CostPerLeadManager
import app.listing3.InfoBottomSheetFragment
import app.listing3.LocalizedActivity
import com.quasavel.android.R
import app.listings2.ListingsViewModel

/**
 * Fragment tag under which the cost-per-lead info sheet is shown.
 */
const val COST_PER_LEAD_INFO_FRAGMENT_TAG = "CostPerLeadInfoFragment"

/** Activity that shows the user's listings */
class MyListingsActivity : LocalizedActivity() {
    /** viewModel that is responsible to provide functions & logic for this activity */
    private lateinit var viewModel: ListingsViewModel

    /** default values to make easy to change it. */
    private var defaultCount = 0
    private var defaultInsightValue = 0

    /** offset added to an entry's index to get its tab position */
    private val tabOffset = 1

    /** Setup the main functionality of the screen */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_listings)

        // Must run before setupToolbar and setupTabs, which both read the lateinit viewModel.
        initViewModel()
        setupToolbar()

        // region setup viewPager
        val viewPager = findViewById<ViewPager>(R.id.tabsViewpager)
        setupTabs(viewPager)
        // endregion

        setupCostPerLeadInfo()
    }

    /** setup info bottom sheet */
    private fun setupCostPerLeadInfo() {
        findViewById<ConstraintLayout>(R.id.cost_per_lead_info)
            .setOnClickListener { InfoBottomSheetFragment()
                .show(supportFragmentManager, COST_PER_LEAD_INFO_FRAGMENT_TAG) }
    }

    /** initializing [viewModel] with [ContextViewModelFactory] */
    private fun initViewModel() {
        /** view model for listing */
        viewModel = ViewModelProvider(this, ContextViewModelFactory(this))[ListingsViewModel::class.java]

        viewModel.initialize(this)

        observeInsights()
        observeListings()
    }

    /** setup [Toolbar] and it's properties */
    private fun setupToolbar() {
        /** Toolbar at the top of the screen */
        val toolbar = findViewById<Toolbar>(R.id.my_listings_toolbar)
        toolbar.title = viewModel.myListingTitle

        /** actionbar that is responsible to handle all the UI elements in the toolbar */
        setSupportActionBar(findViewById(R.id.my_listings_toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** observing the user insights */
    private fun observeInsights() {
        viewModel.userInsights.observe(this) {
            /** insights that hold the `values` of our listings */
            val insightsValues = it?.values

            val impressions = parseCleanInt(insightsValues?.impressions)
            viewModel.animateCount(this, findViewById(R.id.impressionsInsightsValueTextView), defaultInsightValue, impressions ?: defaultInsightValue, false)

            val views = parseCleanInt(insightsValues?.views)
            viewModel.animateCount(this, findViewById(R.id.viewsInsightsValueTextView), defaultInsightValue, views ?: defaultInsightValue, false)

            val leads = parseCleanInt(insightsValues?.leads)
            viewModel.animateCount(this, findViewById(R.id.leadsInsightsValueTextView), defaultInsightValue, leads ?: defaultInsightValue, false)

            val costPerLead = normalizeNumber(normalizeNumber(insightsValues?.pricePerLead))
            viewModel.animateCount(this, findViewById(R.id.pricePerLeadInsightsValueTextView), defaultInsightValue, costPerLead?.toDouble()?.roundToInt() ?: defaultInsightValue, true)

            // Receives the raw pricePerLead string, not the normalized value animated above.
            CostPerLeadManager.setCostPerLead(this@MyListingsActivity, insightsValues?.pricePerLead)
        }
    }

    /** Adding [BadgeDrawable] to [TabLayout] with respect to it's position */
    private fun observeListings() {
        viewModel.listingsStatus.observe(this) {
            // index counts only the non-null entries, so a null entry moves every later entry one
            // tab to the left.
            it?.entries?.filterNotNull()?.forEachIndexed { index, listingStatusEntry ->
                if (listingStatusEntry.status == "rejected") {
                    // Only rejected entries whose count is above zero get a badge; a null count
                    // counts as zero and is skipped.
                    if ((listingStatusEntry.count ?: defaultCount) > defaultCount) {
                        val tab = findViewById<TabLayout>(R.id.my_listings_tabs)
                            .getTabAt(index + tabOffset)
                        // getOrCreateBadge reuses the tab's existing badge, so a later emission
                        // replaces the number.
                        tab?.getOrCreateBadge()
                            ?.number = listingStatusEntry.count ?: defaultCount
                    }
                }
            }
        }
    }

    /** removes thousands separators and formats the number, or returns "0" for missing or empty values */
    private fun normalizeNumber(value: String?) =
        if (value == null || value.isEmpty()) {
            "0"
        } else {
            value.replace(",", "").stripDecimalSuffix()
        }

    /** Setup tabs */
    private fun setupTabs(viewPager: ViewPager) {
        // lay the tabs out in the locale's direction
        findViewById<TabLayout>(R.id.my_listings_tabs).layoutDirection = View.LAYOUT_DIRECTION_LOCALE

        /** tabLayout that is responsible to display our tabs */
        val tabLayout = findViewById<TabLayout>(R.id.my_listings_tabs)
        // The tabs are built from the pager's adapter, so the pager must already be populated when
        // it is handed over here.
        tabLayout.setupWithViewPager(viewModel.setupViewPager(this, viewPager, supportFragmentManager))
    }

    /** inflate the menu item & adding it to the [ActionBar] */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    /** handling menu item events */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow is enabled in setupToolbar and acts like the back button here.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Removes thousands separators, turning "1,234" into 1234; null gives null, and text such as
     * "12.5" throws NumberFormatException.
     */
    private fun parseCleanInt(raw: String?): Int? =
        raw?.replace(",", "")
            ?.toInt()

    /** Creates a [ListingsViewModel] with the given [Context] */
    class ContextViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
        // modelClass is ignored and a ListingsViewModel is always returned, so this factory only
        // fits that class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ListingsViewModel(context) as T
    }
}
