/*
 * Maps 4xx and 5xx status codes to client or server errors and gives null otherwise. Every
 * throwable maps to the shared unknown error.
 */
package net.gardanex

object ErrorMapper {

    fun fromStatusCode(status: Int): AmError? {
        if (status in ClientError.range)
            return ClientError.fromStatus(status)
        if (status in ServerError.range)
            return ServerError.fromStatus(status)
        return null
    }

    fun fromThrowable(thrownError: Throwable): AmError {
        return AmError.getUnknown()
    }

}
