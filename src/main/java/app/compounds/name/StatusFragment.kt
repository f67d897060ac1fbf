/*
 * Shows a bottom-sheet dialog of selectable status items, restoring earlier choices and saving new
 * ones on apply. The activity-scoped FilterViewModel is fetched in onCreate, before onCreateView
 * uses it to start loading filters. When the filter list arrives, the saved selection string is
 * parsed as JSON, matching items are flagged and the list goes to the adapter. Taps toggle entries
 * in a key-to-value map, which the apply button saves off the main thread before closing.
 */
package app.compounds.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compound.filter.StaticSelect
import app.compound.filter.StaticSelectAdapter
import com.quasavel.android.R
import com.quasavel.compounds.filter.FilterViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.ViewIds

@AndroidEntryPoint
class StatusFragment : BaseDialogFragment() {

    private lateinit var staticSelectAdapter: StaticSelectAdapter
    private lateinit var viewModel: FilterViewModel
    private lateinit var rootView: View
    /**
     * Current selection keyed by item key; toggled by taps and replaced whenever the saved
     * selection is parsed.
     */
    private var selectedItems = HashMap<String, String>()
    private val gson = Gson()
    /**
     * Gson type for reading the saved selection JSON into a string map.
     */
    private val type = object : TypeToken<HashMap<String?, String?>?>() {}.type

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_status, container, false)
        setupUI()
        observeViewModel()
        viewModel.loadPriceLevelFilters(requireContext())
        return rootView
    }

    companion object {
    }

    private fun setupUI() {
        // A tap on a chosen key removes it, otherwise adds it: tapping key "a" with value "x"
        // twice leaves the map without "a".
        staticSelectAdapter = StaticSelectAdapter(ArrayList()) { key: String, value: String ->
            if (selectedItems.containsKey(key))
                selectedItems.remove(key)
            else
                selectedItems[key] = value
        }
        rootView.findViewById<RecyclerView>(ViewIds.statusList).layoutManager =
            LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(ViewIds.statusList).adapter = staticSelectAdapter
        rootView.findViewById<TextView>(ViewIds.applyButton).setOnClickListener {
            // Tied to the view lifecycle, so the save and dismiss are dropped if the view goes
            // away; dismiss runs on the main thread only after the save returns.
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    viewModel.saveDeveloperFilters(requireContext(), selectedItems)
                }
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BaseBottomSheetDialog
        )
        // Must be set here, since onCreateView calls the view model and onCreate runs first.
        viewModel = ViewModelProvider(requireActivity()).get(FilterViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateSelectList(list: ArrayList<StaticSelect>) {
        staticSelectAdapter.addItems(list)
        staticSelectAdapter.notifyDataSetChanged()
        // Clears the caller's list after handing it to the adapter, so the observed filter list is
        // left empty.
        list.clear()
    }

    private fun observeViewModel() {
        viewModel.selectedFilters.observe(viewLifecycleOwner) { selectedFilters ->
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    //setting the last updated selection to the list
                    viewModel.getCompoundSearchText(requireContext())
                        .observe(viewLifecycleOwner) { jsonSelectString ->
                            if (!jsonSelectString.isNullOrEmpty()) {
                                for (filter in selectedFilters) {
                                    selectedItems =
                                        gson.fromJson(jsonSelectString, type) as HashMap<String, String>
                                    for (item in selectedItems) {
                                        // Only ever sets flags to true: a saved key "s1" marks the
                                        // filter whose id is "s1", and other filters keep their
                                        // current flag.
                                        if (item.key == filter.id) {
                                            filter.isSelected = true
                                        }
                                    }
                                }
                                updateSelectList(selectedFilters)
                            }

                            // With no saved selection string, the filters are shown with their
                            // flags as received.
                            updateSelectList(selectedFilters)
                        }
                }
            }
        }
    }
}
