/*
 * Builds the four sort options, each with a SortOption key and a localized title. They are added
 * in a fixed order: price ascending, price descending, area ascending, area descending.
 */
package app.compounds.sort

import android.content.Context
import com.quasavel.android.R

class SortItemProvider : SortItemSource {

    private val items = ArrayList<SortSelect>()

    /**
     * The list is a field and is never cleared, so a second call on the same provider appends four
     * more entries and returns that same list, now holding eight.
     */
    override fun getSortItems(context: Context): ArrayList<SortSelect> {
        items.add(
            SortSelect(
                id = SortOption.PriceLowToHigh.key,
                title = context.getString(R.string.starting_price_low_high),
                isSelected = false
            )
        )
        items.add(
            SortSelect(
                id = SortOption.PriceHighToLow.key,
                title = context.getString(R.string.starting_price_high_low),
                isSelected = false
            )
        )
        items.add(
            SortSelect(
                id = SortOption.AreaLowToHigh.key,
                title = context.getString(R.string.meter_price_low_high),
                isSelected = false
            )
        )
        items.add(
            SortSelect(
                id = SortOption.AreaHighToLow.key,
                title = context.getString(R.string.meter_price_high_low),
                isSelected = false
            )
        )
        return items
    }

}
