/*
 * Shows the compounds tab, backed by a CompoundScreenViewModel shared with the host activity. It
 * asks the view model to load destination, property-type and price-level lists, and builds a
 * RecyclerView adapter each time one of those LiveData lists emits. Tapping a list item or one of
 * the two service links navigates to the web view screen with a title and a URL. The feedback form
 * trims its three fields and has the view model validate them before asking it to send. A
 * collected result state then drives the loading dialog, a toast and clearing of the form.
 */
package com.quasavel.app_sections.compoundsScreen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.Result
import app.util.showFragmentToastText
import com.quasavel.android.R
import com.quasavel.app_sections.compoundsScreen.adapters.DestinationAdapter
import com.quasavel.app_sections.compoundsScreen.adapters.FilterAdapter
import com.quasavel.app_sections.compoundsScreen.model.CompoundFilterModel
import com.quasavel.app_sections.compoundsScreen.model.DestinationCompoundModel
import com.quasavel.app_sections.compoundsScreen.viewModel.CompoundScreenViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import dialogs.DialogHelper
import ids.ViewIds

@AndroidEntryPoint
class CompoundsTabFragment : Hilt_CompoundsTabFragment() {
    /**
     * Scoped to the host activity, so every fragment of that activity using activityViewModels
     * shares this instance, and it outlives this fragment's view.
     */
    private val viewModel: CompoundScreenViewModel by activityViewModels()

    /**
     * Assigned in prepareLoadingView; because it is lateinit, showing or dismissing it before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: Dialog


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_compounds_main, container, false)
    }

    /**
     * Observers use viewLifecycleOwner, and LiveData delivers its latest value to a newly active
     * observer, so a list that loaded before setObservers still reaches its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareQuasavelLogo()
        loadData()
        setObservers()
        prepareActions()
        prepareSendFeedbackButtons()
        prepareFeedbackViewState()
        prepareLoadingView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only starts the three loads; the results come back through the LiveData observed in
     * setObservers, not as return values.
     */
    private fun loadData() {
        viewModel.getDestinationCompoundList(requireContext())
        viewModel.getPropertyTypeFilterList(requireContext())
        viewModel.getPriceLevelFilterList(requireContext())
    }

    /**
     * Bound to the view lifecycle, so the observers are removed when the view is destroyed and a
     * recreated view registers fresh ones without duplicates.
     */
    private fun setObservers() {
        viewModel.destinationCompoundListLiveData.observe(viewLifecycleOwner) { list ->
            setDestinationAdapter(list)
        }
        viewModel.propertyTypeFilterListLiveData.observe(viewLifecycleOwner) { list ->
            setPropertyTypeFilterAdapter(list)
        }
        viewModel.priceLevelFilterListLiveData.observe(viewLifecycleOwner) { list ->
            setPriceLevelFilterAdapter(list)
        }
    }

    /**
     * Both links open the web fragment with a localized title and a fixed form URL.
     */
    private fun prepareActions() {
        view!!.findViewById<TextView>(ViewIds.studiesConsulting).setOnClickListener {
            startWebFragment(
                getString(R.string.studies_consulting),
                "https://docs.google.com/forms/d/e/STUDIES_CONSULTING_FORM_ID/viewform?usp=sf_link"
            )
        }
        view!!.findViewById<TextView>(ViewIds.digitalMarketing).setOnClickListener {
            startWebFragment(
                getString(R.string.digital_marketing),
                "https://docs.google.com/forms/d/e/DIGITAL_MARKETING_FORM_ID/viewform?usp=sf_link"
            )
        }
    }

    private fun prepareQuasavelLogo() {
        // The drawable resource id comes from the view model and is chosen by language.
        val logo = view!!.findViewById<ImageView>(ViewIds.quasavelLogo)
        logo.setImageResource(
            viewModel.getQuasavelLogoByLanguage(requireContext())
        )
    }

