/*
 * Receives OperationExecutor's outcome: data, a GraphQL error message, or a failure message.
 */
package app.listings

import i.k_2

interface TokenCallback<T : k_2.b_2> {
    fun onToken(token: String?)
    fun onSuccess(data: T)
    fun onFailure(message: String?)
}
