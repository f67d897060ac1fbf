/*
 * Runs a GraphQL query or mutation asynchronously and turns Apollo's result into TokenCallback
 * calls. Each execute builds a fresh client through ClientFactory and enqueues the call with a
 * callback adapter that keeps a reference back to this singleton to read index. Transport failures
 * go to onFailure, responses with GraphQL errors go to onToken with one error's message, and
 * responses without errors go to onSuccess.
 */
package app.listings

import android.content.Context
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.api.Response

class OperationExecutor {
    /**
     * Position in the errors list whose message is reported; it starts at 0 and nothing here
     * changes it.
     */
    private   var index = 0
    companion object {
        private val instance = OperationExecutor()
        fun getInstance() = instance
    }

    private val clientFactory = ClientFactory.getInstance()

    fun <T : Operation.Data, V : Operation.Variables> execute(context: Context, operation: Operation<T, T, V>,
                                           callback: TokenCallback<in T>) {
        // An operation that is neither a query nor a mutation is dropped, and the callback is never invoked.
        when (operation) {
            is Query<*, *, *> -> {
                clientFactory.createApiClient(context).query(operation as Query<T, T, V>).enqueue(QueryCallback(callback, this))
            }
            is Mutation<*, *, *> -> {
                clientFactory.createApiClient(context).mutate(operation as Mutation<T, T, V>).enqueue(MutationCallback(callback, this))
            }
        }
    }

    /**
     * Adapts Apollo's query callback to TokenCallback, using the executor's index to pick the
     * reported error.
     */
    private class QueryCallback<T>(
        private val callback: TokenCallback<in T>,
        private val outerClass: OperationExecutor,
    ) : ApolloCall.Callback<T>() {

        /**
         * Apollo-level failures such as network errors land here; e.message may be null.
         */
        override fun onFailure(e: ApolloException) {
            callback.onFailure(e.message)
        }

        override fun onResponse(response: Response<T>) {
            // A null or empty errors list counts as success. data is then cast to T without a check.
            if (response.errors.isNullOrEmpty()) {
                callback.onSuccess(response.data as T)
            } else {
                // Otherwise onToken gets the message of entry 0, which may be null.
                val listResult = response.errors?.get(outerClass.index)?.message
                callback.onToken(listResult)
            }
        }
    }

    /**
     * Mirrors QueryCallback for mutations.
     */
    private class MutationCallback<T>(
        private val callback: TokenCallback<in T>,
        private val outerClass: OperationExecutor,
    ) : ApolloCall.Callback<T>() {

        override fun onFailure(e: ApolloException) {
            callback.onFailure(e.message)
        }

        override fun onResponse(response: Response<T>) {
            if (response.errors.isNullOrEmpty()) {
                callback.onSuccess(response.data as T)
            } else {
                // With index 0, errors [A, B] give A's message to onToken, and B is dropped.
                val listResult = response.errors?.get(outerClass.index)?.message
                callback.onToken(listResult)
            }
        }
    }
}
