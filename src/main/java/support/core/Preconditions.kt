/*
 * Null checks that return the value or throw NullPointerException; a null errorMessage yields the
 * message "null".
 */
package support.core

object Preconditions {
    @JvmStatic
    fun <T> requireNonNull(obj: T?): T {
        return obj
            ?: throw NullPointerException()
    }

    @JvmStatic
    fun <T> requireNonNullWithMessage(obj: T?, errorMessage: Any?): T {
        return obj
            ?: throw NullPointerException(errorMessage.toString())
    }
}
