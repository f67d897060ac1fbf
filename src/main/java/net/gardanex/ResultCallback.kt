/*
 * Adapts a ResultHandler into a Retrofit Callback. Transport failures go to onError through
 * ErrorMapper. Responses are checked by status code before the body reaches onSuccess. The
 * companion helpers and private wrappers only forward to ErrorMapper.
 */
package net.gardanex

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a [ResultHandler] and builds a Retrofit [Callback] that reports to it
 */
class ResultCallback<T>(val resultHandler: ResultHandler<T>) {

    private fun fromThrowable(e1: Throwable): AmError {
        return ErrorMapper.fromThrowable(e1)
    }

    private fun fromStatus(status: Int): AmError? {
        return ErrorMapper.fromStatusCode(status)
    }

    companion object {
        fun <T> mapThrowable(obj: ResultCallback<T>,e1: Throwable) : AmError {
            return obj.fromThrowable(e1)
        }
        fun <T> mapStatus(obj: ResultCallback<T>,status : Int) : AmError? {
            return obj.fromStatus(status)
        }
    }

    private val currentCallbackInstance
        get() = this

    fun toCallback(): Callback<T> = object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                resultHandler.onError(mapThrowable(currentCallbackInstance,t))
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Only 4xx and 5xx codes yield an error; any other code, such as 200 or 302,
                // counts as success even when the body is null.
                val error = mapStatus(currentCallbackInstance,response.code())
                if (error == null)
                    resultHandler.onSuccess(response.body())
                else
                    resultHandler.onError(error)
            }
        }

}
