/*
 * Receives the chosen strings together with the position in a main list.
 */
package app.callbacks2

interface StringListSelectionCallback {
    fun onItemsSelected(selectedItems: ArrayList<String>, mainListPosition: Int)
}
