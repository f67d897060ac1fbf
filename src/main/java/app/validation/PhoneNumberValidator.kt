package app.validation

/**
 * Checks a phone number typed into a form, without its country code.
 */
interface PhoneNumberValidator {
    fun validate(phone: String): ValidationResult
}
