/*
 * Declares the form checks a validator offers. Each takes raw input strings and returns a
 * ValidationResult, and the repeated-password check takes two inputs.
 */
package auth.validation

import app.validation.ValidationResult

interface FormValidatorContract {
    fun validateEmail(email: String): ValidationResult
    fun validatePhone(phone: String): ValidationResult
    fun validatePassword(password: String): ValidationResult
    fun validateUsername(username: String): ValidationResult
    fun validateRepeatedPassword(password: String, confirmationPassword: String): ValidationResult
}
