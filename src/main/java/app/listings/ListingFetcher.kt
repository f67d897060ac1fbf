/*
 * Provides static helpers that each build one listing query or mutation from their arguments and
 * pass it, with the caller's TokenCallback and the Context, to
 * OperationExecutor.getInstance().execute. No helper returns anything, so results reach the caller
 * only through the callback. The class holds no state, so the helpers can be called in any order.
 * The operation each helper runs is set by its builder, not by its name, and the callback's type
 * parameter shows which operation that is.
 */
package app.listings

import android.content.Context
import app.listing3.ListingStatus
import app.listing6.DeductCreditMutation
import app.listing6.DeductVallaToCreditMutation
import app.listing6.DeleteListingMutation
import app.listing6.MisaLorQuery
import app.listing6.ListingDetailsQuery
import app.listing6.ListingRulesQuery
import app.listing6.ListingStatisticsQuery
import app.listing6.ListingsResponse
import app.listing6.RelistListingMutation
import app.listing6.UserListingsQuery
import app.listing.GetSpecialAddListingFeaturesQuery
import ui.ListingSorting as Sorting

class ListingFetcher {

    /**
     * The helpers live on the companion object, so callers use ListingFetcher.fetchX without
     * creating an instance. The class itself declares nothing else.
     */
    companion object {
        /**
         * Runs DeductVallaToCreditMutation for this listing id and depth-product type.
         */
        fun fetchListingByIdAndType(
            context: Context,
            listingId: Int,
            type: Int,
            apolloClientListener: TokenCallback<in DeductVallaToCreditMutation.DeductVallaToCreditData>
        ) {
            OperationExecutor.getInstance().execute(
                context,
                DeductVallaToCreditMutation.builder().setId(listingId)
                    .setType(type).build(), apolloClientListener
            )
        }

        /**
         * Runs DeductCreditMutation, which is a mutation and not a fetch, for the listing id. The
         * callback receives DeductCreditData.
         */
        fun fetchListingById(
            context: Context,
            listingId: Int,
            apolloClientListener: TokenCallback<in DeductCreditMutation.DeductCreditData>
        ) {
            OperationExecutor.getInstance().execute(
                context,
                DeductCreditMutation.builder().setListingId(listingId)
                    .build(), apolloClientListener
            )
        }

        /**
         * Runs DeleteListingMutation. finalPrice, sourceOfSale and otherReason go to the builder
         * exactly as given, nulls included, and nothing is checked here.
         */
        fun fetchListingWithOptions(
            context: Context,
            id: Int,
            finalPrice: Int?,
            sourceOfSale: String?,
            otherReason: String?,
            apolloClientListener: TokenCallback<in DeleteListingMutation.DeleteListingData>
        ) {
            OperationExecutor.getInstance().execute(
                context, DeleteListingMutation.builder()
                    .setId(id)
                    .setFinalPrice(finalPrice)
                    .setSourceOfSale(sourceOfSale)
                    .setOtherReason(otherReason)
                    .build(), apolloClientListener
            )
        }

        /**
         * Runs MisaLorQuery for the listing id.
         */
        fun fetchListingSummary(
            context: Context, listingId: Int, apolloClientListener: TokenCallback<in MisaLorQuery.MisaLorData>
        ) {
            OperationExecutor.getInstance().execute(
                context,
                MisaLorQuery.builder().setListing(listingId).build(),
                apolloClientListener
            )
        }

        /**
         * Runs ListingDetailsQuery with the id. The callback is typed to that query's Data3
         * result.
         */
        fun fetchListingPreview(
            context: Context, id: Int, apolloClientListener: TokenCallback<in ListingDetailsQuery.Data3>
        ) {
            OperationExecutor.getInstance().execute(
                context,
                ListingDetailsQuery.builder().setId(id).build(),
                apolloClientListener
            )
        }

        /**
         * Runs ListingRulesQuery, not GetSpecialAddListingFeaturesQuery.
         */
        fun fetchListingFeatures(
            context: Context, listingId: Int, apolloClientListener: TokenCallback<in ListingRulesQuery.ListingRulesData>
        ) {
            OperationExecutor.getInstance().execute(
                context,
                ListingRulesQuery.builder().setListingId(listingId).build(),
                apolloClientListener
            )
        }

        /**
         * Runs ListingStatisticsQuery with the id and delivers its Data3 to the callback.
         */
        fun fetchListingStats(
            context: Context, id: Int, apolloClientListener: TokenCallback<in ListingStatisticsQuery.Data3>
        ) {
            OperationExecutor.getInstance().execute(
                context,
                ListingStatisticsQuery.builder().setId(id).build(),
                apolloClientListener
            )
        }

        /**
         * Runs GetSpecialAddListingFeaturesQuery with the id and a locale string.
         */
        fun fetchListingByLocale(
            context: Context, id: Int, local: String, apolloClientListener: TokenCallback<in GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData>
        ) {
            OperationExecutor.getInstance().execute(
                context,
                GetSpecialAddListingFeaturesQuery.builder().setListingId(id).setLocal(local).build(),
                apolloClientListener
            )
        }

        /**
         * Builds UserListingsQuery step by step, because sorting and keyword are optional while
         * status and page are always sent.
         */
        fun fetchUserListings(
            context: Context, status: ListingStatus, sort: String, direction: String,
            page: Int, keyword: String?, apolloClientListener: TokenCallback<in UserListingsQuery.Data3>
        ) {

            val userListingsQueryBuilder = UserListingsQuery.builder()
            // Sorting is attached only when both strings are non-empty. For example, sort "price"
            // with direction "" sends no sorting at all, not half of one.
            if(sort.isNotEmpty() && direction.isNotEmpty()) userListingsQueryBuilder.setSorting(
                Sorting.builder()
                    .sort(sort)
                    .direction(direction)
                    .build()
            )
            // A null or empty keyword is left off the query instead of being sent as an empty
            // filter.
            if(!keyword.isNullOrEmpty()) userListingsQueryBuilder.setKeyword(keyword)

            // status is sent as its value property, and page is passed through without any bounds
            // check.
            OperationExecutor.getInstance().execute(
                context,
                userListingsQueryBuilder.setStatus(status.value)
                    .setPage(page)
                    .build(), apolloClientListener
            )
        }

        /**
         * Builds ListingsResponse with no parameters, so the request depends only on the builder's
         * defaults.
         */
        fun fetchAllListings(context: Context, apolloClientListener: TokenCallback<in ListingsResponse.Summary>) {
            OperationExecutor.getInstance().execute(
                context,
                ListingsResponse.builder().build(), apolloClientListener
            )
        }

        /**
         * Runs RelistListingMutation for the id. The callback receives RelistListingData.
         */
        fun fetchListingSnapshot(context: Context, id: Int, apolloClientListener: TokenCallback<in RelistListingMutation.RelistListingData>){
            OperationExecutor.getInstance().execute(
                context,
                RelistListingMutation.builder().setId(id)
                    .setId(id)
                    .build(), apolloClientListener
            )
        }
    }
}
