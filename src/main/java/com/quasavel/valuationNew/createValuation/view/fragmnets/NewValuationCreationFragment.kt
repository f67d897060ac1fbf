/*
 * Collects the inputs for a new property valuation, checks them and submits them through the
 * activity-scoped ValuationViewModel, then opens the estimate screen when a result arrives.
 * onCreate starts a collector on the view model's result flow. onViewCreated wires the location
 * button, the rule checkboxes, five spinners and the submit button, and each of these pushes its
 * selection straight into the shared view model. A submit first validates location and area, shows
 * a loading dialog and asks the view model to create the valuation from its accumulated request.
 * The result collector then closes that dialog, sends an analytics event and either navigates or
 * shows an error.
 */
package com.quasavel.valuationNew.createValuation.view.fragmnets

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quasavel.android.R
import com.quasavel.valuationNew.createValuation.data.model.Estimate
import com.quasavel.valuationNew.createValuation.view.activities.NewValuationCreationActivity
import com.quasavel.valuationNew.createValuation.view.viewModel.ValuationViewModel
import com.quasavel.valuationNew.searchLanriRia.data.model.EsimatableLocation
import app.error.Result
import app.util.setOnItemSelected
import app.util.showCustomToast
import fragment.PaginatedFragment
import adapter.RuleSpinnerAdapter
import navigation.ValuationNavDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialogs.DialogHelper
import utils.ToastUtils
class NewValuationCreationFragment : PaginatedFragment() {


    /**
     * The view model is shared with the host activity, so the location, rule and spinner choices
     * stored here outlive this fragment's view and are what getRequest later reads.
     */
    val viewModel by activityViewModels<ValuationViewModel>()

    /**
     * Set only when a submit passes validation. A result that arrives before any submit finds it
     * null, so dismissing it does nothing.
     */
    private var loadingDialog3: Dialog? = null


    /**
     * This is the smallest whole-number area validateInput accepts: an entry of 4 is rejected and
     * 5 passes.
     */
    private val minimumArea = 5


    override val loadingKey: String get() {
        return "loading_valuation_creation"

    }


    /**
     * The result collector starts here, not in onViewCreated, so it runs once per fragment
     * instance in the fragment's lifecycleScope and keeps collecting when the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateViewWithData()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_valuations, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The cast throws if any other activity hosts this fragment, so it may only be shown
        // inside NewValuationCreationActivity.
        val valuationActivity = activity as NewValuationCreationActivity
        valuationActivity.supportActionBar?.setTitle(R.string.nav_drawer_valuations)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendScreensNameToAnalytics(requireActivity(), "ValuationCreationFragment")
        setupViews()


    }


    /**
     * Every step looks views up through view, which is non-null only from onViewCreated on, so
     * this must not be called earlier.
     */
    private fun setupViews() {
        observeLocationResult()
        setupLocationButton()
        loadRuleCheckboxes()
        setupFinishSpinner()
        setupPaymentSpinner()
        setupPurposeSpinner()
        setupTypeSpinner()
        setupConditionSpinner()
        setupSubmitButton()

    }

