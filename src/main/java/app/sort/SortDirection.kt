package app.sort

/**
 * Two sort directions; the adapter sends a constant's name, "ASC" or "DESC".
 */
enum class SortDirection(s: String) { DESC("DESC"), ASC("ASC") }
