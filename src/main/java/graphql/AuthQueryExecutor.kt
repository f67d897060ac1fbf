package graphql

import android.content.Context
import com.apollographql.apollo.ApolloCall
import auth.QueryExecutor
import com.apollographql.apollo.api.Operation

/**
 * Runs queries and mutations through the shared QueryExecutor, reporting to a ResponseCallback
 * that takes its token and error message as non-null strings (empty when there is none).
 */
class AuthQueryExecutor private constructor() {

    fun <T : Operation.Data, V : Operation.Variables> execute(
        context: Context,
        operation: Operation<T, T, V>,
        callback: ResponseCallback<T>
    ): ApolloCall<T>? {
        return QueryExecutor.getInstance()?.executeOperation(context, operation, object : auth.ResponseCallback<T> {
            override fun onSuccess(data: T) {
                callback.onSuccess(data)
            }

            override fun onSuccessWithToken(data: T, token: String?) {
                callback.onSuccessWithToken(data, token.orEmpty())
            }

            override fun onError(message: String?) {
                callback.onError(message.orEmpty())
            }
        })
    }

    companion object {
        private val instance = AuthQueryExecutor()

        fun getInstance(): AuthQueryExecutor {
            return instance
        }
    }
}
