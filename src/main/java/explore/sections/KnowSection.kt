/*
 * Describes an explore-screen list section laid out as a two-column grid. It has no title and uses
 * the know string as its subtitle, and it returns the same list instance it was given.
 */
package explore.sections

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import ui.adapter.ListSection
import ui.adapter.SectionItem

data class KnowSection(
    private val context: Context,
    private val itemsList: ArrayList<SectionItem>
) : ListSection() {

    override fun getViewType(): Int = R.layout.explore_know_item

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }

    override fun getItems(): ArrayList<SectionItem> {
        return itemsList
    }

    /**
     * Returns null, so this section supplies only a subtitle and never a title.
     */
    override fun getTitle(): String? {
        return null
    }

    override fun getSubTitle(): String {
        return context.getString(R.string.know)
    }
}
