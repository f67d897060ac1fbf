package app.callback

import error.AppException
import operation.GraphResponse

/**
 * A request that can be started once with a callback, and cancelled.
 */
interface Callback2<T> {
    fun enqueue(callback: ResponseCallback)

    fun cancel()

    abstract class ResponseCallback {
        abstract fun onResponse(response: GraphResponse)

        abstract fun onFailure(e: AppException)
    }
}
