/*
 * Shows a selectable list of price-level filter items and saves the chosen ones through the
 * activity-scoped FilterViewModel. onCreateView inflates the layout, wires the adapter and apply
 * button, starts observing, then asks the view model to load filters. When selectedFilters emits,
 * the stored selection JSON is parsed into selectedTitles and matching items are marked selected
 * before being handed to the adapter. Taps toggle entries in selectedTitles, and the apply button
 * saves that map off the main thread before dismissing.
 */
package app.compounds.name

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.compound.filter.StaticSelect
import app.compound.filter.StaticSelectAdapter
import app.compounds.res.ViewIds
import com.quasavel.android.R
import com.quasavel.compounds.filter.FilterViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PriceLevelFragment  : HiltPriceLevelFragment() {
    private lateinit var rootView: View
    private lateinit var staticSelectAdapter: StaticSelectAdapter
    private lateinit var viewModel: FilterViewModel
    /**
     * Current selection keyed by item id with its title as value; replaced wholesale when stored
     * JSON is parsed and changed by adapter taps.
     */
    private var selectedTitles: HashMap<String, String> = hashMapOf()
    private val gson = Gson()
    // Type used to parse the stored selection JSON back into an id -> title map
    private val mapType = SelectionMapTypeToken().type

    /**
     * Subclassing TypeToken keeps the generic HashMap<String, String> type available at runtime
     * for Gson.
     */
    private class SelectionMapTypeToken : TypeToken<HashMap<String, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        /**
         * Scoped to the activity, so the same FilterViewModel instance is shared with other
         * fragments of that activity.
         */
        viewModel = ViewModelProvider(requireActivity())[FilterViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_price_level, container, false)
        setupUI()
        observeViewModel()

        viewModel.loadDeveloperExperienceFilters(requireContext())
        return rootView
    }

    private fun setupUI() {
        // Toggle: a first tap on id "a" stores its title, a second tap removes it again.
        staticSelectAdapter = StaticSelectAdapter(ArrayList()) { id, title ->
            if (selectedTitles.containsKey(id)) {
                selectedTitles.remove(id)
            } else {
                selectedTitles[id] = title
            }
        }
        rootView.findViewById<RecyclerView>(ViewIds.rec).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = staticSelectAdapter
        }

        rootView.findViewById<TextView>(ViewIds.apply).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Saving runs on the IO dispatcher; dismiss then runs back on the scope's main
                // dispatcher after the save returns.
                withContext(Dispatchers.IO) {
                    viewModel.savePriceFilters(
                        requireContext(),
                        filters = selectedTitles
                    )
                }
                dismiss()
            }
        }
    }

    companion object

    private fun observeViewModel() {
        viewModel.selectedFilters.observe(viewLifecycleOwner) { items ->
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    viewModel.getLocationsText(requireContext()).observe(viewLifecycleOwner) { stringJson ->
                        if (stringJson != null && stringJson.isNotEmpty()){
                            items.forEach { item ->
                                selectedTitles = gson.fromJson(stringJson, mapType)
                                selectedTitles.forEach {

                                    // An item is marked selected only when its id matches a key in
                                    // the stored map.
                                    if (it.key == item.id) {

                                        item.isSelected = true
                                    }
                                }

                            }
                            submitItems(items)

                        }
                        submitItems(items)

                    }


                }
            }
        }
    }

    private fun submitItems(items: ArrayList<StaticSelect>) {
        staticSelectAdapter.addItems(items)
        staticSelectAdapter.notifyDataSetChanged()
        // The passed list is emptied after the adapter receives it.
        items.clear()
    }
}
