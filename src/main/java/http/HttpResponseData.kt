package http

/**
 * Result of one HTTP call made by network.HttpClient. statusCode is the HTTP status, or -1 when
 * no response arrived; message is the HTTP reason phrase or the failure's message, and body is
 * the response text ("" when there is none).
 */
data class HttpResponseData(
    val statusCode: Int,
    val message: String,
    val body: String
)
