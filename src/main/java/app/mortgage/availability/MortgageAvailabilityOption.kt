/*
 * Value for one choice; data-class equality on id and title lets the dialog locate the stored
 * choice.
 */
package app.mortgage.availability

data class MortgageAvailabilityOption(
    val id: Int?,
    val title: String?
)
