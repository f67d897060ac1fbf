/*
 * Maps an HTTP status code to a localized message: 400 and 500 both give the connection-error
 * string, and any other code gives an empty string.
 */
package app.error

import android.content.Context
import app.network2.StringIds

class ErrorMessageResolver : ErrorMessageSource {
    override fun getErrorMessage(
        context: Context, statusCode: Int
    ): String {
        return when (statusCode) {
            400 -> context.getString(StringIds.error_connection)
            500 -> context.getString(StringIds.error_connection)
            else -> ""
        }
    }
}
