/*
 * Describes the mortgage search tab, not marked new, with its icon and localized texts. It takes
 * its URL from the constructor instead of building one.
 */
package app.search.tabs

import android.content.Context
import com.quasavel.android.R
import ui.adapter.SectionItem

class MortgageTab(private val context: Context, private var searchUrl: String?) : SectionItem() {

    override val iconRes get() = R.drawable.ic_money

    override val subtitle get() = context.getString(R.string.mortgage_search_explore)

    override val title get() = context.getString(R.string.mortgage_home)

    /**
     * A null searchUrl is reported as an empty string, so url is never null.
     */
    override val url get() = searchUrl ?: ""

    override val isNew get() = false
}
