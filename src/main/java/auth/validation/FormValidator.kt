/*
 * Implements FormValidatorContract by passing each field check to its injected validator and
 * returning that validator's ValidationResult unchanged. The class holds no state besides the five
 * validators.
 */
package auth.validation

import app.validation.ValidationResult
import app.validation.EmailValidator
import app.validation.PasswordValidator
import app.validation.PhoneNumberValidator
import app.validation.RepeatedPasswordValidator
import app.validation.UsernameValidator

class FormValidator(
    private val validateEmail: EmailValidator,
    private val validatePassword: PasswordValidator,
    private val validateUsername: UsernameValidator,
    private val validatePhoneNumber: PhoneNumberValidator,
    private val validateRepeatedPassword: RepeatedPasswordValidator
) : FormValidatorContract {

    /**
     * Here validateEmail names the constructor property, not this method, because a member access
     * follows it. The same applies to each delegating method below.
     */
    override fun validateEmail(email: String) = validateEmail.validate(email)

    override fun validatePassword(password: String) = validatePassword.validate(password)

    override fun validateUsername(username: String) = validateUsername.validate(username)
    override fun validatePhone(phone: String) = validatePhoneNumber.validate(phone)

    override fun validateRepeatedPassword(password: String, confirmationPassword: String): ValidationResult {
        return validateRepeatedPassword.validate(password, confirmationPassword)
    }

}
