/*
 * Shows a list of status filters in a bottom-sheet style dialog, lets the user toggle entries and
 * saves the chosen ones. onCreate fetches the activity-scoped FilterViewModel, and onCreateView
 * builds the list and save button, starts observing, then asks the view model to load filters.
 * When filters arrive, stored JSON from getFinishTypeText is parsed into selectedIds and matching
 * items are flagged selected before reaching the adapter. Toggles edit selectedIds, which the save
 * button writes out on the IO dispatcher before the dialog closes.
 */
package app.compounds.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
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
import java.lang.reflect.Type
import res.ViewIds

@AndroidEntryPoint
class DeveloperExperienceFragment : HiltDeveloperExperienceFragment() {

    companion object {
    }

    private lateinit var viewModel: FilterViewModel
    private lateinit var staticSelectAdapter: StaticSelectAdapter
    private lateinit var rootView: View

    /**
     * Maps filter id to title; the adapter callback toggles entries, while loading saved JSON
     * replaces the whole map.
     */
    private var selectedIds: HashMap<String, String> = hashMapOf()
    private val gson = Gson()
    /**
     * The TypeToken keeps the generic HashMap<String, String> type, which Gson needs because
     * erasure drops type arguments from plain class objects.
     */
    private val type: Type = object : TypeToken<HashMap<String, String>>() {}.type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        // Scoping to the activity shares one FilterViewModel instance with other fragments of that
        // activity.
        viewModel = ViewModelProvider(requireActivity()).get(FilterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the fragment layout
        rootView = inflater.inflate(R.layout.fragment_developer_experience, container, false)
        // setupUI must run before the observer can fire, since submitItems uses the lateinit
        // staticSelectAdapter.
        setupUI()
        observeViewModel()
        viewModel.loadStatusFilters(requireContext())
        return rootView
    }

    private fun setupUI() {
        // A tapped id already in the map is removed, otherwise added with its title, so tapping
        // the same row twice leaves the map unchanged.
        staticSelectAdapter = StaticSelectAdapter(ArrayList()) { id, title ->
            if (selectedIds.containsKey(id))
                selectedIds.remove(id)
            else
                selectedIds[id] = title
        }

        rootView.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
            LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = staticSelectAdapter
        rootView.findViewById<TextView>(ViewIds.saveButton).setOnClickListener { onSaveClicked(it) }
    }

    private fun observeViewModel() {

        viewModel.selectedFilters.observe(viewLifecycleOwner, Observer { filterList ->

            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    viewModel.getFinishTypeText(requireContext())
                        .observe(viewLifecycleOwner, Observer { customTypeList ->
                            if (customTypeList != null && customTypeList.isNotEmpty()) {
                                // For each item the JSON is parsed again into selectedIds, then
                                // the item is flagged if its id is a key, e.g. saved {"2":"Done"}
                                // selects the item with id "2".
                                filterList.forEach { item ->

                                    selectedIds = gson.fromJson(customTypeList, type)

                                    for ((id, title) in selectedIds) {
                                        if (id == item.id) item.isSelected = true
                                    }
                                }
                                submitItems(filterList)
                            }
                            submitItems(filterList)

                        })
                }
            }
        })
    }

    /**
     * Passes the list to the adapter, redraws every row, then empties the caller's list.
     */
    private fun submitItems(filterList: ArrayList<StaticSelect>) {
        staticSelectAdapter.addItems(filterList)
        staticSelectAdapter.notifyDataSetChanged()
        filterList.clear()
    }

    /**
     * saveFilters runs on IO and dismiss is called only after it returns, back on the main-thread
     * lifecycle scope.
     */
    private fun onSaveClicked(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.saveFilters(requireContext(), selectedIds)
            }
            dismiss()
        }
    }
}
