package com.quasavel.valuations.view_controllers.valuationRequest

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.lifecycle.Observer
import com.quasavel.quasavel.ViewIds
import com.quasavel.android.R
import com.quasavel.helpers.base.BaseFragment
import core.common.extensions.FragmentContextResolver
import core.common.ui.widgets.loading.LoadingEmblem
import core.common.ui.messages.ToastUtils
import core.common.valuations.data.viewmodel.ValuationCallback
import core.common.valuations.data.viewmodel.ValuationViewModel
import core.common.valuations.view.adapters.ValuationSpinnerAdapter

class ValuationCreationFragment : BaseFragment() {
    /**
     * View Model for data handling logic.
     */
    private var viewModel: ValuationViewModel? = null

    /**
     * View containing the form & other ui elements.
     */
    private lateinit var fragmentView: View

    /**
     * Adapter to be used with the finish types spinner.
     */
    private lateinit var finishTypesAdapter: ValuationSpinnerAdapter

    /**
     * Adapter to be used with the payment methods spinner.
     */
    private lateinit var paymentMethodsAdapter: ValuationSpinnerAdapter

    /**
     * Adapter to be used with the bedrooms spinner.
     */
    private lateinit var bedRoomsAdapter: ValuationSpinnerAdapter

    /**
     * Adapter to be used with the bathrooms spinner.
     */
    private lateinit var bathRoomsAdapter: ValuationSpinnerAdapter

    /**
     * Adapter to be used with the floors spinner.
     */
    private lateinit var floorsAdapter: ValuationSpinnerAdapter

    /**
     * An area of exactly 5 is accepted and 4 is rejected.
     */
    private val minimumArea = 5

    private var hasPreviousValuation = false

    /**
     * Loaded selected location.
     */
    private lateinit var selectedLocationTitle: String

    /**
     * Each selection starts at 0 and is overwritten when its spinner reports an item.
     */
    private val selectedOwnerIds = ArrayList<Int>()
    private var finishTypeId: Int? = 0
    private var paymentMethodId: Int? = 0
    private var bedroomsCount: Int? = 0
    private var floorsCount: Int? = 0
    private var bathroomsCount: Int? = 0

    /**
     * populateOwnerCheckboxes runs twice. Each call first clears the owners layout, so the second
     * call replaces the checkboxes rather than appending to them.
     */
    private fun populateSpinners() {
        populateOwnerCheckboxes()

        finishTypesAdapter = ValuationSpinnerAdapter(FragmentContextResolver.getContext(this), viewModel?.getFinishTypes())
        paymentMethodsAdapter = ValuationSpinnerAdapter(FragmentContextResolver.getContext(this), viewModel?.getPaymentMethods())
        bedRoomsAdapter = ValuationSpinnerAdapter(FragmentContextResolver.getContext(this), viewModel?.getBedroomOptions())
        bathRoomsAdapter = ValuationSpinnerAdapter(FragmentContextResolver.getContext(this), viewModel?.getBathroomOptions())
        floorsAdapter = ValuationSpinnerAdapter(FragmentContextResolver.getContext(this), viewModel?.getFloorOptions())

        setupFinishTypesSpinner()
        setupPaymentSpinner()
        setupBedroomsSpinner()
        setupBathroomsSpinner()
        setupFloorsSpinner()

        populateOwnerCheckboxes()
        hideLoadingLayout()
        showFormLayout()
    }

