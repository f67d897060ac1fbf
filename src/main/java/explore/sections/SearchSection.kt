/*
 * Describes an explore-screen list section that shows the given items in a grid. It has no title
 * and uses the search string as its subtitle, and it returns the same list instance it was built
 * with.
 */
package explore.sections

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import ui.adapter.ListSection
import ui.adapter.SectionItem

data class SearchSection(
    private val context: Context,
    private val itemsList: ArrayList<SectionItem>
) : ListSection() {

    /**
     * The grid's column count, fixed at two and passed to each new GridLayoutManager.
     */
    private val spanCount = 2

    override fun getViewType(): Int = R.layout.explore_search_item

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, spanCount)
    }

    override fun getItems(): ArrayList<SectionItem> {
        return itemsList
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSubTitle(): String {
        return context.getString(R.string.search)
    }

}
