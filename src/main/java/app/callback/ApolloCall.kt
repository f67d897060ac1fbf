package app.callback

import com.apollographql.apollo.exception.ApolloException
import error.AppException
import operation.GraphResponse

/**
 * One GraphQL request of Retrofit2, as a Callback2: enqueue starts it with a
 * Callback2.ResponseCallback and cancel stops it. Results arrive on Apollo's dispatcher thread,
 * not on the main thread.
 */
class ApolloCall<T> internal constructor(private val call: com.apollographql.apollo.ApolloCall<T>) :
    Callback2<T> {

    override fun enqueue(callback: Callback2.ResponseCallback) {
        call.enqueue(object : com.apollographql.apollo.ApolloCall.Callback<T>() {
            override fun onResponse(response: com.apollographql.apollo.api.Response<T>) {
                callback.onResponse(GraphResponse(response))
            }

            override fun onFailure(e: ApolloException) {
                callback.onFailure(AppException(e.message.orEmpty(), e))
            }
        })
    }

    /**
     * A cancelled call delivers nothing more.
     */
    override fun cancel() {
        call.cancel()
    }
}
