package networking

import com.apollographql.apollo.api.Operation as Operation2

/**
 * When a response has items, onToken receives the selected item's value instead of onSuccess.
 */
interface OperationCallback<T : Operation2.Data> {

    fun onSuccess(data: T)
    fun onError(message: String?)

    fun onToken(token: String?)
}
