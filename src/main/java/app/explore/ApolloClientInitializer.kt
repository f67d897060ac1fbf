/*
 * Runs a MortgageUrlQuery through the shared QueryExecutor, so the caller's ResponseCallback
 * receives the query's Data3 result.
 */
package app.explore

import android.content.Context
import app.compound.MortgageUrlQuery
import auth.QueryExecutor
import auth.ResponseCallback

class ApolloClientInitializer : ClientInitializer {
    override fun initialize(
        context: Context,
        apolloClientListener: ResponseCallback<MortgageUrlQuery.Data3>
    ) {
        // If getInstance() returns null, the safe call skips the query and the listener is never
        // called.
        QueryExecutor.getInstance()
            ?.executeOperation(
                context,
                MortgageUrlQuery.builder().build(),
                apolloClientListener
            )
    }
}
