package app.network2

import app.error.Result
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class NetworkManager : NetworkRequester {


    override fun <T> performRequest(request: suspend () -> Response<T>): Flow<Result<T>> {
        return flow {
            // Loading is emitted before the call, so collectors can show progress while request()
            // suspends.
            emit(Result.Loading())
            val response = request()
            val result = parseResponse(response)
            when (result) {
                is Result.Loading -> {
                    emit(Result.Loading())
                }
                is Result.Success -> {
                    emit(Result.Success(result.data))
                }
                is Result.Error -> {
                    // An Error with a null message is not emitted, so the flow then ends after
                    // Loading alone.
                    result.message?.let {
                        Result.Error(
                            it,
                            statusCode = response.code()

                        )
                    }?.let {
                        emit(
                            it
                        )
                    }
                }
                is Result.Empty -> {}
            }

        }

    }

    private fun <T> parseResponse(response: Response<T>): Result<T> {
        return try {
            val isSuccessful = response.isSuccessful
            val code = response.code()
            val body = response.body()
            // string() consumes the error body, so it is read once here and reused below.
            val errorBody = response.errorBody()?.string()
            if (isSuccessful) {
                Result.Success(body as T)
            } else {
                // Gson yields null for a null or empty body, so the next call throws into the
                // catch branch.
                val errorResponseJson =
                    Gson().fromJson(
                        errorBody,
                        ErrorMessage::class.java
                    )
                errorResponseJson.setStatusCode(code)

                Result.Error(
                    errorResponseJson.toString(),
                    statusCode = code
                )
            }
        } catch (e: Exception) {
            val errorMessage =
                ErrorMessage(e.localizedMessage as String).toString()
            val connectionInformationItem =
                response.code()
            // Parse failures still carry the HTTP code of the response.
            Result.Error(
                errorMessage,
                statusCode = connectionInformationItem
            )
        }

    }


}
