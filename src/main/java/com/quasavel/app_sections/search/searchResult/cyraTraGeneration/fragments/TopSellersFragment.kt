/*
 * Shows a horizontal strip of top broker logos for a listing and lets the user send the lead to
 * all of them. onViewCreated sets up the close button and the list, then starts observing the
 * shared view model's top sellers result, then wires the buttons and requests the data. Each
 * Resource state drives the loading dialog. A successful load enables the send button. Sending
 * leads, suggesting another broker and an error all end in finishAndNavigateAway. listingId comes
 * from the pending navigation and is passed to the analytics calls.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import views.ViewIds
import dialogs.DialogHelper
import app.util.disableView
import app.util.enableView
import app.util.isSetInPreferences as isReversedLanguage
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationAnalyticsViewModel
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationViewModel
import com.quasavel.topSellers.model.Broker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopSellersFragment : Fragment() {

    /**
     * Scoped to the activity, so the broker data and selection are shared with other fragments of
     * the same activity.
     */
    private val viewModel: CyraTraGenerationViewModel by activityViewModels()

    /**
     * lateinit and assigned in onCreate, so it must not be used before onCreate has run.
     */
    private lateinit var analyticsViewModel: CyraTraGenerationAnalyticsViewModel

    /**
     * Holds the dialog from the latest showLoading call. hideLoadingDialog does nothing while this
     * is null.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Stays 0 when there is no pending navigation, and the analytics calls then receive 0.
     */
    private var listingId: Long = 0

    /**
     * The primary button starts disabled and is enabled here only when there are brokers to send
     * the lead to. With null or empty data the button stays disabled and the list stays hidden.
     */
    private fun onBrokersLoaded(result: Resource<ArrayList<Broker>>) {
        hideLoadingDialog()
        // Every loaded broker becomes selected, because the adapter offers no per-item choice.
        result.data?.takeIf { it.isNotEmpty() }?.let {
            requireView().findViewById<View>(ViewIds.primaryActionButton).enableView()
            viewModel.setSelectedBrokers(it)
            showBrokers(it)
        }
    }

    private fun onLeadsSent() {
        // Shows the action-button layout, hides the primary button while keeping its space, and
        // calls disableView on the layout before the report is tracked and the screen is left.
        requireView().findViewById<ConstraintLayout>(ViewIds.actionButtonConstraintLayout).isVisible = true
        requireView().findViewById<TextView>(ViewIds.primaryActionButton).isInvisible = true
        requireView().findViewById<View>(ViewIds.actionButtonConstraintLayout).disableView()
        hideLoadingDialog()
        analyticsViewModel.trackReport(requireContext(), listingId)
        finishAndNavigateAway()
    }

    private fun finishAndNavigateAway() {
        // Hands navigateForward the NavController and a fallback lambda that finishes the
        // activity. When that lambda runs is decided inside the view model.
        viewModel.navigateForward(findNavController()) {
            requireActivity().finish()
        }
    }

    private fun onTopSellersResponse(result: Resource<ArrayList<Broker>>) {
        when (result) {
            // Show loading dialog
            is Resource.Loading -> showLoading(R.string.loading)

            // Hide loading then show data
            is Resource.Success -> onBrokersLoaded(result)

            // Hide dialog then navigate away
            is Resource.Error -> {
                hideLoadingDialog()
                finishAndNavigateAway()
            }
        }
    }

    private fun observeTopSellers() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view, and a recreated
        // view registers one fresh observer.
        viewModel.topSellersLiveData.observe(viewLifecycleOwner, this::onTopSellersResponse)
    }

    /**
     * The result is not returned here; it arrives through topSellersLiveData.
     */
    private fun fetchTopSellers() = viewModel.requestTopSellersPage(requireContext())

    private fun showBrokers(data: ArrayList<Broker>) {
        val brokerListRecyclerView = requireView().findViewById<RecyclerView>(ViewIds.brokersRecyclerView)
        brokerListRecyclerView.isVisible = true
        // A new adapter is created for each successful load.
        brokerListRecyclerView.adapter = BrokerListAdapter(data)
    }

    private fun onPrimaryActionButtonClicked(view: View) {
        showLoading(R.string.loading)
        viewModel.sendTopSellersLeads(requireContext()) {
            // The completion is moved to the main dispatcher because onLeadsSent touches views.
            // lifecycleScope is cancelled when the fragment is destroyed, so a callback arriving
            // later does not run onLeadsSent.
            lifecycleScope.launch(Dispatchers.Main) {
                onLeadsSent()
            }
        }
        // Runs right after sending starts, not after it completes.
        analyticsViewModel.trackLeadFlowStart(requireContext())
    }

    private fun suggestAnotherBroker(view: View) {
        // Takes the same exit as after sending, but no leads are sent.
        analyticsViewModel.trackReport(requireContext(), listingId)
        finishAndNavigateAway()
    }

    private fun setupPrimaryButton() {
        val actionButton: TextView = requireView().findViewById(ViewIds.primaryActionButton)
        actionButton.disableView()
        actionButton.setOnClickListener(this::onPrimaryActionButtonClicked)
    }

    private fun setupSecondaryButton() {
        val actionButton: TextView = requireView().findViewById(ViewIds.secondaryActionButton)
        actionButton.setOnClickListener(this::suggestAnotherBroker)
    }

    private fun setupCloseButton() {
        val closeButton: ImageView = requireView().findViewById(ViewIds.closeButton)
        closeButton.setOnClickListener {
            // Finishes the activity directly rather than going through navigateForward.
            analyticsViewModel.trackPhoneClick(requireContext(), listingId)
            requireActivity().finish()
        }
    }

    private fun showLoading(@StringRes message: Int) {
        // The given string resource becomes the dialog's text.
        loadingDialog = DialogHelper.showLoginMessageDialog(requireActivity(), getString(message))
        (loadingDialog)?.show()
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun prepareRecyclerView() {
        val brokerListRecyclerView = requireView().findViewById<RecyclerView>(ViewIds.brokersRecyclerView)
        // When isReversedLanguage is true, the overlap goes on the left side.
        brokerListRecyclerView.addItemDecoration(SpacingItemDecoration(isReversedLanguage()))
        brokerListRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    private fun registerBackPress() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            // An empty handler on an enabled callback swallows every back press while this
            // fragment is at least started. The screen can then only be left through its buttons
            // or an error.
            override fun handleOnBackPressed() {}
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun setupButtons() {
        setupPrimaryButton()
        setupSecondaryButton()
    }

    private fun observePendingNavigation() {
        // The observer is registered before listingId is read, and both happen before
        // fetchTopSellers in onViewCreated.
        observeTopSellers()
        viewModel.getPendingNavigation()?.let {
            listingId = it.id
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().let {
            // The activity is the owner, so this is the same instance the activity's other
            // fragments receive.
            analyticsViewModel = ViewModelProvider(it).get(CyraTraGenerationAnalyticsViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_top_sellers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
        // Runs before observation starts, so a delivered broker list lands in a list that already
        // has its layout manager and decoration.
        prepareRecyclerView()
        observePendingNavigation()
        setupButtons()
        fetchTopSellers()
        registerBackPress()
    }
}
