/*
 * Shows a name field in a bottom-sheet-styled dialog and fills it from CompoundSearchActivity.
 * onCreate gets the activity-scoped FilterViewModel and registers the result launcher, and
 * onCreateView then wires the views and starts observing the view model's status text. Tapping the
 * field launches the search, and a RESULT_OK reply fills the field and shows the delete label.
 * Tapping that label passes selectedName to saveSearchText off the main thread, then dismisses.
 */
package app.compounds.name

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quasavel.android.R
import com.quasavel.compounds.filter.FilterViewModel
import com.quasavel.compounds.filter.activity.CompoundSearchActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class CompoundNameFragment : HiltCompoundNameFragment() {
    private lateinit var rootView: View
    private lateinit var viewModel: FilterViewModel
    private var compoundSearchLauncher: ActivityResultLauncher<Intent>? = null
    private var selectedName: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        // The view model is scoped to requireActivity(), so this fragment shares the same
        // FilterViewModel instance with anything else in the hosting activity that requests it.
        viewModel =
            ViewModelProvider(
                requireActivity(),
            ).get(
                FilterViewModel::class.java
            )
        // The launcher is registered in onCreate because activity result launchers must be
        // registered before the fragment reaches STARTED.
        compoundSearchLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleActivityResult(it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_compound_name, container, false)
        setupViews()
        observersViewModel()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observersViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Observation runs on the main thread. A null or empty text is ignored, so the
                // field keeps its content and the delete label stays hidden as setupViews left it.
                viewModel.getStatusText(requireContext())
                    .observe(viewLifecycleOwner) { text_name ->
                        if (!text_name.isNullOrEmpty()) {
                            rootView.findViewById<EditText>(R.id.et_name_compound).setText(text_name)
                            rootView.findViewById<TextView>(R.id.tv_delete_name_text).visibility = View.VISIBLE
                        }
                    }
            }
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // With RESULT_OK but no data intent or no NAME extra, selectedName becomes null.
            selectedName = result?.data?.getStringExtra(ArgKey.NAME.key)
            setDataFromActivityResult()
        }
    }

    private fun setDataFromActivityResult() {
        rootView.findViewById<TextView>(R.id.tv_delete_name_text).visibility = View.VISIBLE
        rootView.findViewById<EditText>(R.id.et_name_compound).setText(selectedName)
        // The delete label's click handler is attached only here, after a search result arrives.
        rootView.findViewById<TextView>(R.id.tv_delete_name_text)
            .setOnClickListener { onClearClicked(it) }
    }

    private fun onClearClicked(view: View) {

        viewLifecycleOwner.lifecycleScope.launch {
            // The save runs on Dispatchers.Default, and dismiss() runs back on the scope's main
            // dispatcher only after the save returns.
            withContext(Dispatchers.Default) {
                viewModel.saveSearchText(requireContext(), selectedName)
            }
            dismiss()
        }
    }

    private fun setupViews() {
        rootView.findViewById<TextView>(R.id.tv_delete_name_text).visibility = View.GONE
        rootView.findViewById<EditText>(R.id.et_name_compound)
            .setOnClickListener { openCompoundSearch(it) }
    }

    companion object {

    }

    private fun openCompoundSearch(view: View) {
        val intent = Intent(requireContext(), CompoundSearchActivity::class.java)
        compoundSearchLauncher?.launch(intent)
    }
}
