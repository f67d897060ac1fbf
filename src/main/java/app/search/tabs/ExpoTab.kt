package app.search.tabs

import android.content.Context
import app.urls.BaseUrlProvider
import com.quasavel.android.R
import ui.adapter.SectionItem

/**
 * Highlighted search tab for the online expo. The path has no trailing slash.
 */
class ExpoTab(private val context: Context) : SectionItem() {

    override fun getIconRes() = R.drawable.ic_expo_search

    override fun getSubtitle() = context.getString(R.string.book_exclusive_offers)

    override fun getTitle() = context.getString(R.string.online_expo)

    override fun getUrl() = BaseUrlProvider
        .buildUrl(context, "expo")

    override fun isHighlighted() = true
}
