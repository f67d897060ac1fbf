package signuperrors

/**
 * Told when a sign-up request fails. signUpError is true when the server reported "-1" and false
 * for any other failure, whose message is shown separately.
 */
interface SignUpErrorCallback {
    fun onSignUpError(signUpError: Boolean)
}
