package app.validation

import com.quasavel.android.R

class RepeatedPasswordValidatorImpl : RepeatedPasswordValidator {

    /**
     * An empty confirmation is reported as missing; otherwise it must equal the password exactly.
     */
    override fun validate(password: String, confirmationPassword: String): ValidationResult {
        return when {
            confirmationPassword.isEmpty() -> ValidationResult(false, R.string.error_user_form_missing_password_confirmation)
            confirmationPassword != password -> ValidationResult(false, R.string.error_user_form_passwords_not_matching)
            else -> ValidationResult(true)
        }
    }
}
