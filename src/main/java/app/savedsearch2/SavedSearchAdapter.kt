/*
 * Shows a mutable list of SavedSearch rows in a RecyclerView. Each row gets its position, the
 * deletable flag and the delete callback, so the owner decides how removal is carried out.
 */
package app.savedsearch2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch

class SavedSearchAdapter(
    internal var savedSearches: ArrayList<SavedSearch>,
    private val deletable: Boolean,
    private val onDeleteItem: (Int, SavedSearch) -> Unit
) : RecyclerView.Adapter<SavedSearchViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedSearchViewHolder {
        return SavedSearchViewHolder(parent)
    }

    override fun getItemCount(): Int = savedSearches.size


    override fun onBindViewHolder(holder: SavedSearchViewHolder, position: Int) {

        // The list is read directly, so the owner must notify after it changes savedSearches.
        holder.bind(position, savedSearches[position], deletable, onDeleteItem)

    }
}
