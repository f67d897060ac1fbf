/*
 * Contract for picking a destination after steps of a listing flow. Each method receives the
 * NavController, the current listing and an onEndRetched callback to run when no destination
 * applies.
 */
package listing.actions

import androidx.navigation.NavController
import app.models.LeadListing

interface NavigationHandler {
    fun navigateToSimilar(
        navController: NavController,
        currentListing: LeadListing,
        onEndRetched: () -> Unit
    )

    fun navigateToFinance(
        navController: NavController,
        currentListing: LeadListing,
        onEndRetched: () -> Unit
    )

    fun navigateFromContact(
        navController: NavController,
        currentListing: LeadListing,
        onEndRetched: () -> Unit
    )
}
