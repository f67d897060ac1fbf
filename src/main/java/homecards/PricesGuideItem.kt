/*
 * Describes one SectionItem card whose title and subtitle are read from string resources on each
 * access. Its link is the "neighborhood/" path, built by BaseUrlProvider from the context.
 */
package homecards

import android.content.Context

import com.quasavel.android.R

import app.urls.BaseUrlProvider
import ui.adapter.SectionItem

class PricesGuideItem(
    private val context: Context
) : SectionItem() {

    override val title: String
        get() = context.getString(R.string.prices_guide)

    override val subtitle: String?
        get() = context.getString(R.string.prices_guide_subtitle)

    override val iconRes: Int = R.drawable.ic_money_know

    override val url: String
        get() = BaseUrlProvider.buildUrl(context,"neighborhood/")

    override val isNew: Boolean = false
}
