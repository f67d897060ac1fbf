/*
 * Describes one SectionItem card whose title and subtitle are read from string resources on each
 * access. Its link is a single stored address.
 */
package homecards

import android.content.Context

import com.quasavel.android.R

import ui.adapter.SectionItem

class RealEstateIndexItem(
    private val context: Context
) : SectionItem() {

    override val title: String
        get() = context.getString(R.string.real_estate_index)

    override val subtitle: String?
        get() = context.getString(R.string.real_estate_index_subtitle)

    override val iconRes: Int = R.drawable.ic_real_estate_index

    /**
     * Unlike the other cards, this is not a getter, so the address is the same for every language.
     */
    override val url: String = "https://index.propertyportal.example"

    override val isNew: Boolean = false
}
