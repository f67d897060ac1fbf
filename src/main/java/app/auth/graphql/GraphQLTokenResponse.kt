package app.auth.graphql

import http.HttpResponseData
import android.content.Context
import android.util.Log
import preferences.PreferencesStore
import java.util.Date
import org.json.JSONObject

/***
 * Graph QL Token Response
 * Holds current user access token
 * information returned from auth server
 *
 */
class GraphQLTokenResponse(
    status: ResultStatus,
    accessToken: String,
    tokenType: String,
    responseMessage: String,
    refreshToken: String,
    statusCode: Int,
    expiryDate: Date
) :
    TokenResponse(status, accessToken, tokenType, responseMessage, refreshToken, statusCode, expiryDate) {

    /**
     * remove data tag
     */
    private fun unwrapData(jObject: JSONObject): JSONObject {

        // Falls back to the object itself, so flat JSON such as the output of toJsonString parses
        // directly.
        var wrapperOj = jObject

        // generateAccessToken is checked before createUser. Either path throws JSONException if
        // its inner "data" object is missing.
        if (jObject.has("data")) {
            if (jObject.getJSONObject("data").has("generateAccessToken"))
                wrapperOj =
                    jObject.getJSONObject("data").getJSONObject("generateAccessToken")
                        .getJSONObject("data")
            else if (jObject.getJSONObject("data").has("createUser"))
                wrapperOj =
                    jObject.getJSONObject("data").getJSONObject("createUser").getJSONObject("data")
        }

        return wrapperOj

    }

    /**
     * parse json correctly
     */
    private fun parseAccessTokenResponse(itemObject:JSONObject): Token
    {


        // Absent fields keep their current values, so parsing merges into the existing token
        // rather than replacing it.
        if (itemObject.has("accessToken"))
            this.accessToken = itemObject.getString("accessToken")

        if (itemObject.has("tokenType"))
            this.tokenType = itemObject.getString("tokenType")


        if (itemObject.has("refreshToken"))
            this.refreshToken = itemObject.getString("refreshToken")

        if (itemObject.has("expiresIn"))
            setExpiresIn(itemObject.getInt("expiresIn"))

        // A stored token carries its absolute expiry, written by toJsonString.
        if (itemObject.has("expiryDate"))
            expiryDate = Date(itemObject.getLong("expiryDate"))

        // Set to Success whenever parsing gets this far, even when no accessToken field was
        // present.
        this.status = ResultStatus.Success




        return Token(this.accessToken, this.refreshToken, expiryDate.time)
    }

    /**
     * Ignores status and checks only for a non-empty access token.
     */
    override fun isValid(): Boolean {
        return (accessToken.count() > 0)
    }

    open fun isInvalid(): Boolean {
        return !isValid()
    }

    /**
     * convert token object to json string
     */
    private fun toJsonString(): String {

        val jObject = JSONObject()

        jObject.put("accessToken", this.accessToken)
        jObject.put("tokenType", this.tokenType)
        // Saves the absolute expiry in milliseconds under "expiryDate", which parsing reads back.
        jObject.put("expiryDate", this.expiryDate.time)
        jObject.put("refreshToken", this.refreshToken)

        return jObject.toString()
    }

    /**
     * parse data coming from json response
     */
    protected open fun parseJson(response: JSONObject): Token {

        return parseAccessTokenResponse(unwrapData(response))
    }


    /**
     * save this token to shared preferences
     */
    open fun saveToPreferences(context: Context, sharedPreferencesKey: String): Boolean {
        Log.i("PreferencesManagerLib", "OAuth2ManagerTokenResponseGraphQL " + "key= " + sharedPreferencesKey)
        PreferencesStore.putString(context, sharedPreferencesKey, this.toJsonString())
        // Always returns true, whatever the outcome of the write.
        return true
    }


    /**
     * get current token status code
     */
    private fun parseStatusCode(response: String): Int {

        val jObject = JSONObject(response)

        // Defaults to 200 when statusCode is absent. Throws JSONException when the reply holds
        // neither generateAccessToken nor createUser, which parseResponse turns into Failed.
        val reply = jObject.getJSONObject("data").let { it.optJSONObject("generateAccessToken") ?: it.getJSONObject("createUser") }
        val currentCode =
            if (reply.has("statusCode"))
                reply.getInt("statusCode")
            else
                200;

        return currentCode
    }

    private fun parseStatusMessage(response: String): String {

        val jObject = JSONObject(response)

        // An empty message when the server sends none.
        val reply = jObject.getJSONObject("data").let { it.optJSONObject("generateAccessToken") ?: it.getJSONObject("createUser") }
        val currentStatusMessage =
            if (reply.has("statusMessage"))
                reply.getString("statusMessage")
            else
                "";

        return currentStatusMessage
    }


    /**
     * fetch current access token store in shared preferences
     */
    open fun loadFromPreferences(context: Context, sharedPreferencesKey: String): Boolean {
        val data = PreferencesStore.getString(context, sharedPreferencesKey, "")

        // An empty or absent entry returns false and leaves this token unchanged. Malformed stored
        // JSON throws JSONException out of this method.
        if (data != null && data.count() > 0) {
            val jData = JSONObject(data)
            parseJson(jData)
            return true
        }

        return false
    }


    /**
     * get response as http response data and parse into a token object
     */
    open fun parseResponse(response: HttpResponseData): TokenResponse {

        /**
         * return object
         */

        var tokenData: Token? = null

        // The status code and message are parsed before the token, so the token body is read only
        // after the code is known.
        try {
            statusCode = parseStatusCode(response.body)

            responseMessage = parseStatusMessage(response.body);

            // Any code other than 200 leaves tokenData null and marks the result Failed.
            if (statusCode == 200) {
                tokenData = parseJson(JSONObject(response.body))
            } else {
                status = ResultStatus.Failed
            }

        } catch (e: Exception) {

            /**
             * get throwable exception message as response message
             */
            responseMessage = e.message.toString();

            // Any parsing exception marks the result Failed, and its message replaces the server
            // message.
            status = ResultStatus.Failed
            tokenData = null

        }



        // Reports this object's fields. After a 200 parse, status is Success and the token fields
        // hold the parsed values.
        return TokenResponse(tokenData, statusCode, responseMessage, status)

    }

    companion object {

        /**
         * Create a new token object in default
         * state, not valid and not able to create
         * a session
         */
        fun createFailed(): GraphQLTokenResponse {
            // Same defaults as the base createFailed, but typed as the GraphQL subclass.
            return GraphQLTokenResponse(ResultStatus.Failed, "", "", "", "", -1, java.util.Date())
        }
    }


}
