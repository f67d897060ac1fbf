/*
 * A dialog fragment lists finish-type filters from the activity-scoped FilterViewModel and lets
 * the user pick several. On view creation it builds the list, starts observing selectedFilters,
 * then asks the view model to load finish-type filters. When the list arrives, a stored JSON map
 * of earlier picks is parsed and matching items are marked selected before they reach the adapter.
 * Taps toggle ids in selectedIds, and Apply saves that map off the main thread and closes the
 * dialog.
 */
package app.compounds.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

@AndroidEntryPoint
class FinishTypeFragment : HiltFinishTypeFragment() {

    companion object {
    }

    private lateinit var rootView: View
    private lateinit var viewModel: FilterViewModel
    private lateinit var staticSelectAdapter: StaticSelectAdapter

    private val gson: Gson = Gson()
    /**
     * Captures the generic map type so Gson builds a HashMap<String, String> rather than an
     * untyped map.
     */
    private val selectedType = object : TypeToken<HashMap<String, String>>() {}.type
    /**
     * Keys are item ids and values are their titles.
     */
    private var selectedIds: HashMap<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        // Scoped to the activity, so this fragment shares filter state with other fragments of the
        // same activity.
        viewModel = ViewModelProvider(requireActivity())[FilterViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_finish_type, container, false)
        setupUI()
        // The observer is registered before the load starts, so it is in place when results are
        // posted.
        observeViewModel()
        viewModel.loadFinishTypeFilters(requireContext())
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupUI() {
        // Toggles the tapped item in the selection map
        staticSelectAdapter = StaticSelectAdapter(ArrayList()) { id, title ->
            if (selectedIds.containsKey(id)) {
                // A second tap on the same item removes it again.
                selectedIds.remove(id)
            } else {
                selectedIds.put(id, title)
            }
        }
        rootView.findViewById<RecyclerView>(R.id.rv_filter).layoutManager =
            LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(R.id.rv_filter).adapter = staticSelectAdapter
        rootView.findViewById<TextView>(R.id.btn_apply).setOnClickListener(::onApplyClick)
    }

    /**
     * Runs in the view's lifecycle scope; dismiss() runs only after the save on the IO dispatcher
     * has returned.
     */
    private fun onApplyClick(view: View) = viewLifecycleOwner.lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            viewModel.saveLocationFilters(requireContext(), selectedIds)
        }
        dismiss()
    }


    private fun updateStaticSelectList(staticList: ArrayList<StaticSelect>) {
        staticSelectAdapter.addItems(staticList)
        staticSelectAdapter.notifyDataSetChanged()
        staticList.clear()
    }

    private fun observeViewModel() = viewModel.selectedFilters.observe(viewLifecycleOwner) { list ->
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The stored selection arrives as a JSON string; when it is null or empty, the
                // items are shown without any marks.
                viewModel.getPaymentMethodText(requireContext()).observe(viewLifecycleOwner) {
                    if (it != null && it.isNotEmpty()) {
                        for (staticSelect in list) {
                            // The parsed map replaces selectedIds, so it replaces any taps made
                            // before this emission.
                            selectedIds = gson.fromJson(it, selectedType)
                            for ((key) in selectedIds) {
                                if (key == staticSelect.id) staticSelect.isSelected = true
                            }
                        }
                        updateStaticSelectList(list)
                    }
                    // This also runs after the call above, by which time list has already been
                    // cleared.
                    updateStaticSelectList(list)
                }
            }
        }
    }
}
