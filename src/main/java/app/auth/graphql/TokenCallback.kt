package app.auth.graphql

/**
 * Provides callback for returning
 * typed token response on success,
 * or error typed response on failure
 *
 */
interface TokenCallback
{
    // expiresIn receives expiryDate.time from deliver. That is an epoch time in milliseconds, not
    // a duration.
    fun onSuccess(token:String, refreshToken:String, expiresIn:Long)
    fun onError(statusCode:Int, tokenResponse: TokenResponse)

}
