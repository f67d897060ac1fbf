/*
 * Pairs an error path with messages; OAuth2Manager passes status codes as path.
 */
package app.auth.graphql

data class OAuthError(val  path: String, val messages: ArrayList<String>) {
    /**
     * Prints as Error(...) instead of the data-class default OAuthError(...).
     */
    override fun toString(): String {
        return "Error(path=$path, messages=$messages)"
    }
}
