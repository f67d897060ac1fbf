package app.validation

import com.quasavel.android.R

class PhoneNumberValidatorImpl : PhoneNumberValidator {

    /**
     * Uses the phone rules (type 3): 1 to 3 mean blank; 4, 5 and 6 mean a malformed number or one
     * of the wrong length.
     */
    override fun validate(phone: String): ValidationResult {
        return when (InputValidator.Factory.create(3, phone)?.validate()) {
            1, 2, 3 -> ValidationResult(false, R.string.error_user_form_missing_phone)
            4, 5, 6 -> ValidationResult(false, R.string.error_user_form_invalid_phone)
            else -> ValidationResult(true)
        }
    }
}