    private fun observeLocationResult() {
        // Listens on this destination's own back stack entry. An EsimatableLocation stored under
        // "key" in its saved state is delivered while the view lifecycle is started, and it
        // updates both the button label and the view model's location.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<EsimatableLocation>(
                "key"
            )
            ?.observe(viewLifecycleOwner) { result ->
                setLocationButtonText(result.name)
                viewModel.setLocation(result)

            }
    }

    private fun setupLocationButton() {
        view?.findViewById<Button>(R.id.btnChooseLocation)?.setOnClickListener { v ->
            onLocationButtonClicked(v)
        }
    }

    /**
     * The container is cleared first so that a recreated view does not stack duplicate checkboxes.
     * Each rule's id is removed from the model before its box is added, which keeps the model in
     * step with the new boxes, since they all start unchecked.
     */
    private fun loadRuleCheckboxes() {
        view?.findViewById<LinearLayout>(R.id.View_Checkboxes_continer)?.removeAllViews()
        viewModel.getViewRules(requireContext())
            .forEach { rule ->
                viewModel.removeView(rule.id)
                view?.findViewById<LinearLayout>(
                    R.id.View_Checkboxes_continer
                )
                    ?.addView(
                        createRuleCheckbox(
                            view?.findViewById<LinearLayout>(R.id.View_Checkboxes_continer)!!,
                            rule.title,
                            rule.id
                        )
                    )
            }

    }

    /**
     * The "type" adapter is built from the bathroom rules and feeds spn_Bathroom.
     */
    private fun buildTypeAdapter(): RuleSpinnerAdapter {
        return RuleSpinnerAdapter(requireContext(), viewModel.getBathroomRules(requireContext()))
    }

    private fun buildPurposeAdapter(): RuleSpinnerAdapter {
        return RuleSpinnerAdapter(
            requireContext(),
            viewModel.getBedroomRules(requireContext())
        )
    }

    private fun buildFinishAdapter(): RuleSpinnerAdapter {
        return RuleSpinnerAdapter(
            requireContext(),
            viewModel.getFinishTypeRules(requireContext())
        )
    }

    private fun buildConditionAdapter(): RuleSpinnerAdapter = RuleSpinnerAdapter(
        requireContext(),
        viewModel.getFloorRules(requireContext())
    )


    /**
     * Broadcasts an Intent whose action is the analytics string resource and carries the event
     * name in the "actionType" extra.
     */
    private fun sendAnalyticsEvent(actionType: String) {
        requireActivity().sendBroadcast(
            Intent(
                getString(
                    R.string.intent_analytics_valuations
                )
            ).putExtra("actionType", actionType)

        )
    }


    private fun setupTypeSpinner() {
        val typeAdapter = buildTypeAdapter()
        view?.findViewById<Spinner>(
            R.id.spn_Bathroom
        )?.run {
            // Preselects the last entry: with four rules the index is 3. The isEmpty guard skips
            // the call for an empty adapter, where the index would be -1.
            val defaultSelection = typeAdapter.count - 1
            adapter = typeAdapter
            if (!typeAdapter.isEmpty) {
                view?.findViewById<Spinner>(R.id.spn_Bathroom)?.setSelection(defaultSelection)
            }
        }

        view?.findViewById<Spinner>(
            R.id.spn_Bathroom
        )?.apply {
            setOnItemSelected {
                // Each selection goes to the view model together with a context.
                viewModel.selectBathrooms(requireContext(), it)
            }
        }
    }

    private fun setupPurposeSpinner() {
        val purposeAdapter = buildPurposeAdapter()
        view?.findViewById<Spinner>(R.id.spn_Bedrooms)?.run {
            // Unlike the bathroom spinner, this spinner defaults to its first rule.
            val defaultSelection = 0
            adapter = purposeAdapter
            if (!purposeAdapter.isEmpty) {
                view?.findViewById<Spinner>(R.id.spn_Bedrooms)?.setSelection(defaultSelection)
            }
        }

        view?.findViewById<Spinner>(
            R.id.spn_Bedrooms
        )?.apply {
            setOnItemSelected {
                viewModel.selectBedrooms(requireContext(), it)
            }
        }
    }

    private fun setupFinishSpinner() {
        view?.findViewById<Spinner>(
            R.id.valuations_finish_spinner
        )?.run {
            val finishAdapter = buildFinishAdapter()
            val defaultSelection = 0
            adapter = finishAdapter
            // The selection is set only when the spinner reports child views, not merely when the
            // adapter has items.
            if (view?.findViewById<Spinner>(R.id.valuations_finish_spinner)?.childCount != 0) {
                view?.findViewById<Spinner>(R.id.valuations_finish_spinner)?.setSelection(defaultSelection)
            }
        }

        view?.findViewById<Spinner>(
            R.id.valuations_finish_spinner
        )?.apply {
            setOnItemSelected {
                viewModel.selectFinishType(requireContext(), it)
            }
        }
    }

    private fun setupConditionSpinner() {
        view?.findViewById<Spinner>(
            R.id.spn_Floor_Type
        )?.run {
            val conditionAdapter = buildConditionAdapter()
            val defaultSelection = 0
            adapter = conditionAdapter
            // A spinner that is not found counts as zero children here, so no selection is
            // attempted.
            if ((view?.findViewById<Spinner>(R.id.spn_Floor_Type)?.childCount ?: 0) != 0) {
                view?.findViewById<Spinner>(R.id.spn_Floor_Type)?.setSelection(defaultSelection)
            }
        }

        view?.findViewById<Spinner>(
            R.id.spn_Floor_Type
        )?.apply {
            setOnItemSelected {
                viewModel.selectFloor(requireContext(), it)
            }
        }
    }

    private fun setupPaymentSpinner() {
        view?.findViewById<Spinner>(
            R.id.valuations_payment_method_spinner
        )?.run {
            val paymentAdapter = buildPaymentAdapter()
            val defaultSelection = 0
            adapter = paymentAdapter
            if (view?.findViewById<Spinner>(R.id.valuations_payment_method_spinner)?.childCount != 0) {
                view?.findViewById<Spinner>(R.id.valuations_payment_method_spinner)?.setSelection(defaultSelection)
            }
        }

        view?.findViewById<Spinner>(
            R.id.valuations_payment_method_spinner
        )?.apply {
            setOnItemSelected {
                viewModel.selectPaymentMethod(requireContext(), it)
            }
        }
    }

    private fun buildPaymentAdapter(): RuleSpinnerAdapter = RuleSpinnerAdapter(
        requireContext(),
        viewModel.getPaymentMethodRules(requireContext())
    )

    private fun setupSubmitButton() {
        view?.findViewById<Button>(
            R.id.btnSubmit
        )?.apply {

            setOnClickListener {
                onSubmitClicked(it)

            }
        }
    }

    private fun onLocationButtonClicked(view: View) {
        findNavController().navigate(ValuationNavDirections.actionToLocationChooser())
    }

    /**
     * Any exception during validation or submission, such as toInt failing on an area of "12a",
     * becomes the generic please_enter_valid_data toast instead of propagating.
     */
    private fun onSubmitClicked(view: View) {
        try {
            hideKeyboard()
            if (validateInput(requireContext())) {
                prepareLoadingEmblem()
                // The loading dialog is shown before this call, so it is already visible when the
                // collector started in onCreate receives a result.
                viewModel.createValuation(viewModel.getRequest())
            }
        } catch (e: Exception) {
            ToastUtils.showToast(requireContext(), getString(R.string.please_enter_valid_data))
        }

    }

    private fun prepareLoadingEmblem() {
        // Each call creates a new dialog and overwrites the reference, so dismissLoadingDialog can
        // only close the latest one.
        loadingDialog3 = DialogHelper.createLoadingDialog(
            requireActivity(),
            getString(R.string.evaluating_Property)
        )
        loadingDialog3?.show()

    }

    private fun setLocationButtonText(locationName: String) {

        // An empty location name falls back to the chooselocation prompt.
        if (locationName.isNotEmpty()) {
            view?.findViewById<Button>(R.id.btnChooseLocation)?.text = locationName
        } else {
            view?.findViewById<Button>(R.id.btnChooseLocation)?.text =
                requireContext().getString(R.string.chooselocation)
        }
    }

    /**
     * The rule id is stored in the tag. onRuleCheckedChanged reads it back with a String cast, so
     * the tag must stay a String.
     */
    private fun createRuleCheckbox(parent: ViewGroup, title: String, id: String): CheckBox {
        return CheckBox(parent.context).apply {
            text = title
            tag = id
            setOnCheckedChangeListener(::onRuleCheckedChanged)

        }
    }

    /**
     * Checking a box passes its rule id to viewModel.addView and unchecking passes it to
     * removeView.
     */
    private fun onRuleCheckedChanged(view: CompoundButton, checked: Boolean) {
        if (checked) {
            viewModel.addView(view.tag as String)
        } else {
            viewModel.removeView(view.tag as String)
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: location
     * first, then an empty area, then the minimum area. Trimming drops every leading and trailing
     * character up to a space, so "  7 " becomes "7", passes, and is stored with setArea(7). "3"
     * fails the minimum check, and "abc" throws from toInt and is handled by onSubmitClicked.
     */
    private fun validateInput(context: Context): Boolean {
        return when {
            !viewModel.hasValidLocation() -> {

                // check the select location
                ToastUtils.showToast(context, context.getString(R.string.please_select_location))
                false
            }

            view?.findViewById<EditText>(
                R.id.edtArea
            )?.text.toString().trim { it <= ' ' } == "" -> {
                // check the select area
                ToastUtils.showToast(context, context.getString(R.string.please_enter_Area))
                false
            }

            view?.findViewById<EditText>(
                R.id.edtArea
            )?.text.toString().trim { it <= ' ' }.toInt() < minimumArea -> {
                // min area
                ToastUtils.showToast(context, context.getString(R.string.minimum_area))
                false
            }

            else -> {
                view?.findViewById<EditText>(
                    R.id.edtArea
                )?.text.toString().trim { it <= ' ' }.toInt().let(viewModel::setArea)
                true
            }
        }
    }

    private fun updateViewWithData() {
        lifecycleScope.launch {
            viewModel.getResultFlow().collect {
                when (it) {
                    is Result.Error -> {
                        // On failure both the dialog and the paginated loading state are cleared
                        // before "Estimates Failed" is reported.
                        dismissLoadingDialog()
                        hideLoading()
                        sendAnalyticsEvent("Estimates Failed")
                        showCustomToast(getString(R.string.something_went_wrong))
                    }

                    is Result.Loading -> Unit

                    is Result.Success -> {
                        withContext(Dispatchers.Main) {
                            // The let block runs even when the chain yields null.
                            // navigateToEstimate ignores null, and the dialog is dismissed in both
                            // cases.
                            it.data
                                ?.data
                                ?.createValuation
                                ?.estimate.let { estimate ->
                                    navigateToEstimate(estimate)
                                    dismissLoadingDialog()
                                }

                        }
                        hideLoading()
                        sendAnalyticsEvent("Estimates Submitted")

                    }

                    else -> {
                        // Any Result kind other than Error, Loading and Success resets the loading
                        // state and passes -10 to handleErrorCode.
                        dismissLoadingDialog()
                        resetLoading()
                        sendAnalyticsEvent("Estimates Failed")
                        handleErrorCode(-10)
                    }
                }
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog3?.dismiss()

    }


    private fun navigateToEstimate(estimation: Estimate?) {
        if (estimation != null) {
            // navigateUp pops this form first, so the form is no longer directly below the
            // estimate on the back stack.
            findNavController().navigateUp()
            findNavController().navigate(ValuationNavDirections.actionToEstimate(estimation))
        }
    }

    companion object {

    }
}
