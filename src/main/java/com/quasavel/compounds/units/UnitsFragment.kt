/*
 * Shows a project's units as a list ordered by area, using data from a view model shared across
 * the activity. onCreateView inflates the layout, then starts observing unitsData and wires the
 * back button. Each emission sets the title and builds a new adapter and recycler binding.
 * Clicking a unit stores a Project, built from that emission's data plus the clicked id, in
 * projectLiveData and then navigates onward, so the chosen unit stays in the shared view model
 * across the navigation.
 */
package com.quasavel.compounds.units

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.units.adapter.UnitsAdapter
import com.quasavel.android.R
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.compounds.newProjectDetails.view.viewModel.NewProjectDetailsViewModel
import projects.CompoundListing
import projects.Project as Project2
import views.ViewIds

class UnitsFragment : SearchResultsFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance and
     * its projectLiveData.
     */
    private val viewModel: NewProjectDetailsViewModel by activityViewModels()

    private lateinit var rootView: View
    private lateinit var unitsAdapter: UnitsAdapter

    private fun observeViewModel() {
        // The observer is tied to the view lifecycle; when the view is recreated, LiveData
        // delivers its latest value again and the list is rebuilt.
        viewModel.unitsData.observe(viewLifecycleOwner) {
            // Units are listed by ascending area
            val units: ArrayList<CompoundListing> = it.propertiesListing.sortedBy { it.area }.toCollection(ArrayList())
            setTitle(it.propertyTitle)
            // The sorted copy, not the original propertiesListing, is what the adapter shows and
            // what a click later puts into the Project.
            bindUnits(
                units = units,
                projectTitle = it.propertyTitle,
                listingTitle = it.listingTitle,
                developerName = it.developerName,
                developerLogo = it.developerLogo,
                numberOfProjects = it.numberOfProjects,
                numberOfProjectsInhabited = it.numberOfProjectsInhabited,
                numberOfProjectsDelivered = it.numberOfProjectsDelivered,
                unitsUnderConstruction = it.numberOfProjectsUnderConstruction,
            )
        }
    }

    private fun setupListeners() {
        // navigateUp returns to the previous destination in the navigation graph.
        rootView.findViewById<ImageView>(ViewIds.backButton).setOnClickListener { findNavController().navigateUp() }
    }

    private fun setupRecycler(view: RecyclerView, adapter: UnitsAdapter) {
        view.layoutManager = LinearLayoutManager(requireContext())
        view.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun bindUnits(
        units: ArrayList<CompoundListing>,
        projectTitle: String,
        listingTitle: String,
        developerName: String,
        developerLogo: String,
        numberOfProjects: Int,
        numberOfProjectsInhabited: Int,
        numberOfProjectsDelivered: Int,
        unitsUnderConstruction: Int,
    ) {
        // The click lambda captures this call's parameters, so the stored Project carries the
        // values from the emission that built this adapter, with it being the listing id passed
        // back by the adapter.
        unitsAdapter = UnitsAdapter(units, onItemClicked = {
            viewModel.projectLiveData.setValue(
                Project2(
                    listingId = it,
                propertyTitle = projectTitle,
                propertiesListing = units,
                listingTitle = listingTitle,
                developerName = developerName,
                developerLogo = developerLogo,
                numberOfProjects = numberOfProjects,
                numberOfProjectsInhabited = numberOfProjectsInhabited,
                numberOfProjectsDelivered = numberOfProjectsDelivered,
                numberOfProjectsUnderConstruction = unitsUnderConstruction,
            )
            )
            rootView.findNavController().navigate(R.id.action_unitsFragment_to_propertiesTypeChildrenFragment2)
        })
        // rootView is set in onCreateView before observing starts, so it is initialized by the
        // time the observer calls this.
        val recyclerView = rootView.findViewById<RecyclerView>(ViewIds.unitsRecyclerView)
        setupRecycler(recyclerView, unitsAdapter)
    }

    private fun setTitle(title: String?) {
        // A null title leaves the text view empty.
        rootView.findViewById<TextView>(ViewIds.titleText).text = title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // rootView must be assigned before observeViewModel and setupListeners, since both read
        // it.
        rootView = inflater.inflate(R.layout.fragment_units, container, false)
        observeViewModel()
        setupListeners()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
