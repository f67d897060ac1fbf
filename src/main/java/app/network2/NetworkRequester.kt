/*
 * Abstraction turning a suspending Retrofit call into a Flow of Results.
 */
package app.network2

import app.error.Result
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface NetworkRequester {

    fun <T> performRequest(request: suspend () -> Response<T>): Flow<Result<T>>
}
