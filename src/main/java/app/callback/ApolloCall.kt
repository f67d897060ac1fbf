package app.callback

import com.apollographql.apollo.exception.ApolloException
import error.AppException
import com.apollographql.apollo.api.Response
import operation.GraphResponse

/**
 * One GraphQL request. b starts it with a Callback, enqueue with a Callback2.ResponseCallback.
 * Results arrive on Apollo's dispatcher thread, not on the main thread.
 */
class ApolloCall<T> internal constructor(private val call: com.apollographql.apollo.ApolloCall<T>) :
    Callback2<T> {

    fun b(callback: Callback<T>) {
        call.enqueue(object : com.apollographql.apollo.ApolloCall.Callback<T>() {
            override fun onResponse(response: com.apollographql.apollo.api.Response<T>) {
                callback.f(response)
            }

            override fun onFailure(e: ApolloException) {
                callback.b(e)
            }
        })
    }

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

    /**
     * f receives the response, GraphQL errors included; b receives a failure to get one.
     */
    abstract class Callback<T> {
        abstract fun b(e: ApolloException)

        abstract fun f(response: Response<T>)
    }
}