    private fun setupBathroomsSpinner() {
        fragmentView.findViewById<Spinner>(ViewIds.view_valuation_bathrooms_spinner)?.adapter = bathRoomsAdapter
        // Unlike the other spinners, bathrooms defaults to the last option. With an empty adapter
        // this would be -1, so the selection is only set when the adapter has items.
        val selected = bathRoomsAdapter.count - 1
        if (!bathRoomsAdapter.isEmpty) {
            fragmentView.findViewById<Spinner>(ViewIds.view_valuation_bathrooms_spinner)?.setSelection(selected)
        }
        fragmentView.findViewById<Spinner>(ViewIds.view_valuation_bathrooms_spinner)?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(adapterView: AdapterView<*>) {
                    }

                    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                        bathroomsCount = viewModel?.getBathroomsValue(position)
                    }
                }
    }

    companion object {
        /**
         * Provides access for client activities to create new instances of this class.
         *
         * @return A new instance of this class.
         */
        fun createInstance(): ValuationCreationFragment {
            return ValuationCreationFragment()
        }
    }

    private fun setupBedroomsSpinner() {
        fragmentView.findViewById<Spinner>(ViewIds.view_valuation_bedrooms_spinner)?.adapter = bedRoomsAdapter
        if (!bedRoomsAdapter.isEmpty) {
            fragmentView.findViewById<Spinner>(ViewIds.view_valuation_bedrooms_spinner)?.setSelection(0)
        }
        fragmentView.findViewById<Spinner>(ViewIds.view_valuation_bedrooms_spinner)?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(adapterView: AdapterView<*>) {
                    }

                    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                        bedroomsCount = viewModel?.getBedroomsValue(position)
                    }
                }
    }

    /**
     * Initializes the view model.
     *
     * This should be called prior to any logic requiring the view model.
     *
     * Used in [onCreate].
     */
    private fun initViewModel() {
        // Must run before the observers in onCreate, otherwise viewModel is null and they are
        // never registered.
        viewModel = ValuationViewModel.ViewModelFactory.instance.create(FragmentContextResolver.getContext(this))
    }

    private fun setupFinishTypesSpinner() {
        //Set the adapter.
        view?.findViewById<Spinner>(ViewIds.view_valuation_finish_type_spinner)?.adapter = finishTypesAdapter

        // Select the default value.
        if (!finishTypesAdapter.isEmpty) {
            view?.findViewById<Spinner>(ViewIds.view_valuation_finish_type_spinner)?.setSelection(0)
        }

        //Set a listener.
        view?.findViewById<Spinner>(ViewIds.view_valuation_finish_type_spinner)?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    //Do nothing when no item is selected.
                    override fun onNothingSelected(adapterView: AdapterView<*>) {
                    }

                    /**
                     * When the selected finish type changes, update [finishTypeId] with the selected option.
                     */
                    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                        finishTypeId = viewModel?.getFinishTypeId(position)
                    }
                }
    }

    private fun setupFloorsSpinner() {
        fragmentView.findViewById<Spinner>(ViewIds.view_valuation_floors_spinner)?.adapter = floorsAdapter
        if (!floorsAdapter.isEmpty) {
            fragmentView.findViewById<Spinner>(ViewIds.view_valuation_floors_spinner)?.setSelection(0)
        }
        fragmentView.findViewById<Spinner>(ViewIds.view_valuation_floors_spinner)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }

            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                floorsCount = viewModel?.getFloorsValue(position)
            }
        }
    }

    private fun setupPreviousValuationCheckbox() {
        // The stored state is applied before the listener is attached. On the first call,
        // restoring it therefore does not call setPreviousValuation.
        fragmentView.findViewById<CheckBox>(ViewIds.view_valuation_previous_request_checkbox)?.isChecked = hasPreviousValuation
        fragmentView.findViewById<CheckBox>(ViewIds.view_valuation_previous_request_checkbox)?.setOnCheckedChangeListener { compoundButton, b -> viewModel?.setPreviousValuation(b) }
    }

    /**
     * Tells the view model which location has been selected & updates the location title.
     */
    fun updateSelectedLocation(locationId: Int) {
        viewModel?.setSelectedLocation(locationId)

        // Update the location title.
        view?.findViewById<Button>(ViewIds.view_valuation_location_button)?.text = viewModel?.getLocationTitle()
    }

    override fun hideLoadingPanel() {
        view?.findViewById<LinearLayout>(ViewIds.view_valuation_loading_panel)?.visibility = View.GONE
    }

    override fun showLoadingPanel() {
        view?.findViewById<LinearLayout>(ViewIds.view_valuation_loading_panel)?.visibility = View.VISIBLE
        super.showLoadingPanel()
    }

    override fun reload() {
        // A reload re-runs the same setup as onStart, including showing the loading layout.
        updateViews()
    }

    override fun getLoadingScreenName(): String? {
        return "loading_valuation_creation"
    }

    override fun getLoadingMessageResId(): Int {
        return R.string.Valuations_preparing_variables
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()

        sendScreensNameToAnalytics(activity, "ValuationCreationFragment")

        observeReadyState()
        observeErrors()
    }

    /**
     * Adds observers to wait for errors to happen.
     */
    private fun observeErrors() {
        viewModel?.getErrorState()?.observe(this, Observer<Boolean> { hasErrors ->
            if (hasErrors) {
                // The error state carries no status code, so -1 is passed to handleError.
                handleError(-1)
                hideLoadingPanel()
            }
        })
    }

    /**
     * Adds observers to the loading state flag to be able to determine when all data needed to create
     * the form have been loaded, then initializes the form.
     */
    private fun observeReadyState() {
        // The form is rebuilt every time the loading flag turns false. The observer is bound to
        // the fragment, so LiveData only delivers while it is started, which is after onCreateView
        // has set fragmentView.
        viewModel?.getLoadingState()?.observe(this, Observer<Boolean> { isLoading ->
            if (!isLoading) {
                populateSpinners()
            }
        })
    }

    override fun onDestroyView() {
        // The view model's subscriptions are released before the view goes away, so late results
        // no longer reach this fragment.
        viewModel?.dispose() // Dispose all disposables.
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Create the view.
        fragmentView = inflater.inflate(R.layout.fragment_valuations, container, false)

        // Add the loading view.
        addLoadingView()

        return fragmentView
    }

    override fun onResume() {
        // The host activity must be a ValuationCreationActivity; any other host makes this cast
        // throw.
        super.onResume()
        ((activity) as ValuationCreationActivity).supportActionBar?.setTitle(R.string.nav_drawer_valuations)
    }

    /**
     * The form loads before super.onStart. onCreateView has already run by then, so fragmentView
     * and view are available.
     */
    override fun onStart() {
        loadForm()
        super.onStart()
    }

    /**
     * Load the form.
     */
    private fun loadForm() {
        // Make layouts able to fade.
        applyLayoutTransitions()

        // Load all views.
        updateViews()
    }

    private fun populateOwnerCheckboxes() {
        fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_property_owners_layout)?.removeAllViews()
        selectedOwnerIds.clear()
        viewModel?.getPropertyOwners()?.let { ownersList ->
            for (owner in ownersList) {
                fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_property_owners_layout)
                        ?.addView(createOwnerCheckbox(fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_property_owners_layout), owner.second, owner.first))
            }
        }
    }

    /**
     * Used to update UI elements with loaded data.
     */
    private fun updateViews() {
        // The loading layout stays visible until populateSpinners hides it and shows the form,
        // or until it is hidden here when loading has already finished.
        showLoadingLayout()
        if (viewModel?.getLoadingState()?.value == false) {
            hideLoadingLayout()
            showFormLayout()
        }

        // Set up the form once data is ready.
        if (isReady()) {
            // Load the location info.
            loadLocationInfo()

            // location button.
            setupLocationButton()

            // previous valuation checkbox.
            setupPreviousValuationCheckbox()

            // Submit button.
            setupSubmitButton()
        }
    }

    /**
     * Add a loading view
     */
    private fun addLoadingView() {
        fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_loading_view)
                .addView(LoadingEmblem.LoadingViewFactory
                        .create(
                                FragmentContextResolver.getContext(this),
                                layoutInflater,
                                fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_loading_view),
                                getString(R.string.loading_valuation_options))
                        .getView())
    }

    /**
     * Opens the location selection screen.
     */
    private fun openLocationScreen(sender: View) = (activity as ValuationCreationActivity)
            .openLocationSelection(40)

    /**
     * Sets up the location button.
     */
    private fun setupLocationButton() {
        // Set the title.
        view?.findViewById<Button>(ViewIds.view_valuation_location_button)?.text = selectedLocationTitle

        // Make the button visible.
        view?.findViewById<Button>(ViewIds.view_valuation_location_button)?.visibility = View.VISIBLE

        // Listen to changes.
        view?.findViewById<Button>(ViewIds.view_valuation_location_button)?.setOnClickListener { openLocationScreen(it) }
    }

    private fun setupPaymentSpinner() {
        //Set the adapter.
        fragmentView.findViewById<Spinner>(ViewIds.view_valuation_payment_method_spinner)?.adapter = paymentMethodsAdapter

        // Select the default value.
        if (!paymentMethodsAdapter.isEmpty) {
            fragmentView.findViewById<Spinner>(ViewIds.view_valuation_payment_method_spinner)?.setSelection(0)
        }

        //Set a listener.
        fragmentView.findViewById<Spinner>(ViewIds.view_valuation_payment_method_spinner)?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    //Do nothing when no item is selected.
                    override fun onNothingSelected(adapterView: AdapterView<*>) {

                    }

                    /**
                     * When the selected payment method changes, update [paymentMethodId].
                     */
                    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                        // Load info for the selected index.

                        paymentMethodId = viewModel?.getPaymentMethodId(position)
                    }
                }
    }

    private fun setupSubmitButton() {
        fragmentView.findViewById<Button>(ViewIds.view_valuation_submit_button)?.setOnClickListener { onSubmitClicked(this, it) }
    }

    /**
     * Called by [onSubmitClicked].
     *
     * Collect valuation inputs & load them to the viewModel for requesting later.
     */
    private fun collectValuationInputs() {

        val allInputsParameters: ArrayList<Int> = ArrayList()

        // The view model receives a flat list in this order: finish type, payment method,
        // bedrooms, floors, bathrooms, then owner ids. A field is null only when the view model
        // returned null for the chosen position. The thrown Exception is caught in onSubmitClicked
        // and becomes the "valid data" toast.
        allInputsParameters.add(finishTypeId ?: throw Exception("INVALID FINISH TYPE"))
        allInputsParameters.add(paymentMethodId ?: throw Exception("INVALID PAYMENT METHOD"))
        allInputsParameters.add(bedroomsCount ?: throw Exception("INVALID BEDROOMS"))
        allInputsParameters.add(floorsCount ?: throw Exception("INVALID FLOOR NUMBERS"))
        allInputsParameters.add(bathroomsCount ?: throw Exception("INVALID BATHROOMS"))
        // Each owner id is added on check and removed on uncheck, so duplicates can still build up
        // in selectedOwnerIds. The HashSet copy sends each owner once, in no fixed order, after
        // the five fixed values.
        allInputsParameters.addAll(ArrayList(HashSet(selectedOwnerIds)))

        viewModel?.setValuationInputs(allInputsParameters)

    }

    private fun loadLocationInfo() {
        viewModel?.loadLocationInfo()
        // A null count is treated as 0, so hasPreviousValuation is true only for a count of at
        // least 1. A null title becomes "".
        hasPreviousValuation = (viewModel?.getPreviousValuationsCount() ?: 0) > 0
        selectedLocationTitle = viewModel?.getLocationTitle() ?: ""
    }

    /**
     * Broadcasts an analytics event.
     */
    private fun sendAnalyticsEvent(actionType: String) {
        // The broadcast action comes from a string resource. Receivers read the event name from
        // the "actionType" extra.
        val analyticsIntent = Intent(getString(R.string.intent_analytics_valuations))
        analyticsIntent.putExtra("actionType", actionType)
        activity?.sendBroadcast(analyticsIntent)
    }

    /**
     * Request a valuation.
     */
    private fun requestValuation() {
        //Show evaluating dialog.
        showProgressDialog(R.string.evaluating_Property)
        onRequestStarted()

        viewModel?.requestValuation(object : ValuationCallback {
            override fun onResult(statusCode: Int, responseCode: Int) {
                dismissProgress()
                // Statuses 1, 2 and 3 each show their own failure toast, and 1000 opens the result
                // screen with responseCode. Any other status goes through handleError and hides
                // the loading panel.
                when (statusCode) {
                    1 -> {
                        hideProgressIndicator()
                        sendAnalyticsEvent("Estimates Failed")
                        ToastUtils.show(activity, "PRICE_NOT_AVAILABLE")
                    }
                    2 -> {
                        hideProgressIndicator()
                        sendAnalyticsEvent("Estimates Failed")
                        ToastUtils.show(activity, getString(R.string.invalid_property_type))
                    }
                    3 -> {
                        hideProgressIndicator()
                        sendAnalyticsEvent("Estimates Failed")
                        ToastUtils.show(activity, getString(R.string.invalid_location))
                    }
                    1000 -> {
                        hideProgressIndicator()
                        sendAnalyticsEvent("Estimates Submitted")
                        (activity as ValuationCreationActivity).showValuationResult(responseCode)
                    }
                    else -> {
                        dismissLoading()
                        sendAnalyticsEvent("Estimates Failed")
                        handleError(statusCode)
                        view?.findViewById<LinearLayout>(ViewIds.view_valuation_loading_panel)!!.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Show loading view
     */
    private fun showLoadingLayout() {
        fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_loading_view).visibility = View.VISIBLE
    }

    /**
     * Show form
     */
    private fun showFormLayout() {
        fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_form).visibility = View.VISIBLE
    }

    /**
     * Used to create the required owner's checkbox.
     */
    private fun createOwnerCheckbox(container: ViewGroup, title: String, id: Int): View {
        // Requires the fragment to be attached, since activity is dereferenced with !!.
        val checkboxLayout = (activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.list_item_checkbox, container, false)
        val checkboxView = checkboxLayout.findViewById<CheckBox>(R.id.valuations_property_owner_checkbox)
        checkboxView.text = title
        // The checkbox id is replaced with the owner id, so onOwnerCheckChanged reads the owner id
        // straight from buttonView.id.
        checkboxView.id = id
        checkboxView.setOnCheckedChangeListener { compoundButton, b -> onOwnerCheckChanged(compoundButton, b) }

        return checkboxLayout
    }

    /**
     * Called when an owner checkbox changes state.
     * @param buttonView The changed button instance.
     * @param isChecked Whether it is selected or not.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onOwnerCheckChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            selectedOwnerIds.add(buttonView!!.id)
        } else {
            // indexOf gives -1 for an id that is not in the list, and removeAt(-1) throws. This
            // relies on every uncheck following a check of the same checkbox.
            selectedOwnerIds.removeAt(selectedOwnerIds.indexOf(buttonView!!.id))
        }
    }

    /**
     * Animate layout changes.
     */
    private fun applyLayoutTransitions() {
        applyLayoutTransition(fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_property_type_button_layout))
        applyLayoutTransition(fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_location_button_layout))
    }

    /**
     * Called by [applyLayoutTransitions] only.
     */
    private fun applyLayoutTransition(layout: ViewGroup) {
        val transition = LayoutTransition()
        // CHANGING animates size and position changes in the layout, not only views being added or
        // removed.
        transition.enableTransitionType(LayoutTransition.CHANGING)
        // The duration comes from an integer resource, in milliseconds.
        transition.setDuration(resources.getInteger(R.integer.animation_speed_layout_transition).toLong())
        layout.layoutTransition = transition
    }

    /**
     * Hide loading view
     */
    private fun hideLoadingLayout() {
        fragmentView.findViewById<LinearLayout>(ViewIds.view_valuation_loading_view).visibility = View.GONE
    }

    /**
     * Validates the selected location & the entered area.
     */
    private fun validateInputs(): Boolean {
        // Location exception.
        if (viewModel != null && !viewModel!!.isLocationSelected()) {
            ToastUtils.show(activity, getString(R.string.please_select_location))

            return false
        } else {
            // Property Area exception.
            if (view?.findViewById<EditText>(ViewIds.view_valuation_area_edittext)?.text.toString().trim() == "") {
                ToastUtils.show(activity, getString(R.string.please_enter_Area))

                return false
            }

            // Property Area exception.
            if (view?.findViewById<EditText>(ViewIds.view_valuation_area_edittext)?.text.toString().trim().toInt() < minimumArea) {
                ToastUtils.show(activity, getString(R.string.minimum_area))

                return false
            } else {
                if (view?.findViewById<EditText>(ViewIds.view_valuation_area_edittext)?.text.toString().trim().toInt() >= minimumArea) {
                    val area = view?.findViewById<EditText>(ViewIds.view_valuation_area_edittext)?.text.toString().trim()

                    viewModel?.setArea(area)

                }

                return true
            }
        }
    }

    ////////////////////////// On click listeners ///////////////////////////////////

    /**
     * Called when the submit button is clicked.
     */
    private fun onSubmitClicked(caller: ValuationCreationFragment, sender: View) {
        // Inputs are collected before validation, so a null selection is reported before the
        // location and area checks run. An area that is not a whole number, such as "12.5" or
        // "abc", makes toInt throw NumberFormatException, which lands in the catch below.
        try {
            // Prepare any values to be submitted.
            caller.collectValuationInputs()

            caller.prepareForSubmit()
            if (validateInputs()) {
                caller.requestValuation()
            }
        } catch (e: Exception) {
            ToastUtils.show(caller.activity, caller.getString(R.string.please_enter_valid_data))
        }
    }

    /**
     * Request codes whose results this fragment handles.
     */
    override fun getResultCodes(): List<Int> {
        val codes = ArrayList<Int>()
        // Same request code that openLocationScreen passes to openLocationSelection.
        codes.add(40)
        return codes
    }
}
