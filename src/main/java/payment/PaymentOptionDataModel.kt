/*
 * Holds one payment choice; toString returns its title for display.
 */
package payment

data class PaymentOptionDataModel(
    val id: String,
    val title: String,
) {
    override fun toString(): String {
        return title
    }
}
