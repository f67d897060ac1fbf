package app.validation

/**
 * Checks an email address typed into a form.
 */
interface EmailValidator {
    fun validate(email: String): ValidationResult
}
