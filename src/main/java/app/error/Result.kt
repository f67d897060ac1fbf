/*
 * Models an operation's outcome as success with data, error with message and status code, or
 * data-less loading and empty states.
 */
package app.error

sealed class Result<T>(open val data: T? = null, open val message: String? = null) {
    data class Success<T>(override val data: T) : Result<T>(data)
    /**
     * Error can still carry partial data next to its message.
     */
    data class Error<T>(override val message: String?, override val data: T? = null, val statusCode: Int) :
        Result<T>(data = data, message = message)

    class Loading<T> : Result<T>()
    class Empty<T> : Result<T>()
}
