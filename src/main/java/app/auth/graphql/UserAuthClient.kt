/*
 * Logs in with a password and renews access tokens through GraphQL mutations posted to an
 * endpoint, keeping the token state in one shared GraphQLTokenResponse that is persisted in
 * preferences under baseURL + "_USER". fetchUser reloads that entry and either hands the stored
 * token to the callback or starts refreshToken. Network posts run in GlobalScope on the IO
 * dispatcher, and results are parsed into the shared store, saved, then reported on the Main
 * dispatcher. Reads and writes of the store hold this client's monitor, while the HTTP call itself
 * runs outside it.
 */
package app.auth.graphql

import android.content.Context
import network.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class UserAuthClient(private val baseURL: String) {
    /**
     * Starts as whatever createFailed() returns; only clearUser replaces the object, and the other
     * methods change it in place through load and parse.
     */
    private var userStore = GraphQLTokenResponse.createFailed()
    /**
     * Written from the login coroutine with the attempted email, before the request is sent.
     */
    var email = ""

    /**
     * Every request from this client carries only this JSON content-type header, built fresh for
     * each call.
     */
    private fun defaultHeaders(): ArrayList<Pair<String, String>> {
        return arrayListOf(
            "Content-Type" to "application/json"
        )
    }

    /**
     * Returns two pairs, the mutation text with grantType fixed to "password" and the variables
     * serialized as a JSON string, so credentials travel only in variables and are never spliced
     * into the query.
     */
    private fun loginBody(
        email: String,
        password: String,
        clientId: String,
        clientSecret: String
    ): ArrayList<Pair<String, String>> {
        val variables = JSONObject()
        variables.put("clientId", clientId)
        variables.put("clientSecret", clientSecret)
        variables.put("username", email)
        variables.put("password", password)
        // The \$ escapes stop Kotlin string templates from consuming the GraphQL variable names.
        return arrayListOf(
            "query" to
                "mutation login(\$clientId: String!, \$clientSecret: String! ,\$username: String!,\$password: String!){     \n" +
                        "  generateAccessToken(clientId: \$clientId, clientSecret:\$clientSecret,username: \$username,password:\$password,grantType:\"password\" ){   \n" +
                        "  statusCode \n" +
                        "  statusMessage \n" +
                        "    data{           \n" +
                        "      accessToken              \n" +
                        "      expiresIn             \n" +
                        "      refreshToken\n" +
                        "      user{ \n" +
                        "             id \n" +
                        "             phoneNumber   \n" +
                        "             createdAt \n" +
                        "             hasWhatsApp \n    " +
                        "    } \n    " +
                        "} \n" +
                        "  } \n" +
                        "}",
            "variables" to variables.toString()
        )
    }

    /**
     * Same shape as loginBody, but grantType is "refresh_token" and only the three token fields
     * are selected, with no status or user.
     */
    private fun refreshBody(
        clientId: String,
        clientSecret: String,
        refreshToken: String
    ): ArrayList<Pair<String, String>> {
        val variables = JSONObject()
        variables.put("clientId", clientId)
        variables.put("clientSecret", clientSecret)
        variables.put("refreshToken", refreshToken)
        return arrayListOf(
            "query" to
                "mutation updateUserToken(\$clientId: String!, \$clientSecret: String!,\$refreshToken: String!){\n" +
                        "     generateAccessToken(clientId: \$clientId, clientSecret:\$clientSecret, refreshToken:\$refreshToken, grantType:\"refresh_token\" ){\n" +
                        "         data{\n" +
                        "             accessToken\n" +
                        "             expiresIn\n" +
                        "             refreshToken\n" +
                        "         }\n" +
                        "     }\n" +
                        " }",
            "variables" to variables.toString()
        )
    }

    // The store is shared by the caller's thread and the IO work below, so each load, parse and
    // save of it holds this client's lock.
    @Synchronized
    fun fetchUser(
        context: Context,
        baseURL: String,
        clientId: String,
        clientSecret: String,
        callback: TokenCallback,
        forceRefresh : Boolean
    ) {
        // Reloaded on every call so that the expiry check uses the last saved state rather than a
        // stale in-memory copy.
        userStore.loadFromPreferences(context, baseURL + "_USER")
        // The stored token is handed out unless it has expired or a refresh is forced
        if (!userStore.isExpired() && !forceRefresh) {
            userStore.deliver(callback)
        } else {
            // refreshToken only launches a coroutine and returns, so this method releases the lock
            // before the IO work tries to take it.
            refreshToken(
                context, baseURL, userStore.refreshToken, clientId, clientSecret, callback
            )
        }
    }

    @Synchronized
    fun isLoggedIn(context: Context, baseURL: String): Boolean {
        // Reflects the persisted entry, since it is reloaded first.
        userStore.loadFromPreferences(context, baseURL + "_USER")
        return userStore.isValid()
    }

    @Synchronized
    fun clearUser(context: Context, baseURL: String) {
        userStore = GraphQLTokenResponse.createFailed()
        // Overwrites the stored entry under baseURL + "_USER" with whatever createFailed() returns.
        userStore.saveToPreferences(context, baseURL + "_USER")
    }

    fun loginWithData(
        context: Context,
        baseURL: String,
        email: String,
        password: String,
        clientId: String,
        clientSecret: String,
        callback: LoginCallback
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            var response: TokenResponse? = null
            this@UserAuthClient.email = email
            synchronized(this@UserAuthClient) { userStore.loadFromPreferences(context, baseURL + "_USER") }
            val body = loginBody(email, password, clientId, clientSecret)
            val headers = defaultHeaders()
            // Posted outside the lock, so a slow request doesn't block fetchUser, isLoggedIn or
            // clearUser.
            val httpData = HttpClient.post(baseURL, null, headers, body)
            // Parse, save and validity check run under one lock so no other thread can reload or
            // replace the store between them.
            val loggedIn = synchronized(this@UserAuthClient) {
                response = userStore.parseResponse(httpData)
                userStore.saveToPreferences(context, baseURL + "_USER")
                userStore.isValid()
            }
            withContext(Dispatchers.Main) {
                // Both must hold: a Success status from parsing and a valid store afterwards; a
                // Success status with an invalid store still goes to onFailure.
                if (response?.fetchTokenStatus == ResultStatus.Success && loggedIn) {
                    callback.onSuccess(response.responseCode, response)
                } else {
                    // onFailure has an empty default body, so callers that don't override it see
                    // nothing on failure.
                    callback.onFailure(response?.responseCode, response?.responseMessage)
                }
            }
        }
    }

    fun refreshToken(
        context: Context,
        baseURL: String,
        refreshToken: String,
        clientId: String,
        clientSecret: String,
        callback: TokenCallback
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val body = refreshBody(clientId, clientSecret, refreshToken)
            val headers = defaultHeaders()
            val httpData = HttpClient.post(baseURL, null, headers, body)
            // The parse result is unused here; the outcome reaches the caller only through deliver
            // reading the store.
            synchronized(this@UserAuthClient) {
                userStore.parseResponse(httpData)
                userStore.saveToPreferences(context, baseURL + "_USER")
            }
            withContext(Dispatchers.Main) {
                // The callback runs on the main thread while holding the monitor; calling this
                // client's synchronized methods from inside it is allowed because JVM monitors are
                // reentrant.
                synchronized(this@UserAuthClient) { userStore.deliver(callback) }
            }
        }
    }
}
