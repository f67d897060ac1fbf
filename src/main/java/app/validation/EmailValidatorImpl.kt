/*
 * Validates an email field, rejecting blank text before testing it against the platform's email
 * address pattern.
 */
package app.validation

import android.util.Patterns
import com.quasavel.android.R

class EmailValidatorImpl : EmailValidator {

    /**
     * A blank address and a malformed one get different messages.
     */
    override fun validate(email: String): ValidationResult {
        return when {
            email.isBlank() -> ValidationResult(false, R.string.error_user_form_missing_email)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> ValidationResult(false, R.string.error_user_form_invalid_email)
            else -> ValidationResult(true)
        }
    }
}
