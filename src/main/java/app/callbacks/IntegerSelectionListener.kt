/*
 * Callbacks for selecting or clearing an integer; both accept null.
 */
package app.callbacks

interface IntegerSelectionListener {
    fun onSelected(value: Int?)
    fun onCleared(value: Int?)
}
