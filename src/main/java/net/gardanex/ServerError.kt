/*
 * Maps HTTP status codes from 500 to 599 to shared AmError instances in the Server category, in
 * the same way as the client mapping. Each of the five known codes has one instance, built lazily
 * on first use. fromStatus matches a status against each instance's own code. Any other code in
 * the range falls back to a single unknown error.
 */
package net.gardanex

object ServerError {

    val category = ErrorCategory.Server
    private val serverCodeRange = 500..599
    val range get() = serverCodeRange

    private val internalServerError by lazy {
        AmError(
            code = 500,
            category = category,
            reason = "Unexpected condition was encountered in the server",
            message = "Internal Server Error"
        )
    }
    private val notImplemented by lazy {
        AmError(
            code = 501,
            category = category,
            reason = "The request Method isn't known to the server, or teh feature will be available in the future",
            message = "Not Implemented"
        )
    }
    private val badGateway by lazy {
        AmError(
            code = 502,
            category = category,
            reason = "The server was acting as a gateway or proxy and received an invalid response from the upstream server",
            message = "Bad Gateway"
        )
    }
    private val serviceUnavailable by lazy {
        AmError(
            code = 503,
            category = category,
            reason = "The server is currently unavailable (because it is overloaded or down for maintenance). Generally, this is a temporary state.",
            message = "Service Unavailable"
        )
    }
    private val gatewayTimeout by lazy {
        AmError(
            code = 504,
            category = category,
            reason = "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.",
            message = "Gateway Timeout"
        )
    }
    /**
     * Used for in-range codes such as 505 or 599. Its code is -500 and its category is Unknown
     * rather than Server, so the actual status is lost.
     */
    private val unknownServerError by lazy {
        AmError(
            code = -500,
            category = ErrorCategory.Unknown,
            reason = "UNKNOWN",
            message = "UNKNOWN Error"
        )
    }

    /**
     * Returns null for anything outside 500..599; a 503 gives serviceUnavailable.
     */
    fun fromStatus(status: Int): AmError? {
        return if (status in serverCodeRange)
            // Reading each branch's code forces its lazy instance, so a 504 builds all five.
            when (status) {
                internalServerError.code -> internalServerError
                notImplemented.code -> notImplemented
                badGateway.code -> badGateway
                serviceUnavailable.code -> serviceUnavailable
                gatewayTimeout.code -> gatewayTimeout
                else -> unknownServerError
            } else null

    }
}
