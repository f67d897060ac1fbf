/*
 * Holds an OAuth token reply whose fields Gson fills from the snake_case JSON keys in the
 * annotations. It gives the reply value semantics: two replies are equal, hash alike and print
 * alike only when all four fields match.
 */
package auth

import com.google.gson.annotations.SerializedName
class AccessTokenResponse constructor(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    private val refreshToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    private val expiresIn: Long
) {
    /**
     * Compares all four fields, including the private refresh token and expiry, so replies that
     * differ only in those are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessTokenResponse) return false

        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (tokenType != other.tokenType) return false
        if (expiresIn != other.expiresIn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + expiresIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccessTokenResponse(accessToken=$accessToken, refreshToken=$refreshToken, tokenType=$tokenType, expiresIn=$expiresIn)"
    }
}
