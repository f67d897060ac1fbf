/*
 * Describes one SectionItem card whose title and subtitle are read from string resources on each
 * access. Its link is the "ask-neighbors/" path, built by BaseUrlProvider from the context.
 */
package homecards

import android.content.Context

import com.quasavel.android.R

import app.urls.BaseUrlProvider
import ui.adapter.SectionItem

class AskNeighborsItem(
    private val context: Context
) : SectionItem() {

    override val title: String
        get() = context.getString(R.string.ask_the_neighbors)

    override val subtitle: String?
        get() = context.getString(R.string.ask_the_neighbors_subtitle)

    override val iconRes: Int = R.drawable.ic_ask_neighbors_know

    override val url: String
        get() = BaseUrlProvider.buildUrl(context,"ask-neighbors/")

    override val isNew: Boolean = false
}