    private fun setDestinationAdapter(list: ArrayList<DestinationCompoundModel>) {
        // A new adapter is built for every emitted list and replaces the previous one; the click
        // lambda receives the item's title and URL and forwards them to navigation.
        val adapter = DestinationAdapter(list) { title, url ->
            startWebFragment(title, url)
        }
        val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.destinationsRecyclerView)
        prepareDestinationAdapter(recyclerView, adapter)
    }

    private fun prepareDestinationAdapter(
        recyclerView: RecyclerView, adapter: DestinationAdapter
    ) = with(recyclerView) {
        // LinearLayoutManager built from a context alone lays items out vertically.
        layoutManager = LinearLayoutManager(requireContext())
        this.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun startWebFragment(title: String, url: String) {
        // The current destination must own this action, otherwise navigate throws
        // IllegalArgumentException.
        val navDirections =
            CompoundsTabFragmentDirections.actionCompoundsMainFragmentToWebViewFragment2(title, url)
        findNavController().navigate(navDirections)
    }

    private fun setPropertyTypeFilterAdapter(list: ArrayList<CompoundFilterModel>) {
        // Same pattern as the destinations list, but FilterAdapter fills the property-type
        // RecyclerView.
        val adapter = FilterAdapter(list) { title, url ->
            startWebFragment(title, url)
        }
        val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.propertyTypesRecyclerView)
        preparePropertyTypeFilterAdapter(recyclerView, adapter)
    }

    private fun preparePropertyTypeFilterAdapter(
        recyclerView: RecyclerView,
        adapter: FilterAdapter
    ) = with(recyclerView) {
        layoutManager = LinearLayoutManager(requireContext())
        this.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun setPriceLevelFilterAdapter(list: ArrayList<CompoundFilterModel>) {
        // Same pattern again, with the price-level RecyclerView.
        val adapter = FilterAdapter(list) { title, url ->
            startWebFragment(title, url)
        }
        val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.priceLevelRecyclerView)
        preparePriceLevelFilterAdapter(recyclerView, adapter)
    }

    private fun preparePriceLevelFilterAdapter(
        recyclerView: RecyclerView, adapter: FilterAdapter
    ) = with(recyclerView) {
        layoutManager = LinearLayoutManager(requireContext())
        this.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun prepareSendFeedbackButtons() {
        view!!.findViewById<TextView>(ViewIds.sendFeedbackButton).setOnClickListener {
            // Fields are read when the button is clicked, so the latest text is used; trimming
            // turns "  x " into "x" and input of only spaces into an empty string before
            // validation.
            val name =
                view!!.findViewById<EditText>(ViewIds.nameEditText).text.toString().trim()
            val email =
                view!!.findViewById<EditText>(ViewIds.emailEditText).text.toString().trim()
            val message =
                view!!.findViewById<EditText>(ViewIds.messageEditText).text.toString().trim()
            // Only the boolean result is used and the second callback argument is ignored; the
            // outcome of sending is reported through sendFeedbackState, not here.
            viewModel.validateFeedback(requireContext(), name, email, message) { isValid, _ ->
                if (isValid) {
                    // Data is valid, send the feedback
                    viewModel.sendFeedback(name, email, message)
                } else {
                    // Showing message with invalid data
                    showFragmentToastText(
                        requireContext().getString(R.string.please_enter_valid_data),
                    )
                }
            }
        }
    }

    private fun prepareFeedbackViewState() {
        // Collection follows the view's lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading shows the dialog. Success and Error both dismiss it first, so it does not
            // stay open after a finished send. Only Success clears the form, and Empty changes
            // nothing.
            viewModel.sendFeedbackState.collect { state ->
                when (state) {
                    is Result.Success<*> -> {
                        hideLoadingDialog()
                        resetFields()
                        showFragmentToastText(
                            message = getString(R.string.feedback_sent_success)
                        )
                    }

                    is Result.Error -> {
                        hideLoadingDialog()
                        showFragmentToastText(
                            state.message.toString(),
                        )
                    }

                    is Result.Loading -> showLoadingDialog()
                    is Result.Empty -> {}
                }
            }
        }
    }


    private fun prepareLoadingView() {
        // Built with the activity rather than the fragment. It must run before any Loading state
        // is handled, because showLoadingDialog and hideLoadingDialog use the lateinit field.
        loadingDialog = DialogHelper.createDialog(
            requireActivity(),
            getString(R.string.loading)
        )
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    private fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }

    private fun resetFields() {
        // Runs only after a successful send; it clears the text of each field while the same
        // EditText views stay in place.
        view!!.findViewById<EditText>(ViewIds.nameEditText).text.clear()
        view!!.findViewById<EditText>(ViewIds.emailEditText).text.clear()
        view!!.findViewById<EditText>(ViewIds.messageEditText).text.clear()
    }


}
