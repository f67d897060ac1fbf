package network

/**
 * Reports the outcome of a login or sign-up as one code: 0 on success, otherwise an error code
 * such as 10 (password), 11 (email), 400 (wrong credentials) or a negative network status.
 */
interface LoginCallback {
    fun onResult(code: Int)
}
