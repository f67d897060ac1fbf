/*
 * Pairs a floor title with its id; toString returns the title for display.
 */
package addlisting.floors

data class FloorDataModel(val title: String, val id: String) {
    override fun toString(): String {
        return title
    }
}
