/*
 * Describes the properties search tab, not marked new, whose URL is built from the base provider
 * with a null path.
 */
package app.search.tabs

import android.content.Context
import app.urls.BaseUrlProvider
import com.quasavel.android.R
import ui.adapter.SectionItem

class PropertiesTab(private val context: Context) : SectionItem() {

    override val iconRes get() = R.drawable.ic_listing_search

    override val subtitle get() = context.getString(R.string.properties_subtitle)

    override val title get() = context.getString(R.string.properties)

    override val url get() = BaseUrlProvider
        .buildUrl(context, null)

    override val isNew get() = false
}
