/*
 * Forwards a top sellers statistics request, with its count, sorting and page arguments and the
 * result callback, to the server configuration.
 */
package topsellers.data2

import android.content.Context
import app.compound.TopSellersQuery
import auth.ResponseCallback
import auth.ServerConfig

/**
 * Handles Apollo client initialization
 */
class ApolloRequestHelper {

    /**
     * Initialize Apollo client and fetch top sellers
     */
    fun initApolloClient(
        context: Context,
        topSellers: Int?,
        sorting: Int?,
        page: Int,
        apolloClientListener: ResponseCallback<TopSellersQuery.Data3>
    ) {
        // The two nullable arguments are passed on unchanged as first and second, and the page is
        // passed as third.
        ServerConfig.fetchStatistics(
            context = context,
            first = topSellers,
            second = sorting,
            third = page,
            apolloClientListener = apolloClientListener
        )
    }
}
