package app.validation

/**
 * Outcome of checking one form field. errorMessageId is the string resource to show when the
 * check fails, and is null when it passes.
 */
data class ValidationResult(
    val isValid: Boolean,
    val errorMessageId: Int? = null
)
