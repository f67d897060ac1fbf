/*
 * Implements the login form checks by handing each one to an injected validator and returning its
 * ValidationResult unchanged. The constructor parameters share the method names but hold the
 * validator objects.
 */
package app.validation2

import app.validation.ValidationResult
import app.validation.EmailValidator
import app.validation.PasswordValidator
import app.login.LoginFormValidator

class CredentialValidator(private val validateEmail: EmailValidator, private val validatePassword: PasswordValidator):
    LoginFormValidator {

    override fun validatePassword(password: String): ValidationResult {
        return validatePassword.validate(password)
    }

    override fun validateEmail(email: String): ValidationResult {
        return validateEmail.validate(email)
    }


}
