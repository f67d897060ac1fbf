/*
 * Shows how many similar listings were found and lets the user send a contact request to their
 * owners, skip, or close. On view creation it reads the pending navigation from the
 * activity-scoped view model to get the listing id and listing, then observes that view model. A
 * sending signal opens a loading dialog, and a message signal shows a toast, hides the dialog and
 * finishes the host activity. Each button records a different analytics event first, and back
 * presses are swallowed while the screen is shown.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.quasavel.android.R
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationAnalyticsViewModel
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationViewModel
import com.quasavel.listings.details.model.Listing
import app.util.showFragmentToastText
import dialogs.DialogHelper
import app.listing7.ContactRequest
import views.ViewIds

class SimilarListingsFragment : Fragment() {

    /**
     * Kept as the lazy delegate and read through getLeadsViewModel, so the instance is shared with
     * the host activity and its other fragments.
     */
    private val viewModelDelegate = activityViewModels<CyraTraGenerationViewModel>()
    /**
     * Assigned in onCreate from the activity's provider, so it must not be touched before onCreate
     * runs.
     */
    private lateinit var analyticsViewModel: CyraTraGenerationAnalyticsViewModel
    /**
     * Holds only the last dialog created, so each new show replaces the reference.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Stays 0 when there is no pending navigation, and analytics then report 0.
     */
    private var listingId: Long = 0
    /**
     * While null, the send button only records its analytics event and sends nothing.
     */
    private var listing: Listing? = null


    //region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsViewModel = ViewModelProvider(requireActivity()).get(CyraTraGenerationAnalyticsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_similar_listings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because the helpers it reaches call requireView.
        initialize()
        registerBackCallback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //endregion

    //region Initialization

    private fun initialize() {
        loadListingState()
        observeViewModel()
    }

    private fun loadListingState() {
        // With no pending navigation, the id, the listing and the message text all keep their
        // defaults.
        getLeadsViewModel().getPendingNavigation()?.let { pendingListing ->
            listingId = pendingListing.id
            listing = pendingListing.listing
            pendingListing.listing?.similarListingsCount?.let {
                // For a count of 3, the message reads the found phrase, then " 3 " and the
                // similar-properties phrase.
                showSimilarListingsMessage(it.toInt())
            }
        }
    }

    private fun observeViewModel() {
        // Every emission, whatever its value, creates and shows a new loading dialog.
        getLeadsViewModel().sendingLiveData.observe(this) {
            showLoadingDialog(R.string.loading)
        }

        // A null message skips the toast, but the views are still updated and the activity still
        // finishes.
        getLeadsViewModel().messageLiveData.observe(this) { message ->
            message?.let { showFragmentToastText(it) }

            // Show the content container and hide the send button once sending completes
            requireView().findViewById<ConstraintLayout>(ViewIds.contentContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.sendButton).visibility = View.INVISIBLE

            hideLoadingDialog()
            finishActivity()
        }

        bindClickListeners()
    }

    private fun registerBackCallback() {
        // Created enabled and registered with this fragment as owner, so it is removed along with
        // the fragment.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are consumed while this screen is shown
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    //endregion

    //region Click Listeners

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            dismissWithAnalytics()
        }

        requireView().findViewById<TextView>(ViewIds.sendButton).setOnClickListener {
            submitLead()
        }

        requireView().findViewById<TextView>(ViewIds.skipButton).setOnClickListener {
            skipLeads()
        }
    }

    //endregion

    //region Actions

    private fun dismissWithAnalytics() {
        // Closing reports a phone-click event before finishing.
        analyticsViewModel.trackPhoneClick(requireContext(), listingId)
        requireActivity().finish()
    }

    private fun submitLead() {
        analyticsViewModel.trackShare(requireContext(), listingId)
        // Without a listing no request is sent, and the Long id is narrowed with toInt for the
        // call.
        listing?.let { leadListing ->
            getLeadsViewModel().sendLead(requireContext(), listingId.toInt(), buildLead(leadListing))
        }
    }

    private fun skipLeads() {
        analyticsViewModel.trackFavorite(requireContext(), listingId)
        // Skipping finishes at once, without waiting for any message.
        finishActivity()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * A missing user or missing field becomes an empty string rather than null.
     */
    private fun buildLead(listing: Listing): ContactRequest =
        ContactRequest.builder()
            .setEmail(listing.user?.email ?: "")
            .setName(listing.user?.userName ?: "")
            .setPhone(listing.user?.phoneNumber ?: "")
            .build()

    //endregion

    //region UI Helpers

    private fun showSimilarListingsMessage(count: Int) {
        val weHaveFound = getString(R.string.we_have_found)
        // Only the count and the similar-properties phrase sit inside the font tag, coloured from
        // the black colour resource.
        val result = "<font color='${resources.getColor(R.color.black)}'>" +
                " $count " +
                "${getString(R.string.similar_properties)}" +
                "</font>"

        val wouldLikeOwnersContact = getString(R.string.would_like_owners_contact)
        // The space before the last phrase separates it from the closing font tag, and fromHtml
        // then renders the markup.
        val text = "$weHaveFound$result $wouldLikeOwnersContact"
        requireView().findViewById<TextView>(ViewIds.messageText).text = Html.fromHtml(text)
    }

    private fun showLoadingDialog(@StringRes titleId: Int) {
        loadingDialog = DialogHelper.createLoadingDialog(requireActivity(), getString(titleId))
        loadingDialog?.show()
    }

    private fun hideLoadingDialog() {
        // The dialog is dismissed, but the reference is kept until the next show replaces it.
        loadingDialog?.dismiss()
    }

    private fun getLeadsViewModel() = viewModelDelegate.value

    //endregion
}
