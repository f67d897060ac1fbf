/*
 * String-keyed result kinds; only LISTING is defined here.
 */
package app.listings.card

enum class ResultKind(val key: String) {
    LISTING("LISTING")
}
