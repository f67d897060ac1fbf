/*
 * Shows the signed-in user's valuations (estimates). The fetch starts once in onCreate, keyed by
 * the email from UserManager. While the fragment is resumed, a coroutine collects the view model's
 * state and switches between a loading placeholder, an empty-state layout and a list whose rows
 * open a details screen. The collector starts in onResume and is cancelled in onPause, so views
 * change only while the screen is in front. Each success or failure also sends an analytics
 * broadcast intent.
 */
package com.quasavel.valuationNew.myValuations.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.Result
import ids.ViewIds
import navigation.MyValuationsListFragmentDirections
import app.usermanagement.UserManager
import app.util.showCustomToast
import app.valuation.estimate.EstimateAdapter
import loading.LoadingView
import com.quasavel.android.R
import com.quasavel.valuationNew.createValuation.data.model.Estimate
import com.quasavel.valuationNew.myValuations.view.viewmodel.MyValuationsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewMyValuationsFragment: BaseFragment() {
    val viewModel: MyValuationsViewModel by viewModels()
    /**
     * Keeps the running collector so that onPause, or a repeated collectValuations call, cancels
     * it and two collectors never update the same views.
     */
    private var collectJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_my_valuations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placing the request in onCreate rather than onResume means returning from the details
        // screen does not start a new fetch; when no email is available, no request is made.
        getUserToken()?.let { viewModel.fetchUserValuations(it) }
    }

    private fun setupViews() {
        requireView().findViewById<TextView>(ViewIds.toolbarTitle).text =
            getString(R.string.nav_drawer_my_Valuations)

        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun getScreenName(): String {
        return "loading_valuation_creation"
    }

    override fun onResume() {
        super.onResume()
        // isNullOrEmpty treats both a null and an empty estimates list as needing the placeholder.
        if (viewModel.estimates.isNullOrEmpty()) {
            showLoadingState()
        }
        collectValuations()
    }

    override fun onPause() {
        // Cancelling before super.onPause stops view updates while paused; the next onResume
        // starts a fresh collector.
        collectJob?.cancel()
        collectJob = null
        super.onPause()
    }

    private fun showLoadingState() {
        val layoutLoading = requireView().findViewById<LinearLayout>(ViewIds.loadingLayoutContainer)
        addLoadingView(layoutLoading)
    }

    private fun collectValuations() {
        collectJob?.cancel()
        // lifecycleScope lasts until the fragment itself is destroyed, which is why the job is
        // cancelled by hand in onPause.
        collectJob = lifecycleScope.launch {
            viewModel.state.collect { result ->
                when (result) {
                    is Result.Success -> {
                        // If any link in this chain is null, the whole success branch is skipped,
                        // so the loading layout is not hidden and no analytics are sent.
                        val estimates = result.data?.data?.getUserValuations?.estimates
                        estimates?.let { it ->
                            if (it.isEmpty()) {
                                requireView().findViewById<ConstraintLayout>(ViewIds.emptyStateLayout).isVisible =
                                    true
                                requireView().findViewById<RecyclerView>(ViewIds.valuationsRecyclerView).isVisible =
                                    false
                            } else {
                                setupRecyclerView(it)
                            }
                            hideLoadingLayout()
                            hideProgress()
                            // Sent on every success with a non-null list, including an empty one.
                            sendAnalyticsBroadcast("Estimates Submitted")
                        }
                    }

                    is Result.Error -> {
                        hideProgress()
                        sendAnalyticsBroadcast("Estimates Failed")
                        showCustomToast(getString(R.string.something_went_wrong))
                        hideLoadingLayout()
                    }

                    is Result.Loading -> {
                    }

                    else -> {
                        hideLoadingLayout()
                        navigateBack()
                        sendAnalyticsBroadcast("Estimates Failed")
                        setResultCode(-10)
                    }

                }
            }
        }
    }

    private fun setupRecyclerView(estimates: List<Estimate>) {
        val adapter = EstimateAdapter(
            context = requireContext(),
            estimateArray = estimates as ArrayList<Estimate>,
            onItemSelected = this::navigateToValuationDetails
        )

        requireView().findViewById<RecyclerView>(ViewIds.valuationsRecyclerView).apply {
            hasFixedSize()
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    private fun navigateToValuationDetails(estimate: Estimate?) {
        // A null estimate from the adapter causes no navigation.
        estimate?.let {
            val action =
                MyValuationsListFragmentDirections.actionMyValuationsListFragmentToValuationDetails(
                    it
                )
            findNavController().navigate(action)
        }
    }

    private fun getUserToken(): String? {
        // The email address is what fetchUserValuations receives as its token argument.
        return UserManager.getInstance().getUserEmail()
    }

    private fun sendAnalyticsBroadcast(actionType: String) {
        // The broadcast action comes from a string resource, and the actionType extra carries the
        // outcome label.
        val intent = Intent(getString(R.string.intent_analytics_valuations)).apply {
            putExtra("actionType", actionType)
        }
        requireActivity().sendBroadcast(intent)
    }

    private fun addLoadingView(layoutLoading: LinearLayout) {
        val loadingView = LoadingView.LoadingViewFactory.create(
            context = requireContext(),
            inflater = layoutInflater,
            container = layoutLoading,
            text = getString(R.string.loading),
        )
        // Each call adds a new loading child to the container and makes the container visible.
        layoutLoading.addView(loadingView.view)
        layoutLoading.isVisible = true
    }

    private fun hideLoadingLayout() {
        // Only hides the container and leaves its children in place; addLoadingView makes it
        // visible again.
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayoutContainer).isGone = true
    }
}
