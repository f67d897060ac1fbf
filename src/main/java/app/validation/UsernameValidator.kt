package app.validation

/**
 * Checks the full name typed into a form.
 */
interface UsernameValidator {
    fun validate(username: String): ValidationResult
}
