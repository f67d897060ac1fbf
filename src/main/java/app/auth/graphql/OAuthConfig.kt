package app.auth.graphql

/**
 * Holds the configuration parameters and token data for
 * OAuth2 authentication process.
 *
 */
class OAuthConfig(
    private var OAuth2APIURL:String,
    private val clientId:String,
    private val clientSecret:String)
{
    /**
     * Starts as a failed token with an empty access token until a real one replaces it.
     */
    private var currentToken: TokenResponse = TokenResponse.createFailed()

}
