package app.validation2

import ca.ValidationResult
import da.EmailValidator
import da.PasswordValidator

/**
 * Each check is handed to the injected validator, and its result is returned unchanged.
 */
class CredentialValidator(private val validateEmail: EmailValidator, private val validatePassword: PasswordValidator):
    Validator {

    override fun validatePassword(password: String): ValidationResult {
        return validatePassword.validatePassword(password)
    }

    override fun validateEmail(email: String): ValidationResult {
        return validateEmail.validateEmail(email)
    }


}
