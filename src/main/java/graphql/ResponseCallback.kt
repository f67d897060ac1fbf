package graphql

import com.apollographql.apollo.api.Operation

/**
 * The outcome of an operation run by AuthQueryExecutor. onSuccessWithToken is called instead of
 * onSuccess when the response carries GraphQL errors, with the first error's message.
 */
interface ResponseCallback<T : Operation.Data> {

    fun onSuccess(response: T)

    fun onSuccessWithToken(response: T, authToken: String)

    fun onError(error: String)
}
