/*
 * Receives the title and listings of a clicked property-type row.
 */
package projects

interface ItemClickListener {
    fun onItemSelected(title: String, propertiesListing: ArrayList<CompoundListing>)
}
