/*
 * Sets the label and click handler of a listing card's primary, secondary and delete action views
 * according to the listing's status, and sends each click to a ListingActionListener along with
 * the listing's id. The two bind functions map the same statuses to the same actions. They differ
 * in the listing type they take and in that the second one also shows or hides the FrameLayout
 * containers around the secondary and delete views. Views are looked up by id on every call and no
 * state is kept between calls, so each call rewrites only the views its branch touches. The last
 * function hands a listing fetch to ListingFetcher without any UI work.
 */
package app.listing3

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listing6.ListingDetailsQuery
import app.listing6.RelistListingMutation
import app.listing6.UserListingsQuery
import app.listings.ListingFetcher
import app.listings.TokenCallback

/**
 * Has no instance state; the functions are called through the companion as
 * ListingActionBinder.bindListingButtons(...) and so on.
 */
class ListingActionBinder {

    companion object {

        /**
         * Binds actions for a ListingDetailsQuery listing. Worked example: a listing whose status
         * equals ListingStatus.Live's value with isFeatured false gets primary "edit" calling
         * onEdit(id), a visible secondary "renew" calling onRenew(id), and delete calling
         * onDelete(id). Setting a new click listener replaces the previous one, so calling this
         * again on the same layout rebinds it cleanly. A view that a branch does not touch keeps
         * whatever text, listener or visibility it had before.
         */
        fun bindListingButtons(        context: Context,
            constraintLayout: ConstraintLayout,
            listing: ListingDetailsQuery.Listing2?,
            listingActionListener: ListingActionListener
        ){
            // An unknown status matches none of the branches below
            val status = ListingStatus.values().find { it.value == listing?.status } ?: ""
            // The subject is either a ListingStatus entry or the "" fallback, and the branches are
            // matched by equality, so the fallback always reaches the empty else.
            when (status) {

                // For a live listing, the featured flag decides whether editing is offered. A null
                // listing or a null flag counts as not featured.
                ListingStatus.Live -> {
                    // When featured, renew is the only primary action and the secondary view is
                    // hidden.
                    if(listing?.isFeatured == true){
                        constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.renew)
                        constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                            listingActionListener.onRenew(listing?.id)
                        }
                        constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE
                    }
                    else {
                        // When not featured, edit becomes the primary action and renew moves to
                        // the secondary view, which is made visible here because another branch
                        // may have hidden it.
                        constraintLayout.findViewById<TextView>(IdRes.primaryAction).text =
                            context.getString(StringRes.edit)
                        constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                            listingActionListener.onEdit(listing?.id)
                        }

                        constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.VISIBLE
                        constraintLayout.findViewById<TextView>(IdRes.secondaryAction).text = context.getString(StringRes.renew)
                        constraintLayout.findViewById<TextView>(IdRes.secondaryAction).setOnClickListener {
                            listingActionListener.onRenew(listing?.id)
                        }
                    }
                    // The delete handler is bound in both live cases. This branch does not change
                    // the delete view's visibility.
                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                // Pending, Rejected and Draft are bound identically: renew as primary, secondary
                // hidden, delete bound.
                ListingStatus.Pending -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }

                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE

                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                // Awaiting payment: the primary action leads to payment, and renew stays available
                // as the secondary action.
                ListingStatus.PendingPayment -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.completePayment)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        // Passes the owner's isInSpecialAddListingGroup flag together with the id.
                        // The flag is null when the listing has no user or the field is null.
                        listingActionListener.onStatusChanged(listing?.user?.isInSpecialAddListingGroup, listing?.id)
                    }

                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.VISIBLE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }

                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                // Awaiting photos: the primary action opens the details, with renew offered as the
                // secondary action.
                ListingStatus.PendingPhotos -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.viewDetails)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onViewDetails(listing?.id)
                    }

                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.VISIBLE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }

                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                ListingStatus.Rejected -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE

                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                // Expired listings get promote as their only action. Both the secondary and delete
                // views are hidden, and no delete handler is bound.
                ListingStatus.Expired -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.promote)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onPromote(listing?.id)
                    }
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE
                    // No branch in this function sets the delete view back to VISIBLE, so after
                    // this it stays hidden unless other code shows it.
                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).visibility = View.GONE
                }

                // All three deleted statuses share the expired behaviour: a single promote action,
                // with secondary and delete hidden.
                ListingStatus.Deleted, ListingStatus.UserDeleted, ListingStatus.AdminDeleted -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.promote)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onPromote(listing?.id)
                    }
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).visibility = View.GONE
                }

                // A draft can be renewed or deleted but has no secondary action.
                ListingStatus.Draft -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }

                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                else -> {}
            }
        }

        /**
         * Applies the same status-to-action mapping as bindListingButtons to a UserListingsQuery
         * listing. It also toggles secondaryActionContainer, and for the expired and deleted
         * statuses deleteActionContainer. Whenever the secondary view is shown or hidden, its
         * container is set to the same state so the hidden view leaves no empty frame.
         */
        fun bindListingDetailButtons(        context: Context,
            constraintLayout: ConstraintLayout,
            listing: UserListingsQuery.Listing2?,
            listingActionListener: ListingActionListener
        ){
            // An unknown status matches none of the branches below
            val status = ListingStatus.values().find { it.value == listing?.status } ?: ""
            // As above, a status with no matching ListingStatus entry falls through to the empty
            // else and leaves every view unchanged.
            when (status) {

                ListingStatus.Live -> {
                    if(listing?.isFeatured == true){
                        constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.renew)
                        // The container is hidden along with the secondary view, so both collapse
                        // for featured live listings.
                        constraintLayout.findViewById<FrameLayout>(IdRes.secondaryActionContainer).visibility = View.GONE
                        constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                            listingActionListener.onRenew(listing?.id)
                        }
                        constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE
                    }
                    else {
                        constraintLayout.findViewById<TextView>(IdRes.primaryAction).text =
                            context.getString(StringRes.edit)
                        constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                            listingActionListener.onEdit(listing?.id)
                        }

                        // The container must be visible for the secondary view inside it to show.
                        // Setting only the view's visibility would not be enough if an earlier
                        // call hid the container.
                        constraintLayout.findViewById<FrameLayout>(IdRes.secondaryActionContainer).visibility = View.VISIBLE
                        constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.VISIBLE
                        constraintLayout.findViewById<TextView>(IdRes.secondaryAction).text = context.getString(StringRes.renew)
                        constraintLayout.findViewById<TextView>(IdRes.secondaryAction).setOnClickListener {
                            listingActionListener.onRenew(listing?.id)
                        }
                    }
                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                ListingStatus.Pending -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }
                    // Pending, Rejected and Draft hide both the secondary container and the view,
                    // and keep delete bound.
                    constraintLayout.findViewById<FrameLayout>(IdRes.secondaryActionContainer).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE

                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                ListingStatus.PendingPayment -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.completePayment)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onStatusChanged(listing?.user?.isInSpecialAddListingGroup, listing?.id)
                    }

                    // The container and view are shown together for the payment-pending secondary
                    // renew action.
                    constraintLayout.findViewById<FrameLayout>(IdRes.secondaryActionContainer).visibility = View.VISIBLE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.VISIBLE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }

                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                ListingStatus.PendingPhotos -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.viewDetails)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onViewDetails(listing?.id)
                    }
                    // Photos-pending also shows the secondary container so that renew is visible.
                    constraintLayout.findViewById<FrameLayout>(IdRes.secondaryActionContainer).visibility = View.VISIBLE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.VISIBLE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }

                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                ListingStatus.Rejected -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }
                    constraintLayout.findViewById<FrameLayout>(IdRes.secondaryActionContainer).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE

                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                // Expired hides the delete container as well as the delete view. The other
                // branches in this function never make either one visible again.
                ListingStatus.Expired -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.promote)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onPromote(listing?.id)
                    }
                    constraintLayout.findViewById<FrameLayout>(IdRes.secondaryActionContainer).visibility = View.GONE
                    // The deleteActionContainer is only ever hidden, never shown, in the code
                    // here.
                    constraintLayout.findViewById<FrameLayout>(IdRes.deleteActionContainer).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).visibility = View.GONE
                }

                // The deleted statuses mirror Expired: only promote remains, and both action
                // containers are collapsed.
                ListingStatus.Deleted, ListingStatus.UserDeleted, ListingStatus.AdminDeleted -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.promote)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onPromote(listing?.id)
                    }
                    constraintLayout.findViewById<FrameLayout>(IdRes.secondaryActionContainer).visibility = View.GONE
                    constraintLayout.findViewById<FrameLayout>(IdRes.deleteActionContainer).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).visibility = View.GONE
                }

                // Draft behaves like Pending: renew plus delete, with the secondary container
                // hidden.
                ListingStatus.Draft -> {
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).text = context.getString(StringRes.renew)
                    constraintLayout.findViewById<TextView>(IdRes.primaryAction).setOnClickListener {
                        listingActionListener.onRenew(listing?.id)
                    }
                    constraintLayout.findViewById<FrameLayout>(IdRes.secondaryActionContainer).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.secondaryAction).visibility = View.GONE
                    constraintLayout.findViewById<TextView>(IdRes.deleteAction).setOnClickListener {
                        listingActionListener.onDelete(listing?.id)
                    }
                }

                else -> {}
            }
        }

        /**
         * The callback is declared with an in-projection, so a TokenCallback typed for
         * RelistListingData or any of its supertypes is accepted.
         */
        fun requestApolloListing(context: Context, id: Int, apolloClientListener: TokenCallback<in RelistListingMutation.RelistListingData>){
            // Forwards the context, id and callback unchanged. Results reach the caller only
            // through apolloClientListener.
            ListingFetcher.fetchListingSnapshot(context, id, apolloClientListener)
        }
    }
}
