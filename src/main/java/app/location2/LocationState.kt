/*
 * A mutable selection holder whose equality compares only id, ignoring location and selected.
 */
package app.location2

class LocationState(
	var id: Int = -1, var location: Location2? = null,
	var selected: Boolean = false
) {
	override fun equals(other: Any?): Boolean {
		val state = other as? LocationState
		return state != null && state.id == id
	}
}
