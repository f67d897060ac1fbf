/*
 * Shows a bottom sheet of property filter options and opens the matching detail sheet when one is
 * picked. onCreate starts observing the ViewModel's LiveData, setupDialog installs the sheet
 * layout, and onCreateView makes the ViewModel load the options and copies its title into the
 * title view. Each list the LiveData delivers rebuilds the RecyclerView adapter from the options
 * and their typeIds.
 */
package propertyfilter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.extensions.showBottomSheetIfNotAdded
import app.listing4.LayoutIds
import app.listing4.SelectionMode
import app.listing4.ViewIds
import app.addlisting.bedroom.BedroomDialogFragment
import app.bathroom.BathroomDialogFragment
import app.area.ui.AreaDialogFragment
import app.neighborhood.NeighborhoodPickerSheet
import app.price.PriceDialogFragment
import ui.pickers.TitleAdapter

class PropertyTypeSheet : BottomSheetDialogFragment() {
    private lateinit var viewModel: PropertyTypeViewModel


    private fun prepareView(dialog:Dialog): View {
        val view = View.inflate(context, LayoutIds.sheetContent, null)
        dialog.setContentView(view)
        return view
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(PropertyTypeViewModel::class.java)

        // With the fragment as lifecycle owner, lists are delivered only once it is started, which
        // comes after onCreateView has loaded them.
        viewModel.propertyTypes.observe(this, Observer<ArrayList<PropertyFilterOption>> { value ->
            bindPropertyTypes(value)
        })

    }

    private fun setupRecyclerView(dialog:Dialog, types: ArrayList<PropertyFilterOption>, ids: ArrayList<Int>) {
        val list = dialog.findViewById<RecyclerView>(ViewIds.recyclerView)

        list.layoutManager = LinearLayoutManager(dialog.context)
        list.hasFixedSize()
        list.adapter = TitleAdapter<PropertyFilterOption>(requireContext(),types,
                ids, SelectionMode.Single,
                {
                    // Dispatches on the option's value, not its position: tapping the option with
                    // value 4 opens BedroomDialogFragment. A null option matches no branch and
                    // opens nothing. Each branch needs an AppCompatActivity host, or the cast
                    // throws.
                    when (it?.value){
                        0 -> {
                            showBottomSheetIfNotAdded(activity as AppCompatActivity,
                                    PriceDialogFragment())
                        }
                        
                        2 -> {
                            showBottomSheetIfNotAdded(activity as AppCompatActivity,
                                    AreaDialogFragment())
                        }
                        

                        4 -> {
                            showBottomSheetIfNotAdded(activity as AppCompatActivity,
                                    BedroomDialogFragment())
                        }



                        3 -> {
                            showBottomSheetIfNotAdded(activity as AppCompatActivity,
                                    BathroomDialogFragment())
                        }

                        1 -> {
                            showBottomSheetIfNotAdded(activity as AppCompatActivity,
                                    NeighborhoodPickerSheet())
                        }

                    }
                    
                },dialog)
    }

    private fun bindPropertyTypes(types: ArrayList<PropertyFilterOption>) {
        // If there is no dialog, the delivered list is not shown; typeIds are collected in option
        // order so each id lines up with its option.
        dialog?.let {
            val ids = ArrayList<Int>()
            for (mType in types) {
                ids.add(mType.typeId)
            }
            setupRecyclerView(it,types,ids)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Loading sets the ViewModel title, which must happen before it is read below because
        // reading an unset lateinit throws.
        activity?.let {
            viewModel.loadData(it)
        }
        dialog?.findViewById<TextView>(ViewIds.title)
                ?.let {
                    it.text = viewModel.title
                }
        return super.onCreateView(inflater, container,savedInstanceState)
    }

    /**
     * This runs when the fragment's layout inflater is obtained, before onCreateView, so the title
     * view already exists when onCreateView looks it up.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
