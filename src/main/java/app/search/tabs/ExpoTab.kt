/*
 * Describes the online expo search tab, marked new, with its icon, localized title and subtitle,
 * and a URL built from the expo path.
 */
package app.search.tabs

import android.content.Context
import app.urls.BaseUrlProvider
import com.quasavel.android.R
import ui.adapter.SectionItem

class ExpoTab(private val context: Context) : SectionItem() {

    override val iconRes get() = R.drawable.ic_expo_search

    override val subtitle get() = context.getString(R.string.book_exclusive_offers)

    override val title get() = context.getString(R.string.online_expo)

    override val url get() = BaseUrlProvider
        .buildUrl(context, "expo")

    override val isNew get() = true
}
