/*
 * Nullable id and title of one option, compared by both as a data class.
 */
package app.mortgage2

data class MortgageOption(
    val id: Int? = 0,
    val title: String? = ""
)
