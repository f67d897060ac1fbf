package auth

import com.apollographql.apollo.api.Operation

interface ResponseCallback<T : Operation.Data> {

    fun onSuccess(data: T)

    /**
     * Called instead of onSuccess when the response's list is non-empty. The token may be null.
     */
    fun onSuccessWithToken(data: T, token: String?)

    fun onError(message: String?)
}
