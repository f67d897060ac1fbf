/*
 * Runs a GraphQL query or mutation asynchronously and sends its outcome to a ResponseCallback.
 * executeOperation picks the Apollo call by operation type, building a new client each time, and
 * enqueues one of two handlers that behave alike. Transport failures go to onError, responses
 * without GraphQL errors go to onSuccess, and responses with errors go to onSuccessWithToken. The
 * single shared instance is reached through getInstance.
 */
package auth

import android.content.Context
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class QueryExecutor {
    /**
     * Nothing in this class changes this value, so both handlers report the message of the error
     * at index 0.
     */
    private var itemIndex = 0

    private val config = ApiClientFactory.instance

    fun <T : Operation.Data, V : Operation.Variables> executeOperation(
        context: Context, operation: Operation<T, T, V>,
        callback: ResponseCallback<T>
    ): ApolloCall<T>? {

        // Returns the enqueued call so the caller can cancel it. An operation that is neither a
        // Query nor a Mutation is not sent and gives null.
        return when (operation) {
            is Query<*, *, *> -> {
                config.createApolloClient(context).query(operation as Query<T, T, V>)
                    .also { it.enqueue(QueryResponseHandler(callback, this)) }
            }
            is Mutation<*, *, *> -> {
                config.createApolloClient(context).mutate(operation as Mutation<T, T, V>)
                    .also { it.enqueue(MutationResponseHandler(callback, this)) }
            }
            else -> { // else branch is mandatory
                null
            }
        }
    }

    class QueryResponseHandler<T : Operation.Data>(
        private val callback: ResponseCallback<T>,
        private val executor: QueryExecutor
    ) : ApolloCall.Callback<T>() {

        override fun onFailure(e: ApolloException) {
            callback.onError(e.message)
        }

        override fun onResponse(response: Response<T>) {

            val listings = response.errors

            // A null or empty error list counts as success. Otherwise the data goes out together
            // with the selected error's message.
            if (listings.isNullOrEmpty())
                callback.onSuccess(response.data as T)
            else
                callback.onSuccessWithToken(response.data as T, response.errors?.get(executor.itemIndex)?.message)
        }
    }

    class MutationResponseHandler<T : Operation.Data>(
        private val callback: ResponseCallback<T>,
        private val executor: QueryExecutor
    ) : ApolloCall.Callback<T>() {

        override fun onFailure(e: ApolloException) {
            callback.onError(e.message)
        }

        override fun onResponse(response: Response<T>) {

            val listings = response.errors

            if (listings.isNullOrEmpty())
                callback.onSuccess(response.data as T)
            else
                callback.onSuccessWithToken(response.data as T, response.errors?.get(executor.itemIndex)?.message)
        }
    }


    companion object {
        private val instance = QueryExecutor()

        /**
         * Typed as nullable, but it always returns the same non-null instance.
         */
        fun getInstance(): QueryExecutor? {
            return instance
        }
    }

}
