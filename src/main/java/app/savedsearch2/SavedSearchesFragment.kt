/*
 * Lists saved searches from an activity-scoped view model and deletes them on request. A delete
 * tap records the row's position in pendingRemovals and asks the view model to remove the search
 * by id. The view model's loading flag then reports the outcome. On true, the pending rows are
 * removed, a toast is shown and the counters are updated; on false, only a failure toast appears.
 */
package app.savedsearch2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import app.savedsearch.viewmodel.SavedSearchViewModel
import app.useractivities.UserActivitiesCounters
import app.util.showFragmentToast
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.app_sections.activitiesScreen.savedSearch.view.SavedSearchesActivity
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.application.QuasavelApplication
import kotlinx.android.synthetic.main.fragment_activities_listings.*

class SavedSearchesFragment : SearchResultsFragment() {

    companion object{
        fun newInstance(): SavedSearchesFragment = SavedSearchesFragment()

    }

    // Subtracted from the view model's count to choose the index passed to restoreSearchAt.
    private var removedCount = 0
    // Adapter positions awaiting a deletion result; deleteSearch adds each position at most once.
    private val pendingRemovals = arrayListOf<Int>()

    // Scoped to the activity through ownerProducer, so the fragment shares the instance held by
    // its host activity.
    private val viewModel: SavedSearchViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            SavedStateViewModelFactory(QuasavelApplication.getInstance(), this)
        })

    private val adapter = SavedSearchAdapter(arrayListOf(), true){
            position, savedSearch->

        deleteSearch(position, savedSearch)

    }




    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let { activity ->

            viewModel.getSavedSearches().observe(viewLifecycleOwner) { list ->

                if (list != null && list.isNotEmpty()) {
                    updateList(list)
                }
            }

        }

        observeDeletion()

        llRvActivitiesSearchResultsSavedSearch.adapter = adapter
    }


    private fun observeDeletion() {
        activity?.let { activity ->

            viewModel.isLoading().observe(viewLifecycleOwner) {


                // True means the deletion was confirmed. Rows are removed from the highest index
                // first so lower indexes stay valid: pending [1, 3] removes index 3, then 1. Going
                // in ascending order would first shift the old row 3 to index 2.
                if (it){

                    // Drop the rows whose deletion has been confirmed
                    pendingRemovals.sortedDescending().forEach {index->
                        adapter.savedSearches.removeAt(index)
                    }

                    this@SavedSearchesFragment.showFragmentToast(R.string.search_deleted)

                    pendingRemovals.clear()
                    adapter.notifyDataSetChanged()

                    if (adapter.savedSearches.isEmpty()){
                        // The cast throws if the host is not a SavedSearchesActivity; the
                        // exception is swallowed, so only the empty state is skipped.
                        try {
                            (activity as SavedSearchesActivity).showEmptyState()
                        } catch (e: Exception) {
                        }
                    }

                    viewModel.restoreSearchAt(viewModel.getSavedSearchCount() - removedCount)



                    // Decrements by one per confirmed event, however many rows were removed.
                    UserActivitiesCounters.setPendingCount(UserActivitiesCounters.getPendingCount() - 1)
                    (activity as? SavedSearchesActivity)?.showCount(viewModel.getSavedSearchCount())

                }else{
                    this@SavedSearchesFragment.showFragmentToast(R.string.search_deleted_failed)
                }



            }

        }
    }

    private fun deleteSearch(position: Int, savedSearch: SavedSearch) {


        if (!pendingRemovals.contains(position))
            pendingRemovals.add(position)

        // A removal request is sent only for a non-null id, which is converted with toInt().
        savedSearch.id?.let {
            viewModel.removeSearchAt(it.toInt())
        }
    }

    private fun updateList(list: ArrayList<SavedSearch>?) {
        list?.apply {
            // The adapter now holds the delivered list instance itself, so later removeAt calls
            // change that same object.
            adapter.savedSearches = this

            llRvActivitiesSearchResultsSavedSearch.adapter?.notifyDataSetChanged()


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_activities_listings, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
