/*
 * Lists the delete reasons, with Non meaning none chosen.
 */
package deletelisting

enum class DeleteReason {
    Sold,
    NotAnyMore,
    Others,
    Non
}
