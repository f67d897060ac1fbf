/*
 * Checkbox states for filter locations, stored as strings in CompoundSearchModel.status.
 */
package app.compound.filter

enum class SelectionState(val key: String) {
    SELECTED("SELECTED"),
    NOT_SELECTED("NOT_SELECTED"),
    PARTIAL("PARTIAL")
}
