package error

/**
 * Custom application exception with a message.
 */
open class AppException : RuntimeException {
    constructor(message: String) : super(message)
    /**
     * Keeps the cause so its stack trace stays attached.
     */
    constructor(message: String, cause: Throwable) : super(message, cause)
}
