/*
 * Shows a finance screen for the pending listing held in the activity-scoped
 * CyraTraGenerationViewModel and records a different lead for each of its three tap targets. The
 * contact text opens the listing's financialAidURL when it parses and sends a WhatsApp lead. The
 * email text sends an email lead, then hands control to navigateToThanks with a lambda that
 * finishes the activity. The close icon sends an SMS lead and finishes the activity directly.
 * listingId is read in onViewCreated before the listeners are attached, and the back button is
 * swallowed while this fragment is started.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.util.openUri
import app.util.parseUri
import com.quasavel.android.R
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationAnalyticsViewModel
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationViewModel

class GetFinanceFragment : Fragment() {

    /**
     * Scoped to the host activity, so it holds the same pending navigation as any other fragment
     * of that activity.
     */
    private val viewModel: CyraTraGenerationViewModel by activityViewModels()
    private lateinit var analyticsViewModel: CyraTraGenerationAnalyticsViewModel

    /**
     * The pending listing's id, read when the view is created, so the email and close handlers
     * report the same listing as the contact button.
     */
    private var listingId: Long = 0L

    /* -------------------------------------------------
     * Lifecycle
     * ------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requested from the activity's ViewModelProvider, so every fragment of the activity gets
        // one shared analytics instance.
        analyticsViewModel = ViewModelProvider(requireActivity())
            .get(CyraTraGenerationAnalyticsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_get_finance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no navigation is pending, listingId keeps 0L, and the email and close handlers then
        // report 0.
        viewModel.getPendingNavigation()?.let { listingId = it.id }
        // Must run here rather than in onCreateView, because the setup methods call requireView(),
        // which only works once the view exists.
        setupClickListeners()
        registerBackCallback()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /* -------------------------------------------------
     * UI Setup
     * ------------------------------------------------- */

    private fun setupClickListeners() {
        setupContactClick()
 setupSecondClick()
setupThirdClick()
    }

    private fun setupContactClick() {
        requireView()
            .findViewById<TextView>(R.id.tv_contact)
            .setOnClickListener { onContactClicked(this, it) }
    }
    private fun setupSecondClick() {
        requireView()
            .findViewById<TextView>(R.id.email)
            .setOnClickListener { onSecondClicked(this, it) }
    }
    private fun setupThirdClick() {
        requireView()
            .findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener { onThirdClicked(this, it) }
    }

    /* -------------------------------------------------
     * Click Handlers
     * ------------------------------------------------- */
    companion object{
        /**
         * Reads the pending navigation again and refreshes listingId. If there is none, nothing is
         * opened and no lead is sent.
         */
        private fun onContactClicked(fragment: GetFinanceFragment, view: View) {
            val listingViewModel =

                fragment.  viewModel.getPendingNavigation()
            listingViewModel?.let {
                fragment. listingId = it.id
                // A null URL, or one that parseUri rejects, just skips opening. The WhatsApp lead
                // below is still sent.
                it.financialAidURL?.let { url ->
                    url.parseUri()?.let { uri ->
                        uri.openUri(fragment.requireActivity())
                    }
                }


                fragment.analyticsViewModel.sendWhatsAppLead(
                    fragment.requireContext(),
                    it.id
                )

            }
    }

        /**
         * Uses the stored listingId instead of re-reading the view model, so it reports whatever
         * onViewCreated or a contact tap last set.
         */
        private fun onSecondClicked(fragment: GetFinanceFragment, it: View) {
            fragment.analyticsViewModel.sendEmailLead(
                fragment.requireContext(),
                fragment.listingId
            )
            fragment. finishFlow()
        }

        private fun onThirdClicked(fragment: GetFinanceFragment, it: View) {
            fragment.analyticsViewModel.sendSmsLead(
                fragment.requireContext(),
                fragment.listingId
            )

            // Ends the activity directly, without passing through navigateToThanks as the email
            // path does.
            fragment.requireActivity().finish()
        }
    }

    private fun finishFlow() {
        finishHostActivity()
    }

    /* -------------------------------------------------
     * Navigation
     * ------------------------------------------------- */

    private fun finishHostActivity() {
        // The nav controller and a finishing lambda are passed in. When the lambda runs is decided
        // by navigateToThanks.
        viewModel.navigateToThanks(findNavController()) {
            requireActivity().finish()
        }    }

    /* -------------------------------------------------
     * Back Handling
     * ------------------------------------------------- */

    private fun registerBackCallback() {
        // Enabled from the start, with an empty handler, so every back press is consumed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Block back explicitly
            }
        }

        // Registered with the fragment as lifecycle owner. It only intercepts while the fragment
        // is at least started, and it is removed when the fragment is destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, callback)
    }
}
