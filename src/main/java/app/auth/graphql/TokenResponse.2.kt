package app.auth.graphql

/**
 * token may be null even when responseCode and message are set.
 */
data class TokenResponse(
    val token: Token?,
    val responseCode: Int,
    val responseMessage : String,
    val fetchTokenStatus: ResultStatus
)
