package networking

import operation.Operation2

/**
 * When a response has items, onToken receives the selected item's value instead of onSuccess.
 */
interface OperationCallback<T : Operation2.Data3> {

    fun onSuccess(data: T)
    fun onError(message: String?)

    fun onToken(token: String?)
}
