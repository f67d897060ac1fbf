/*
 * Value type for a mortgage option, holding an index, a string id and a title.
 */
package app.mortgage

data class MortgageOption(
    val index: Int,
    val id: String,
    val title: String
)
