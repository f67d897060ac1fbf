/*
 * Lets the user search for a location and returns the chosen one to the previous screen.
 * onViewCreated attaches the search-field watcher, starts collecting the view model's
 * locationsState, shows the loading view and asks for the first load. Each non-blank edit shows
 * loading again and asks the view model for matches. Each collected result switches between three
 * views: loading, list and empty text. Picking a row stores the location in the previous back
 * stack entry's savedStateHandle under "key" and pops this screen.
 */
package com.quasavel.valuationNew.searchLanriRia.view.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.Result
import app.util.hideKeyboardForFragment
import app.util.showCustomToast
import com.quasavel.android.R
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.valuationNew.searchLanriRia.data.model.EsimatableLocation
import com.quasavel.valuationNew.searchLanriRia.view.viewModel.ValuationLocationViewModel
import adapters.LocationAdapter
import loading.LoadingEmblem
import ids.ViewIds

class ValuationLocationChooserFragment : SearchResultsFragment() {

    /**
     * Holds the trimmed text of the last non-blank edit. It is read only when a new adapter is
     * built, so results shown before any typing carry the initial empty string.
     */
    private var searchText: String? = ""
    val viewModel: ValuationLocationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_valuation_location, container, false)
    }

    /**
     * Pairs with onResume: the keyboard is hidden whenever the screen stops and shown again when
     * it resumes.
     */
    override fun onStop() {
        super.onStop()
        hideKeyboardForFragment()
    }


    override fun onResume() {
        super.onResume()
        // The focus and keyboard request go to the content layout, not to the search field.
        requireView().findViewById<ConstraintLayout>(ViewIds.contentConstraintLayout)
            .showKeyboard()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchField()
        observeState()
        // The loading view is put up before the first request, so it stays visible until a result
        // is collected.
        prepareLoadingEmblem()
        viewModel.loadLanriRia()
    }

    /**
     * Builds a new emblem on every call and clears the layout before adding it, so repeated calls
     * (one per non-blank keystroke) leave a single emblem.
     */
    private fun prepareLoadingEmblem() {
        LoadingEmblem.LoadingEmblemBuilder.create(
            requireContext(),
            layoutInflater,
            requireView().findViewById(ViewIds.loadingLayout),
            getString(R.string.loading_search)
        )
            .getView()
            .let { requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).apply { removeAllViews() }.addView(it) }
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout)
            .visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.locationsRecyclerView)
            .visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.emptyTextView)
            .visibility = View.GONE

    }

    private fun observeState() {
        lifecycleScope.launchWhenStarted {
            // Collection runs only while the view is at least STARTED and is cancelled on stop, so
            // results that arrive in the background are handled on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.locationsState.collect {
                    when (it) {
                        is Result.Error -> {
                            showCustomToast(
                                getString(R.string.something_went_wrong)
                            )
                            // The loading view gives way to the list, which keeps any earlier results.
                            showList()
                        }
                        is Result.Success ->
                            it.data?.data?.locationList?.data?.let { it1 ->
                                handleLocations(it1)
                            }
                        is Result.Loading -> {
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun handleLocations(list: List<EsimatableLocation>?) {
        if (list.isNullOrEmpty()) {
            showEmpty()
        } else {
            showList()
            // A new adapter is built for every non-empty result, so it gets the searchText current
            // at that moment.
            setupAdapter()
            updateAdapter(list)
        }
    }

    private fun updateAdapter(list: List<EsimatableLocation>?) {
        // A null list skips the data update, but notifyDataSetChanged still runs on the existing
        // adapter.
        if (list != null) locationAdapter.updateData(list,true)
        locationAdapter.notifyDataSetChanged()
    }

    private fun setupSearchField() {
        requireView().findViewById<EditText>(ViewIds.searchEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    search: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    search: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(search: Editable) {
                    // Whitespace-only or cleared text sends no request, so the last results stay
                    // on screen. For "  ab ", searchText becomes "ab", but the view model gets the
                    // untrimmed "  ab ".
                    if (search.trim().length > 0) {
                        prepareLoadingEmblem()
                        searchText = search.trim().toString()
                        viewModel.loadLanriRia(search.toString())
                    }
                }
            })
    }

    /**
     * Empty state: only the empty text is visible.
     */
    private fun showEmpty() {
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout)
            .visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.locationsRecyclerView)
            .visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.emptyTextView)
            .visibility = View.VISIBLE

    }


    /**
     * List state: only the RecyclerView is visible.
     */
    private fun showList() {
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout)
            .visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.locationsRecyclerView)
            .visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.emptyTextView)
            .visibility = View.GONE
    }

    /**
     * Assigned only by setupAdapter. updateAdapter runs only after it, on the same non-empty path.
     */
    private lateinit var locationAdapter: LocationAdapter

    private fun setupAdapter() {
        this.locationAdapter =
            LocationAdapter(
                mutableListOf(),
                { location -> onLocationSelected(location) },
                searchText
            )
        requireView().findViewById<RecyclerView>(ViewIds.locationsRecyclerView)
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = locationAdapter
            }
    }

    private fun onLocationSelected(location: EsimatableLocation) {
        location.let {
            // setText fires the search watcher, so a non-blank name also starts a new request and
            // shows the loading view before the screen is popped.
            it.name?.let { it1 ->
                requireView().findViewById<EditText>(ViewIds.searchEditText).setText(
                    it1
                )
            }
            hideKeyboardForFragment()

        }
        // Hand the chosen location back to the previous screen
        findNavController().previousBackStackEntry?.savedStateHandle?.set("key",location)
        // The result is stored before the pop, while the previous entry is still the one below
        // this screen.
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passed as the flags argument to showSoftInput.
     */
    private var softInputFlags = InputMethodManager.RESULT_UNCHANGED_SHOWN

    /**
     * Gets the input method manager through the hosting activity and focuses the receiver view. It
     * then asks for the keyboard once with softInputFlags and toggles it with SHOW_FORCED and
     * HIDE_IMPLICIT_ONLY.
     */
    private fun View.showKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        this.requestFocus()
        imm.showSoftInput(this, softInputFlags)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
