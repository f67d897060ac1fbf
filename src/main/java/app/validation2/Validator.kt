/*
 * Contract for checking a password and an email, each returning a ValidationResult.
 */
package app.validation2

import app.validation.ValidationResult

interface Validator {
    fun validatePassword(password : String): ValidationResult
    fun validateEmail(email: String): ValidationResult
}
