package filter.nav

import android.content.Context
import com.quasavel.android.R

/**
 * Labels of the sort modes offered on the filter screen. The position of a label is its mode, as
 * SearchCriteriaViewModel.applySearchMode maps it.
 */
class SortRepository {

    fun getSortLabels(context: Context): List<String> =
        context.resources.getStringArray(R.array.search_sort_labels).toList()
}
