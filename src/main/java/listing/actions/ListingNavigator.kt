/*
 * Chooses the next screen after the contact, finance and similar-listings steps of a listing's
 * lead flow. The choice depends on feature flags, the Egypt check in user preferences and fields
 * of the current listing. The three private checks are tried in a fixed order, and the first one
 * that matches decides the destination. When none matches, the caller's onEndRetched callback runs
 * instead of any navigation.
 */
package listing.actions

import android.content.Context
import androidx.navigation.NavController
import app.models.LeadListing
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import app.features.FeatureFlag
import app.features.FeatureManager

class ListingNavigator : NavigationHandler {

    /**
     * True only when the getFinanced flag is on, the Egypt check passes and the listing's section
     * id equals 1. A null listing or section fails the last test.
     */
    private fun isFinanced(context: Context, currentListing: LeadListing): Boolean {
        val listing = currentListing.listing
        return FeatureManager.getInstance(context)
            .isFeatureEnabled(FeatureFlag.getFinanced) &&
                UserPreferences.getInstance().isEgypt(context) &&
                listing?.section?.id == 1
    }

    /**
     * Requires the similarListings flag to be on and hasSimilarListings to be exactly true. A null
     * listing or a null field counts as false.
     */
    private fun hasSimilarListings(context: Context, currentListing: LeadListing): Boolean {
        return FeatureManager.getInstance(context)
            .isFeatureEnabled(FeatureFlag.similarListings) && currentListing.listing?.hasSimilarListings == true
    }

    /**
     * Returns only the Egypt country check from UserPreferences.
     */
    private fun isUserLoggedIn(context: Context): Boolean {
        return UserPreferences.getInstance().isEgypt(context)
    }

    override fun navigateToSimilar(
        navController: NavController,
        currentListing: LeadListing,
        onEndRetched: () -> Unit
    ) {
        // Uses the navController's own context for the flag and preference lookups.
        if (hasSimilarListings(context = navController.context, currentListing)) {
            navController.navigate(R.id.action_topSellersFragment_to_similarListingsFragment)
        } else {
            onEndRetched.invoke()
        }
    }

    override fun navigateToFinance(
        navController: NavController,
        currentListing: LeadListing,
        onEndRetched: () -> Unit
    ) {
        // The first match wins, so the Egypt check comes before similar listings. For example, an
        // Egypt user whose listing has similar listings still goes to top sellers.
        when {
            isUserLoggedIn(context = navController.context) -> {
                navController.navigate(R.id.action_getFinanceFragment_to_topSellersFragment)
            }

            hasSimilarListings(context = navController.context, currentListing) -> {
                navController.navigate(R.id.action_getFinanceFragment_to_similarListingsFragment)
            }

            else -> {
                onEndRetched.invoke()
            }
        }
    }

    override fun navigateFromContact(
        navController: NavController,
        currentListing: LeadListing,
        onEndRetched: () -> Unit
    ) {
        // Branches are tried in order: finance, then top sellers, then similar listings, then the
        // callback. Because isFinanced also needs the Egypt check, a non-Egypt user can only reach
        // similar listings or onEndRetched.
        when {
            isFinanced(navController.context, currentListing) -> {
                navController.navigate(
                    R.id.action_contactTheSellerFragment_to_getFinanceFragment
                )
            }

            isUserLoggedIn(context = navController.context) -> {
                navController.navigate(
                    R.id.action_contactTheSellerFragment_to_topSellersFragment
                )
            }

            hasSimilarListings(context = navController.context, currentListing) -> {
                navController.navigate(
                    R.id.action_contactTheSellerFragment_to_similarListingsFragment
                )
            }

            else -> {
                onEndRetched.invoke()
            }
        }
    }
}
