/*
 * A RecyclerView row shows one saved search and, when tapped, makes it the active search before
 * opening the content screen. bind chooses among three cases: a keyword; no keyword with an empty
 * locations list; no keyword with locations present or null. Applying a search pushes it into
 * SearchCriteriaManager and SearchFilters, clears price data, replaces the recent locations with
 * the saved ones and records usage. The overflow button appears only when deletion is allowed, and
 * it hands the row's position and item to the caller's delete callback.
 */
package app.savedsearch2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.SearchFilters
import app.location2.Location2
import app.recentlocations.RecentLocationsManager
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import ids.ItemViewIds
import sheets.ActivityTracker

// Displays one SavedSearch row; resolves whichever label should show as
// the primary line based on the keyword / locations combination.
class SavedSearchViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater
        .from(parent.context)
        .inflate(R.layout.saved_search_item, parent, false))
{

    /**
     * position is captured by the click closures, so the delete callback receives the position
     * from bind time.
     */
    fun bind(position: Int,
             savedSearch: SavedSearch,
             canDelete: Boolean,
             onDeleteItem:
                (Int, SavedSearch) -> Unit) {

        // The criteria, filters and recent locations are updated before the content activity is
        // started.
        itemView.setOnClickListener {
            applySavedSearch(itemView.context, savedSearch)
            openContentActivity(itemView.context)
        }

        // A null keyword and an empty keyword both count as no keyword.
        val hasKeyword = (savedSearch.keyword?.isNotEmpty() == true)

        when {
            // bindPrimaryText gets true here, so the title shows the keyword.
            hasKeyword -> {
                setTypeIcon(true)
                bindPrimaryText(true, savedSearch = savedSearch)
                bindMoreButton(position, savedSearch, canDelete, onDeleteItem)
            }
            else -> {
                bindSubtitle(savedSearch = savedSearch)
                bindMoreButton(position, savedSearch, canDelete, onDeleteItem)

                // Only a non-null empty list takes this branch; a null locations list goes to the
                // else branch and shows the displayed-locations text as the title.
                if (savedSearch.locations?.isEmpty() == true) {
                    hideKeywordIcon()
                    bindTitle(savedSearch = savedSearch)
                } else {
                    setTypeIcon(false)
                    bindPrimaryText(false, savedSearch = savedSearch)
                }
            }
        }
    }

    private fun bindMoreButton(position: Int,
                               item: SavedSearch,
                               canDelete: Boolean,
                               deleteItemCallBack:
                                  (Int, SavedSearch) -> Unit) {

        // Visibility is set on every bind because rows are reused, while the click listener is
        // attached whether or not the button is shown.
        itemView.findViewById<ImageView>(ItemViewIds.imageViewMore)?.visibility =
            if (canDelete) View.VISIBLE else View.GONE

        itemView.findViewById<ImageView>(ItemViewIds.imageViewMore)
            .setOnClickListener {
                showOptionsMenu(item,
                                itemView.findViewById<ImageView>(ItemViewIds.imageViewMore),
                                position,
                                deleteItemCallBack)
            }
    }

    private fun hideKeywordIcon() {
        itemView.findViewById<ImageView>(ItemViewIds.typeIconImageView).visibility = View.GONE
    }

    /**
     * Used when there is neither a keyword nor a location, so property type and section form the
     * title: for example "Villa" and "Sale" give "Villa Sale", and the subtitle is blanked.
     */
    private fun bindTitle(savedSearch: SavedSearch) {
        val propertyTypeTitle = savedSearch.propertyType.title
        val sectionTitle = savedSearch.section.title

        itemView.findViewById<TextView>(ItemViewIds.titleTextView).text =
            "$propertyTypeTitle $sectionTitle"
        itemView.findViewById<TextView>(ItemViewIds.subtitleTextView).text = ""
    }

    private fun setTypeIcon(hasKeyword: Boolean) {
        val iconRes = if (hasKeyword) R.drawable.ic_keyword else R.drawable.ic_location
        itemView.findViewById<ImageView>(ItemViewIds.typeIconImageView).setImageResource(iconRes)
    }

    private fun bindPrimaryText(hasKeyword: Boolean, savedSearch: SavedSearch) {
        if (hasKeyword) {
            itemView.findViewById<TextView>(ItemViewIds.titleTextView).text = savedSearch.keyword
        } else {
            itemView.findViewById<TextView>(ItemViewIds.titleTextView).text = savedSearch.getDisplayedLocations()
        }
    }

    /**
     * In the location case this line becomes the subtitle under the locations title, for example
     * "Flat Rent".
     */
    private fun bindSubtitle(savedSearch: SavedSearch) {
        val propertyTypeTitle = savedSearch.propertyType.title
        val sectionTitle = savedSearch.section.title
        itemView.findViewById<TextView>(ItemViewIds.subtitleTextView).text =
            "$propertyTypeTitle $sectionTitle"
    }

    private fun applySavedSearch(context: Context, savedSearch: SavedSearch) {
        SearchCriteriaManager.getInstance().applySavedSearch(savedSearch)
        val searchFilters = SearchFilters.getInstance(context)
        // A null keyword sets empty text, which clears any earlier search text.
        searchFilters.setSearchText(savedSearch.keyword ?: "")
        searchFilters.clearPriceData()
        loadLocations(savedSearch)
        ActivityTracker.getInstance(context).trackUsedSavedSearch()
    }

    private fun openContentActivity(context: Context?) {
        if (context != null) {
            // The intent carries an empty extras bundle.
            val intent = Intent(context, ContentActivity::class.java)
            val extras = Bundle()
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    private fun showOptionsMenu(savedSearch: SavedSearch,
                                anchor: View, index: Int,
                                cb: (Int, SavedSearch) -> Unit) {
        val contextThemeWrapper =
            ContextThemeWrapper(anchor.context, R.style.SavedSearchOptionMenu)
        val popup = PopupMenu(contextThemeWrapper, anchor)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.saved_search_item_popup, popup.menu)
        // Only the deleteSavedSearch item runs the callback and the delete tracking; returning
        // false reports the click as not handled.
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.deleteSavedSearch) {
                cb.invoke(index, savedSearch)
                ActivityTracker.getInstance(anchor.context).trackDeleteSavedSearch()
            }
            false
        }
        popup.show()
    }

    private fun loadLocations(savedSearch: SavedSearch) {
        // Each saved location detail becomes a Location2 that uses its title for two fields, with
        // an empty string and false in the last two; a null locations list saves an empty list,
        // which clears the recent locations.
        val locationsManager = RecentLocationsManager()
        val locations = ArrayList<Location2>()
        savedSearch.locations?.forEach { locationDetail ->
            val location2 = Location2(
                locationDetail.id,
                locationDetail.title,
                locationDetail.title,
                locationDetail.zoomLevel,
                locationDetail.latitude,
                locationDetail.longitude,
                "",
                false
            )
            locations.add(location2)
        }
        locationsManager.locations = locations
        locationsManager.saveLocations(locationsManager.locations)
    }


}
