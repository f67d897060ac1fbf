/*
 * Three modes of the listing flow: add, add as draft, and edit.
 */
package app.listing4

enum class ListingMode {
    ADD,
    ADD_DRAFT,
    Edit
}
