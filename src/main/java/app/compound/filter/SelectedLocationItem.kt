/*
 * Mutable holder for one location option: numeric id, title and selection flag.
 */
package app.compound.filter

data class SelectedLocationItem(var id: Int = 0, var title: String? = "", var isSelected: Boolean = false)
