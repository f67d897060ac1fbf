package app.auth.graphql

import java.util.Calendar
import java.util.Date

/**
 * Hold token response received from oauth server
 */
open class TokenResponse(
    var status: ResultStatus,
    var accessToken: String,
    var tokenType: String,
    var responseMessage: String,
    var refreshToken: String,
    var statusCode: Int,
    protected var expiryDate: Date
)
{
    /**
     * token may be null even when responseCode and message are set.
     */
    var token: Token? = null
    val responseCode: Int
        get() = statusCode
    val fetchTokenStatus: ResultStatus
        get() = status

    /**
     * Builds a response from a parsed token: the token's fields fill the base fields, its
     * expiresIn being the expiry as epoch milliseconds.
     */
    constructor(
        token: Token?,
        responseCode: Int,
        responseMessage : String,
        fetchTokenStatus: ResultStatus
    ) : this(fetchTokenStatus, token?.accessToken ?: "", "", responseMessage, token?.refreshToken ?: "", responseCode, Date(token?.expiresIn ?: 0L))
    {
        this.token = token
    }

    /**
     * Get saved and parsed data inside this object
     * regardless of error or success on connection
     * and parsing
     */
    open fun deliver(callback: TokenCallback)
    {
        // A valid token goes to onSuccess. Otherwise the whole object is passed to onError with
        // its statusCode.
        if (isValid())
        {
            callback.onSuccess(accessToken, refreshToken, expiryDate.time)
        } else
        {
            callback.onError(statusCode, this)
        }
    }

    open fun isValid(): Boolean
    {
        // Requires both a non-empty access token and Success status. The GraphQL subclass drops
        // the status check.
        return (accessToken.count() > 0 && status == ResultStatus.Success)
    }

    fun isExpired(): Boolean
    {
        val now = Date()

        if (now.after(expiryDate))
            return true

        return false

    }

    /**
     * The stored expiry is 60 seconds early. For example, expiresIn 3600 gives now plus 3540
     * seconds, and values under 60 give a date already past.
     */
    protected fun setExpiresIn(value: Int)
    {

        /**
         * generate a date for the time this token will
         * expire at
         */
        val cal: Calendar = Calendar.getInstance()

        /**
         * add seconds to current time till expires
         */
        cal.add(Calendar.SECOND, value - expiryBufferSeconds)

        expiryDate = cal.time


    }


    /**
     * Set during construction. setExpiresIn would read 0 here only if it ran from a constructor
     * before this initializer.
     */
    private val expiryBufferSeconds = 60

    companion object {
        /**
         * Create a failure result object coming back
         * from network
         */
        fun createFailed(): TokenResponse {
            // Status code -1 and an expiry of now, so the result is invalid and reads as expired
            // at once.
            return TokenResponse(ResultStatus.Failed, "", "", "", "", -1, java.util.Date())
        }
    }




}
