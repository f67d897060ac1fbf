/*
 * Describes one SectionItem card whose title and subtitle are read from string resources on each
 * access. Its link is built by BaseUrlProvider from a path with a fixed city segment and a tab
 * query parameter.
 */
package homecards

import android.content.Context

import com.quasavel.android.R

import app.urls.BaseUrlProvider
import ui.adapter.SectionItem

class TopAgentsItem(
    private val context: Context
) : SectionItem() {

    override val title: String
        get() = context.getString(R.string.top_agents)

    override val subtitle: String?
        get() = context.getString(R.string.top_agents_subtitle)

    override val iconRes: Int = R.drawable.ic_agent_know

    override val url: String
        get() = BaseUrlProvider.buildUrl(context,"agents/cairo?tab=agents")

    override val isNew: Boolean = false
}
