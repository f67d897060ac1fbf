/*
 * Contract for turning a status code into user-facing text, resolved through an Android Context.
 */
package app.error

import android.content.Context

interface ErrorMessageSource {
    fun getErrorMessage(
        context: Context, status: Int
    ): String
}
