/*
 * Describes one SectionItem card whose title and subtitle are read from string resources on each
 * access. Its link comes from BaseUrlProvider with null passed as the path argument.
 */
package homecards

import android.content.Context

import com.quasavel.android.R

import app.urls.BaseUrlProvider
import ui.adapter.SectionItem

class ValuationsItem(
    private val context: Context
) : SectionItem() {

    override val title: String
        get() = context.getString(R.string.valuations)

    override val subtitle: String?
        get() = context.getString(R.string.valuations_subtitle)

    override val iconRes: Int = R.drawable.ic_evaluate_property_orange

    override val url: String
        get() = BaseUrlProvider.buildUrl(context,null)

    override val isNew: Boolean = false
}
