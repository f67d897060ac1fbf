/*
 * Two-state flag selecting the free or paid payment confirmation behaviour.
 */
package app.listing.payment

import java.io.Serializable

sealed class ListingPaymentStatus : Serializable {
    object Free : ListingPaymentStatus()
    object Paid : ListingPaymentStatus()
}
