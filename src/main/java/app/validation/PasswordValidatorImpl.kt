package app.validation

import com.quasavel.android.R

class PasswordValidatorImpl : PasswordValidator {

    /**
     * Uses the max-length rules (type 4) that login applies: 1 and 2 mean no password, 3 means too
     * long.
     */
    override fun validate(password: String): ValidationResult {
        return when (InputValidator.Factory.create(4, password)?.validate()) {
            1, 2 -> ValidationResult(false, R.string.error_user_info_missing_password)
            3 -> ValidationResult(false, R.string.error_user_form_password_too_long)
            else -> ValidationResult(true)
        }
    }
}
