package app.validation

/**
 * Checks that the confirmation field repeats the password.
 */
interface RepeatedPasswordValidator {
    fun validate(password: String, confirmationPassword: String): ValidationResult
}
