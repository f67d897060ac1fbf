/*
 * Shows a fully expanded bottom sheet where the user ticks problem options and adds a comment,
 * then sends them as a listing rating with leadType 2. onCreate loads the options from the
 * "problemsOptionsList" argument. onViewCreated copies userEmail and id from the pending
 * navigation, starts observing ratingResponseLiveData, builds a toggle-selection adapter and fills
 * it. On submit, a loading dialog is shown, submitListingRating is called and the analytics are
 * logged. When the response LiveData emits, the dialog is hidden, any message is toasted and
 * closeWithNavigation dismisses the sheet and calls navigateReplace. The close icon takes that
 * same navigation path.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.models.Children as Child
import app.util.showFragmentToastText
import com.quasavel.android.R
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationAnalyticsViewModel
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import details.ProblemsAdapter
import dialogs.DialogHelper
import sheets.ActivityTracker

@AndroidEntryPoint
class ProblemFragment : ProblemFragmentBase() {

    /* ---------- Dependencies ---------- */
    private val viewModel: CyraTraGenerationViewModel by activityViewModels()
    /**
     * Assigned in onCreate from the activity's provider. It is used only by logProblemAnalytics.
     */
    private lateinit var analyticsViewModel: CyraTraGenerationAnalyticsViewModel

    /* ---------- State ---------- */
    private val selectedIds = arrayListOf<Int>()

    /**
     * Becomes null when the arguments bundle has no "problemsOptionsList" entry, since
     * getParcelableArrayList returns null for a missing key.
     */
    private var optionsList: ArrayList<Child>? = arrayListOf()
    private lateinit var optionsAdapter: ProblemsAdapter

    /**
     * The same value is sent as the rating in submitListingRating and as the lead type in
     * sendTypedLead.
     */
    private val leadType = 2
    /**
     * Replaced by the pending navigation's userEmail in observeSubmitResult. If that email is
     * null, onSubmitClicked skips the submit request but still logs the analytics.
     */
    private var problemText: String? = ""
    private var listingId: Long = 0

    private var loadingDialog: Dialog? = null

    /* ---------- Lifecycle ---------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsViewModel = ViewModelProvider(requireActivity())
            .get(CyraTraGenerationAnalyticsViewModel::class.java)

        // Set in onCreate because the style has to be in place before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.BaseBottomSheetDialogWithoutRounded
        )

        arguments?.let {
            optionsList = it.getParcelableArrayList("problemsOptionsList")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_problem, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The fragment's view sits inside the sheet container, so its parent is the view carrying
        // the BottomSheetBehavior. BottomSheetBehavior.from throws if that parent has no such
        // behavior.
        val dialog = requireView().parent as View
        BottomSheetBehavior.from(dialog).state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first, so problemText and listingId are filled before any submit. setupOptionsList
        // must come before updateOptions, because the lateinit optionsAdapter is created there.
        observeSubmitResult()
        setupOptionsList()
        setupButtons()
        updateOptions(optionsList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /* ---------- Data ---------- */

    private fun updateOptions(list: ArrayList<Child>?) {
        // The adapter is created with an empty list, so the rows come only from this call.
        optionsAdapter.addProblems(list)
        optionsAdapter.notifyDataSetChanged()
    }

    /* ---------- UI ---------- */

    private fun setupOptionsList() {
        // Tapping works as a toggle: tapping option 5 twice adds 5 and then removes it. On a list
        // of Int, Kotlin's remove removes that value, not the item at that index.
        optionsAdapter = ProblemsAdapter(arrayListOf()) { id ->
            if (selectedIds.contains(id)) {
                selectedIds.remove(id)
            } else {
                selectedIds.add(id)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.options_id).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = optionsAdapter
        }
    }

    private fun setupButtons() {
        requireView().findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener { onCloseClicked() }

        requireView().findViewById<Button>(R.id.btnSubmit)
            .setOnClickListener { onSubmitClicked() }
    }

    /* ---------- Actions ---------- */

    private fun onCloseClicked() {
        closeWithNavigation()
    }

    private fun onSubmitClicked() {
        val comment = requireView()
            .findViewById<EditText>(R.id.etComment)
            .text
            .toString()

        // With nothing ticked, only a toast is shown. No loading dialog appears, no request is
        // sent and no analytics are logged.
        if (selectedIds.isNotEmpty()) {
            showLoading(R.string.loading)

            problemText?.let {
                viewModel.submitListingRating(
                    userEmail = it,
                    rating = leadType,
                    selectedIds = selectedIds,
                    otherFeedback = comment,
                    listingId = listingId
                )
            }

            // Logged as soon as the request is issued, without waiting for the response.
            logProblemAnalytics()
        } else {
            showFragmentToastText(
                getString(R.string.no_feedback_selected)
            )
        }
    }

    /* ---------- API Result ---------- */

    private fun observeSubmitResult() {
        viewModel.getPendingNavigation()?.let {
            problemText = it.userEmail
            listingId = it.id
        }

        // Observed with the fragment as lifecycle owner. If the LiveData already holds a value
        // when the observer becomes active, that value is delivered at once and runs the same
        // hide, toast and close steps.
        viewModel.ratingResponseLiveData.observe(this) { response ->
            hideLoadingDialog()

            response?.message?.let {
                showFragmentToastText(it)
            }

            dismissAndNavigate()
        }
    }

    private fun dismissAndNavigate() {
        closeWithNavigation()
    }

    /* ---------- Analytics ---------- */

    private fun logProblemAnalytics() {

        // The comparison with true treats null as false.
        if (viewModel.topSellersSent==true) {
            ActivityTracker.getInstance(requireContext())
                .trackRatingFormSucceeded()
        }
        analyticsViewModel.sendTypedLead(
            requireContext(),
            leadType,
            listingId
        )
    }

    /* ---------- Navigation (Single Point) ---------- */

    private fun closeWithNavigation() {
        dialog?.dismiss() // ✅ يقفل الـ BottomSheet

        // The lambda that finishes the activity goes to navigateReplace, which decides when it
        // runs.
        viewModel.navigateReplace(findNavController()) {
            requireActivity().finish()
        }
    }


    /* ---------- Helpers ---------- */

    private fun showLoading(@StringRes msg: Int) {
        // Each call creates a new dialog and overwrites the reference. hideLoadingDialog then
        // dismisses only the newest one.
        loadingDialog =
            DialogHelper.createDialog(requireActivity(), getString(msg))
        loadingDialog?.show()
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    companion object
}
