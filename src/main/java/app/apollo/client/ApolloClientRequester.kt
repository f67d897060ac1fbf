/*
 * Asks ServerConfig to fetch the default price-filter query with the application context, and
 * hands the result to the caller's callback.
 */
package app.apollo.client

import app.compound.PriceFilterQuery
import auth.ResponseCallback
import auth.ServerConfig
import com.quasavel.application.QuasavelApplication

class ApolloClientRequester {
    fun requestApolloClient(apolloClientCallback: ResponseCallback<PriceFilterQuery.PriceFilterData>) {
        ServerConfig.fetchDefaultQuery(
            QuasavelApplication.getAppContext(),
            apolloClientCallback
        )
    }
}
