/*
 * Hosts the valuation-creation flow in one frame. The creation fragment is shown first, and var
 * fragments or a search activity open on top of it to pick values. A result from the search
 * activity arrives in onActivityResult, which stores a selected location id. onResume then
 * forwards that id through onVarSelected, which pops back to the creation fragment and hands it
 * the location. Back navigation finishes the activity while the creation fragment is visible, and
 * otherwise pops one fragment off the back stack.
 */
package com.quasavel.valuations.view_controllers.valuationRequest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.quasavel.android.R
import com.quasavel.app_sections.search.filter.listeners.VarSelectionListener
import com.quasavel.app_sections.listings.view_controllers.search_filter.vars_filters.SearchFilterVarFragment
import com.quasavel.app_sections.listings.view_controllers.search_filter.vars_filters.SearchFilterVarSearchActivity
import com.quasavel.quasavel.ViewIds
import com.quasavel.valuations.view_controllers.valuationsResults.ValuationResultsActivity
import app.core.ui.animation.ScreenUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ValuationCreationActivity : ValuationBaseActivity(), VarSelectionListener {
    /**
     * Location picked in the search activity, held until onResume; -1 means none is pending.
     */
    private var selectedLocationId = -1
    /**
     * Set from a search result whose var type is 20.
     */
    private var selectedBathroomsId = -1

    companion object {
        /**
         * Marks results returning from the var search activity so onActivityResult can tell them
         * apart.
         */
        private val REQUEST_CODE_VAR_SEARCH = 1000
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(ViewIds.toolbar)?.title = getString(R.string.Evaluate)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    private fun showValuationCreationFragment() {
        val fragmentTag = "ValuationCreationFragment"

        // Pushed onto the back stack under its tag, so onVarSelected can pop back to it and
        // onBackPressed can look it up.
        supportFragmentManager.beginTransaction()
                .replace(R.id.search_filter_frame_layout, ValuationCreationFragment.newInstance(), fragmentTag)
                .addToBackStack(fragmentTag)
                .commit()
    }

    private fun addFragment(fragment: SearchFilterVarFragment, fragmentTag: String) {
        // Skips a fragment that is already added, so the same instance is never pushed twice.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                    ScreenUtils.getAnimation(this, 10),
                    ScreenUtils.getAnimation(this, 14),
                    ScreenUtils.getAnimation(this, 15),
                    ScreenUtils.getAnimation(this, 11)
            ).replace(R.id.search_filter_frame_layout, fragment, fragmentTag)
                    .addToBackStack(fragmentTag)
                    .commit()
        }
    }

    override fun openVarFragment(varId: Int, countryId: Int) {
        SearchFilterVarFragment.newInstance(varId, countryId, 1).also {
            // The tag joins the fragment's tagPrefix with the country id.
            val fragmentTag = it.tagPrefix + countryId
            addFragment(it, fragmentTag)
        }
    }

    /**
     * Opens a var fragment with no country, passing the empty_id resource as the country id.
     */
    fun openVarFragment(varId: Int) =
            openVarFragment(varId, resources.getInteger(R.integer.empty_id))

    fun openValuationResults(valuationId: Int) {
        startActivity(Intent(this, ValuationResultsActivity::class.java).apply {
            putExtra("VALUATION_ID", valuationId)
        })

        overridePendingTransition(ScreenUtils.getAnimation(this, 60), ScreenUtils.getAnimation(this, 0))
    }

    override fun startSearchForVar(searchType: Int) {
        startActivityForResult(Intent(this, SearchFilterVarSearchActivity.getActivityClass(searchType)).apply {
            putExtra("VAR_TYPE", searchType)
        }, REQUEST_CODE_VAR_SEARCH)
        overridePendingTransition(ScreenUtils.getAnimation(this, 40), ScreenUtils.getAnimation(this, 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_VAR_SEARCH) {
            if (resultCode == Activity.RESULT_OK) {
                // Both extras fall back to empty_id, so they are null only when the intent is
                // null, and then nothing is stored.
                val varType: Int? = data?.getIntExtra("VAR_TYPE", resources.getInteger(R.integer.empty_id))
                val selectedVarId: Int? = data?.getIntExtra("SELECTED_VAR_ID", resources.getInteger(R.integer.empty_id))

                if (selectedVarId != null) {
                    // Type 40 becomes the pending location that onResume forwards, type 20 goes to
                    // the bathrooms id, and any other type is ignored.
                    when (varType) {
                        40 -> selectedLocationId = selectedVarId
                        20 -> selectedBathroomsId = selectedVarId
                    }
                }
            }
        }
        else if (requestCode == 0)
            // An OK result for request code 0 is reported as a successful request.
            if (resultCode == Activity.RESULT_OK)
                onRequestSucceeded(true)
        // Runs for every request code, so the base class still receives each result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun finishWithTransition() {
        finish()
        // Set right after finish so the exit uses these animations instead of the default one.
        overridePendingTransition(ScreenUtils.getAnimation(this, 0), R.anim.vertical_pop_up_down_child_light)
    }

    override fun onBackPressed() {
        // While the creation fragment is visible the whole activity closes; otherwise only the top
        // var fragment is popped.
        val fragment = supportFragmentManager.findFragmentByTag("ValuationCreationFragment") as ValuationCreationFragment?
        if (fragment?.isVisible == true) {
            finishWithTransition()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_filter)
        setupToolbar()
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding another would duplicate it.
        if (savedInstanceState == null) {
            showValuationCreationFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button acts exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The location is applied here, after onActivityResult has stored it. The id is reset
        // once forwarded, so later resumes do not forward it again.
        if (selectedLocationId != -1) {
            onVarSelected(40, selectedLocationId)
            selectedLocationId = -1
        }
    }

    override fun onVarSelected(varType: Int, varId: Int) {
        // Flag 0 pops everything above the creation fragment but keeps that fragment, so it is
        // showing again before it receives the value.
        supportFragmentManager.popBackStack("ValuationCreationFragment", 0)
        val fragment = supportFragmentManager.findFragmentByTag("ValuationCreationFragment") as ValuationCreationFragment?
        when (varType) {
            // Only type 40 is forwarded, as a location; any other type still pops the stack but
            // its value is dropped.
            40 -> fragment?.onLocationSelected(varId)
        }
    }
}
