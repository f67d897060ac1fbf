/*
 * Declares a network callback that receives a context, request code, integer response, optional
 * body bytes and headers, plus an argument-free completion call.
 */
package network

import android.content.Context

interface ResponseCallback {
    fun onResponse(
        context: Context,
        requestCode: Int,
        response: Int,
        responseBody: ByteArray?,
        headers: Map<String?, List<String?>?>?
    )

    fun onComplete()
}
