/*
 * Contract for one list section: its view type, its own layout manager, its items, a nullable
 * title and a non-null subtitle.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class ListSection {
    public abstract fun getViewType(): Int
    public abstract fun getLayoutManager(): RecyclerView.LayoutManager
    public abstract fun getItems(): ArrayList<SectionItem>
    public abstract fun getTitle(): String?
    public abstract fun getSubTitle(): String
}
