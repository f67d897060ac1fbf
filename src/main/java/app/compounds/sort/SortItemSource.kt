/*
 * Supplies the sort options to display, using a Context to resolve their titles.
 */
package app.compounds.sort

import android.content.Context

interface SortItemSource {
    fun getSortItems(context: Context): ArrayList<SortSelect>
}
