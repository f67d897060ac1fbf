package app.phoneverify

/**
 * Generic wrapper used by [VerificationViewModel] to expose
 * loading / success / error states with a type-safe payload.
 */
sealed class Result<out T : Any> {
    data class Success<T : Any>(val data: T, val statusCode: Int) : Result<T>()
    /**
     * The message may be null, so observers must handle an Error without text.
     */
    data class Error(val exception: String?) : Result<Nothing>()
    /**
     * Returns null for Loading and Error; only Success carries a payload.
     */
    fun getDataOrNull() = (this as? Success<T>)?.data
    object Loading : Result<Nothing>()
}
