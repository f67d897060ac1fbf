/*
 * Describes the compounds search tab, marked new, with its icon, localized texts and a URL built
 * from the compounds/ path.
 */
package app.search.tabs

import android.content.Context
import app.urls.BaseUrlProvider
import com.quasavel.android.R
import ui.adapter.SectionItem

class CompoundsTab(private val context: Context) : SectionItem() {

    override val iconRes get() = R.drawable.ic_compounds_search

    override val subtitle get() = context.getString(R.string.compare_features_and_prices)

    override val title get() = context.getString(R.string.compounds)

    /**
     * Because these are getters, the URL and strings are rebuilt on every read rather than stored.
     */
    override val url get() =
        BaseUrlProvider.buildUrl(context, "compounds/")

    override val isNew get() = true
}
