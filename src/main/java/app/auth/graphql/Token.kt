/*
 * Mutable holder for access token, refresh token and expiry, all nullable.
 */
package app.auth.graphql

data class Token(
    var accessToken: String?,
    var refreshToken: String?,
    var expiresIn: Long?
)
