package app.validation

import com.quasavel.android.R

class UsernameValidatorImpl : UsernameValidator {

    /**
     * Uses the name rules (type 0): 1 to 3 mean blank, 4 means characters other than letters,
     * spaces, dots, apostrophes and hyphens, 5 means too long.
     */
    override fun validate(username: String): ValidationResult {
        return when (InputValidator.Factory.create(0, username)?.validate()) {
            1, 2, 3 -> ValidationResult(false, R.string.error_user_form_missing_name)
            4 -> ValidationResult(false, R.string.error_user_form_invalid_name)
            5 -> ValidationResult(false, R.string.error_user_form_name_too_long)
            else -> ValidationResult(true)
        }
    }
}
