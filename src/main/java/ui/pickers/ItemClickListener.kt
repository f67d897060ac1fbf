/*
 * Callback contract that receives the index of a clicked item, which may be null.
 */
package ui.pickers

interface ItemClickListener {
    fun onIndexClicked(index: Int?)
}
