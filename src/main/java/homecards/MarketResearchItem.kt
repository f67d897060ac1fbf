/*
 * Describes one SectionItem card whose title, subtitle and link all come from string resources on
 * each access. This lets the link vary with the resource configuration, just as the texts do.
 */
package homecards

import android.content.Context

import com.quasavel.android.R

import ui.adapter.SectionItem

class MarketResearchItem(
    private val context: Context
) : SectionItem() {

    override val title: String
        get() = context.getString(R.string.market_research)

    override val subtitle: String?
        get() = context.getString(R.string.market_research_subtitle)

    override val iconRes: Int = R.drawable.ic_market_research_orange

    override val url: String
        get() = context.getString(R.string.market_research_url)

    override val isNew: Boolean = false
}
