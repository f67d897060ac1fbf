/*
 * Receives either a mapped AmError or a possibly null response body.
 */
package net.gardanex

interface ResultHandler<T>{

    fun onError(amError: AmError)
    fun onSuccess(result : T?)

}
