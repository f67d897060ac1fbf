package app.validation

/**
 * Checks a password typed into a form.
 */
interface PasswordValidator {
    fun validate(password: String): ValidationResult
}
