/*
 * Requests GraphQL access tokens, creates users and triggers password resets over HTTP, keeping
 * one token session object that all of these calls share. connect reuses a token persisted in
 * preferences and fetches a fresh client-credentials token only when the stored one is invalid,
 * expired or a refresh is forced. Each network call runs in a GlobalScope coroutine on the IO
 * dispatcher and sends a JSON content-type header plus "query" and "variables" pairs; most results
 * reach listeners through the main dispatcher. resetPassword and signUp load the session stored
 * under the base URL and send its access token as a bearer header.
 */
package app.auth.graphql

import network.HttpClient
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.auth.graphql.User as User2

class BasicAuthenticationGraphQL(
    private val baseURL: String,
    private val clientId: String,
    private val clientSecret: String
) {
    /**
     * Starts as a failed placeholder and is shared, unsynchronised, by every coroutine this class
     * launches; only switchUser replaces the object, while other calls load, parse or save it in
     * place.
     */
    private var session = GraphQLTokenResponse.createFailed()

    fun connect(
        context: Context,
        baseURL: String,
        clientId: String,
        clientSecret: String,
        callback: TokenCallback,
        forceRefresh: Boolean
    ) {
        // Loading first, keyed by clientId, lets a token saved by an earlier getBasicToken be
        // reused without a network call.
        session.loadFromPreferences(context, clientId)

        if (session.isInvalid() || session.isExpired() || forceRefresh) {
            getBasicToken(context, baseURL, clientId, clientSecret, callback)
        } else {
            session.deliver(callback)
        }
    }

    /**
     * Reads only the in-memory session; nothing is loaded from preferences here.
     */
    fun isLoggedIn() = session.isValid()

    fun switchUser(context: Context, baseURL: String) {
        // The "_USER" key is the same one signUp writes, so the stored user session is overwritten
        // with a failed one.
        session = GraphQLTokenResponse.createFailed()
        session.saveToPreferences(context, baseURL + "_USER")
    }

    private fun getBasicToken(
        context: Context,
        baseUrl: String,
        clientId: String,
        clientSecret: String,
        callback: TokenCallback
    ) {
        // launch returns at once; the callback fires later, after the request and the save have
        // finished.
        GlobalScope.launch(Dispatchers.IO) {
            val param = buildTokenRequestBody(clientId, clientSecret)
            val headers = contentTypeHeaders()
            val response = HttpClient.execute(baseUrl, null, headers, param)
            session.parseResponse(response)
            // Saving under clientId is what lets the next connect load this token.
            session.saveToPreferences(context, clientId)
            // deliver runs on the main dispatcher whatever parseResponse produced.
            withContext(Dispatchers.Main) { session.deliver(callback) }
        }
    }

    fun resetPassword(context: Context, baseUrl: String, email: String, callback: TokenListener) {
        GlobalScope.launch(Dispatchers.IO) {
            val param = buildResetPasswordBody(email)
            val headers = contentTypeHeaders()

            // The session is keyed here by baseUrl, not by clientId as connect uses.
            session.loadFromPreferences(context, baseUrl)
            headers.add("Authorization" to "Bearer ${session.accessToken}")
            response(baseUrl, headers, param, callback)
        }
    }

    fun signUp(
        context: Context,
        baseUrl: String,
        clientId: String,
        clientSecret: String,
        username: String,
        email: String,
        password: String,
        phoneWithCountryCode: String,
        countryCode: String,
        hasWhatsApp: Boolean,
        callback: AuthListener
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val params = buildSignUpBody(
                username,
                email,
                password,
                phoneWithCountryCode,
                countryCode,
                clientId,
                clientSecret,
                hasWhatsApp
            )

            val headers = contentTypeHeaders()
            session.loadFromPreferences(context, baseUrl)
            headers.add("Authorization" to "Bearer ${session.accessToken}")

            val r = HttpClient.execute(baseUrl, null, headers, params)
            // Defaults to 200 so that if reading the status itself throws, the error reported
            // below carries "200".
            var statusCodeValue = 200

            try {
                statusCodeValue = r.statusCode
                //early exit
                if (statusCodeValue != 200) {
                    // For example, an HTTP 401 reaches the listener as OAuthError("401", ["401"])
                    // and the coroutine ends without parsing the body.
                    withContext(Dispatchers.Main) {
                        callback.onTokenReceived(
                            OAuthError(
                                statusCodeValue.toString(),
                                arrayListOf(statusCodeValue.toString())
                            )
                        )
                    }
                    return@launch
                }

                val json = JSONObject(r.body)
                // An HTTP 200 can still carry a failure, so success also needs
                // data.createUser.statusCode to equal 200; org.json's getJSONObject throws
                // JSONException on a missing key, which lands in the catch below.
                val success = json
                    .getJSONObject("data")
                    ?.getJSONObject("createUser")
                    ?.getInt("statusCode") == 200

                if (!success) {
                    withContext(Dispatchers.Main) {
                        deliverParsedErrors(json, callback)
                    }
                    return@launch
                }

                //successful Path
                session.parseResponse(r)
                // The new session is stored under baseUrl plus "_USER", not under clientId.
                session.saveToPreferences(context, "${baseUrl}_USER")
                withContext(Dispatchers.Main) {
                    // A missing user key throws inside parseUserFromResponse; the exception leaves
                    // withContext and is handled by the catch below.
                    parseUserFromResponse(json)?.let {
                        callback.onUserReceived(it)
                    } ?: deliverParsedErrors(json, callback)
                }

            } catch (e: Exception) {
                //reading or parsing the response failed
                withContext(Dispatchers.Main) {
                    // For example, a malformed body after a 200 response yields OAuthError("200",
                    // [exception message]).
                    callback.onTokenReceived(
                        OAuthError(
                            statusCodeValue.toString(),
                            arrayListOf(e.message.toString())
                        )
                    )
                }
            }
        }
    }

    // -------------------- Helpers -------------------- //

    private fun contentTypeHeaders(): ArrayList<Pair<String, String>> =
        arrayListOf("Content-Type" to "application/json")

    /**
     * Variables travel as a serialised JSON string next to the query text; ${'$'} emits a literal
     * dollar sign because a bare "$" would start a Kotlin string template.
     */
    private fun buildTokenRequestBody(clientId: String, clientSecret: String): ArrayList<Pair<String, String>> {
        val variables = JSONObject().apply {
            put("clientId", clientId)
            put("clientSecret", clientSecret)
        }

        val query = """
            mutation updateBasicToken(${'$'}clientId: String!, ${'$'}clientSecret: String!){
                 generateAccessToken(clientId: ${'$'}clientId, clientSecret:${'$'}clientSecret, grantType:"client_credentials" ){
                 statusCode
                 statusMessage
                     data{
                         accessToken
                         expiresIn
                     }
                 }
             }
        """.trimIndent()

        return arrayListOf(
            "query" to query,
            "variables" to variables.toString()
        )
    }

    /**
     * The username variable receives whatever resetPassword passes, which is the email argument.
     */
    private fun buildResetPasswordBody(username: String): ArrayList<Pair<String, String>> {
        val variables = JSONObject().apply {
            put("username", username)
        }

        val query = """
            mutation forgetPassword(${'$'}username: String!) {
              resetPassword(username: ${'$'}username) {
                statusCode
                statusMessage
                errors{
                  path
                  messages
                }
              }
            }
        """.trimIndent()

        return arrayListOf(
            "query" to query,
            "variables" to variables.toString()
        )
    }


    /**
     * Profile fields go inside a nested "input" object that matches the UserInput! variable, while
     * the client credentials stay top-level; hasWhatsApp is written as a JSON boolean.
     */
    private fun buildSignUpBody(
        fullName: String,
        email: String,
        password: String,
        phoneNumber: String,
        countryCode: String,
        clientId: String,
        clientSecret: String,
        hasWhatsApp: Boolean
    ): ArrayList<Pair<String, String>> {
        val variables = JSONObject().apply {
            put("input", JSONObject().apply {
                put("email", email)
                put("password", password)
                put("phoneNumber", phoneNumber)
                put("countryCode", countryCode)
                put("fullName", fullName)
                put("hasWhatsApp", hasWhatsApp)
            })
            put("clientId", clientId)
            put("clientSecret", clientSecret)
        }

        // trimIndent strips the shared indentation and a newline is then appended to the query
        // text.
        val query = """
                mutation createNewUser(
                  ${'$'}input: UserInput!
                  ${'$'}clientId: String!
                  ${'$'}clientSecret: String!
                ) {
                  createUser(input: ${'$'}input, clientId: ${'$'}clientId, clientSecret: ${'$'}clientSecret) {
                    statusCode
                    data {
                      accessToken
                      expiresIn
                      tokenType
                      refreshToken
                      user {
                        id
                        email
                        fullName
                        phoneNumber
                        countryCode
                      }
                    }
                    errors {
                      path
                      messages
                    }
                  }
                }
                """.trimIndent() + "\n"

        return arrayListOf(
            "query" to query,
            "variables" to variables.toString()
        )
    }

    /**
     * Walks data.createUser.data.user and builds the user from its id as an int and four string
     * fields.
     */
    private fun parseUserFromResponse(json: JSONObject): User2? {
        return json.getJSONObject("data")
            ?.getJSONObject("createUser")
            ?.getJSONObject("data")
            ?.getJSONObject("user")
            ?.let {
                User2(
                    it.getInt("id"),
                    it.getString("email"),
                    it.getString("fullName"),
                    it.getString("phoneNumber"),
                    it.getString("countryCode")
                )
            }
    }

    /**
     * Only the first entry of data.createUser.errors is used: messages ["Email taken", "Weak
     * password"] become ["Email taken"]. An empty errors array makes getJSONObject(0) throw.
     */
    private fun parseErrors(json: JSONObject): OAuthError {
        val errors = json
            .getJSONObject("data")
            ?.getJSONObject("createUser")
            ?.getJSONArray("errors")

        val path = errors?.getJSONObject(0)?.getString("path") ?: ""
        // If the chain yields null, Kotlin's toString on null gives the text "null".
        val messages = arrayListOf(
            errors?.getJSONObject(0)?.getJSONArray("messages")?.get(0).toString()
        )

        return OAuthError(path, messages)
    }

    private fun deliverParsedErrors(json: JSONObject, listener: AuthListener) {
        val error = parseErrors(json)
        listener.onTokenReceived(error)
    }

    /**
     * Maps the body's status code to onSuccess for 200 or onError carrying that code and message,
     * each on the main dispatcher.
     */
    private suspend fun httpConnectionSuccess(statusCode: Int, listener: TokenListener, message: String) {
        when (statusCode) {
            200 -> withContext(Dispatchers.Main) { listener.onSuccess() }
            else -> withContext(Dispatchers.Main) { listener.onError(statusCode, message, null) }
        }
    }

    /**
     * The code tested here comes from resetPassword.statusCode in the body, not from the HTTP
     * status; a missing data object or a missing or null resetPassword becomes onError(500, "",
     * null).
     */
    private suspend fun handleResetPasswordResponse(callback: TokenListener, json: JSONObject) {
        when {
            json.has("data") -> {
                val data = json.getJSONObject("data")
                when {
                    data.has("resetPassword") && !data.isNull("resetPassword") -> {
                        val statusObj = data.getJSONObject("resetPassword")
                        val code = statusObj.getInt("statusCode")
                        val message = statusObj.getString("statusMessage")
                        httpConnectionSuccess(code, callback, message ?: "")
                    }

                    else -> callback.onError(500, "", null)
                }
            }

            else -> callback.onError(500, "", null)
        }
    }

    /**
     * Used by resetPassword: a non-200 HTTP status goes to onError with the response message,
     * while a 200 whose body is not valid JSON becomes onError(500, exception message).
     */
    private suspend fun response(
        baseUrl: String,
        headers: ArrayList<Pair<String, String>>,
        params: ArrayList<Pair<String, String>>,
        callback: TokenListener
    ) {
        val response = HttpClient.execute(baseUrl, null, headers, params)
        val statusCode = response.statusCode

        if (statusCode == 200) {
            try {
                val json = JSONObject(response.body)
                handleResetPasswordResponse(callback, json)
            } catch (e: JSONException) {
                withContext(Dispatchers.Main) { callback.onError(500, e.message ?: "", null) }
            }
            // Returning here keeps the non-200 path below from also firing after a 200 was
            // handled.
            return
        }

        withContext(Dispatchers.Main) {
            callback.onError(statusCode, response.message, null)
        }
    }
}
