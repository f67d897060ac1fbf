/*
 * Maps HTTP status codes from 400 to 499 to shared AmError instances in the Client category. Each
 * known code has one instance, built on first use and returned again on later lookups. fromStatus
 * picks an instance by comparing the status with that instance's own code. Any other code inside
 * the range gets a single shared fallback, and codes outside the range give null.
 */
package net.gardanex

object ClientError {

    val category = ErrorCategory.Client
    private val clientCodeRange = 400..499
    val range get() = clientCodeRange

    /**
     * Each lazy instance is created once, on first access, so repeated lookups of the same code
     * return the same object.
     */
    private val badRequest by lazy {
        AmError(
            code = 400,
            category = category,
            reason = "The server cannot or will not process the request due to an apparent client error (e.g., malformed request syntax, size too large, invalid request message framing, or deceptive request routing)",
            message = "Bad Request"
        )
    }
    private val unauthorized by lazy {
        AmError(
            code = 401,
            category = category,
            reason = "The client does not have the necessary credentials.",
            message = "Unauthorized"
        )
    }
    private val forbidden by lazy {
        AmError(
            code = 403,
            category = category,
            reason = "The user might not have the necessary permissions for a resource, or may need an account of some sort.",
            message = "Forbidden"
        )
    }
    private val notFound by lazy {
        AmError(
            code = 404,
            category = category,
            reason = "The requested resource could not be found ",
            message = "Not Found"
        )
    }
    private val requestTimeout by lazy {
        AmError(
            code = 408,
            category = category,
            reason = "The client did not produce a request within the time that the server was prepared to wait.",
            message = "Request Timeout"
        )
    }
    /**
     * Fallback for in-range codes without their own instance, such as 405 or 429. Its code is -400
     * and its category is Unknown rather than Client, so the original status can't be read back
     * from it.
     */
    private val unknownClientError by lazy {
        AmError(
            code = -400,
            category = ErrorCategory.Unknown,
            message = "UNKNOWN CLIENT ERROR",
            reason = "UNKNOWN"
        )
    }

    /**
     * Returns null outside 400..499 so that callers can try other ranges. For example, 404 gives
     * notFound and 418 gives the unknown fallback.
     */
    fun fromStatus(status: Int): AmError? {
        return if (status in clientCodeRange)
            // Each branch reads a lazy instance's code, so matching builds every instance checked
            // before the match; a 408 or any unlisted code builds all five.
            when (status) {
                badRequest.code -> badRequest
                unauthorized.code -> unauthorized
                forbidden.code -> forbidden
                notFound.code -> notFound
                requestTimeout.code -> requestTimeout
                else -> unknownClientError
            } else null

    }
}
