/*
 * Shows a list of payment method filters in a bottom-sheet dialog style and lets the user toggle
 * them. onCreate gets the view model, and onCreateView builds the adapter and apply button,
 * subscribes to the filter list and then asks the view model to load it. When a list arrives, the
 * saved JSON map of ids to titles marks the matching items as selected before they reach the
 * adapter. Taps on items edit selectedItems, and apply saves that map, then closes the dialog.
 */
package app.compounds.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.compound.filter.StaticSelect
import app.compound.filter.StaticSelectAdapter
import com.quasavel.android.R
import com.quasavel.compounds.filter.FilterViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.lang.reflect.Type
import kotlinx.android.synthetic.main.fragment_payment_method.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PaymentMethodFragment : HiltPaymentMethodFragment() {

    companion object

    private val gson = Gson()

    /**
     * The TypeToken keeps the generic key and value types at runtime, so Gson can rebuild a
     * HashMap<String, String> from JSON.
     */
    private val type: Type = object : TypeToken<HashMap<String, String>>() {}.type

    private lateinit var rootView: View
    private lateinit var staticSelectAdapter: StaticSelectAdapter

    private lateinit var viewModel: FilterViewModel

    /**
     * Maps item id to title. Loading saved JSON replaces it, item taps edit it, and apply passes
     * it to the save call.
     */
    private var selectedItems = hashMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        // The view model is scoped to the activity, so its filter state is shared with anything
        // else that gets it from the same activity.
        viewModel = ViewModelProvider(requireActivity())[FilterViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.fragment_payment_method, container, false
        )
        setupUI()
        observersViewModel()
        viewModel.loadPaymentMethodFilters(requireContext())
        return rootView
    }

    private fun observersViewModel() {

        viewModel.selectedFilters.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // Mark the items that are already selected in the saved JSON
                    viewModel.getPriceLevelText(requireContext()).observe(viewLifecycleOwner) { stringJson ->
                        if (stringJson != null && stringJson.isNotEmpty()) {
                            // An item becomes selected when a saved key equals its id; for
                            // example, saved {"cash":"Cash"} marks the item whose id is "cash".
                            it.forEach { selecedItem ->
                                selectedItems = gson.fromJson(stringJson, type)
                                selectedItems.entries.forEach { item ->
                                    if (item.key == selecedItem.id) selecedItem.isSelected = true
                                }
                            }
                            applyStaticList(it)
                        }
                        applyStaticList(it)
                    }
                }
            }
        }
    }

    private fun setupUI() {
        // The callback toggles: a known id is removed, an unknown one is added with its title, so
        // a second tap undoes the first.
        staticSelectAdapter = StaticSelectAdapter(arrayListOf()) { id, title ->
            if (selectedItems.containsKey(id)) {
                selectedItems.remove(id)
            } else {
                selectedItems.put(id, title)
            }
        }
        rootView.rvPaymentMethodFilter.layoutManager = LinearLayoutManager(activity)
        rootView.rvPaymentMethodFilter.adapter = staticSelectAdapter
        rootView.tvNameBtn.setOnClickListener { onApplyClicked(it) }
    }

    private fun onApplyClicked(view: View) {
        // The save runs on the IO dispatcher; dismiss runs only after withContext returns, so the
        // dialog closes after the save finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.saveStatusFilters(requireContext(), selectedItems)
            }
            dismiss()
        }
    }

    /**
     * Gives the list to the adapter and redraws every row, then empties the list that was passed
     * in.
     */
    private fun applyStaticList(it: ArrayList<StaticSelect>) {
        staticSelectAdapter.addItems(it)
        staticSelectAdapter.notifyDataSetChanged()
        it.clear()
    }
}
