/*
 * Shows the after-leads layout and then reads the launch intent. A LeadListing extra is passed to
 * the main view model as pending navigation, and its id is reported through the analytics view
 * model. A from-card flag is stored on the main view model and tracked when set.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.models.LeadListing
import com.quasavel.android.R
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationAnalyticsViewModel
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationViewModel
import dagger.hilt.android.AndroidEntryPoint
import sheets.ActivityTracker

@AndroidEntryPoint
internal class CyraTraGenerationActivity: CyraTraGenerationActivityBase() {
    private val viewModel: CyraTraGenerationViewModel by viewModels()

    /**
     * This is assigned in onCreate before readIntentExtras uses it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticsViewModel: CyraTraGenerationAnalyticsViewModel

    private fun readIntentExtras() {
        intent?.let { intent ->
            val leadListing = intent.getSerializableExtra("listing") as LeadListing?
            if (leadListing != null) {
                viewModel.setPendingNavigation(leadListing)
                analyticsViewModel.sendChatLead(this, leadListing.id)
            }
            // A missing extras bundle falls back to false.
            val fromCard = intent.extras?.getBoolean(IntentExtraKey.FROM_CARD_KEY.key) ?: false
            applyFromCard(fromCard)
        }
    }

    private fun applyFromCard(fromCard: Boolean) {
        if (fromCard) {
            ActivityTracker.getInstance(this).trackRatingFormShown()
        }
        // The flag is stored whether it is true or false. The rating-form tracking call above runs
        // only when it is true.
        viewModel.topSellersSent = fromCard
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_leads_generation)
        analyticsViewModel = ViewModelProvider(this).get(CyraTraGenerationAnalyticsViewModel::class.java)
        readIntentExtras()
    }
}
