/*
 * Mutable filter option with a string id and title, plus a selection flag that the filter adapter
 * toggles in place.
 */
package app.compound.filter

data class
StaticSelect(var id: String = "", var title: String = "", var isSelected: Boolean = false) {
}
