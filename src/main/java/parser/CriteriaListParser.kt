package parser

/**
 * Reads the search criteria lists of the user's country. The country is kept for the whole
 * process, so every parser reads the same one.
 */
class CriteriaListParser {
    fun setCountryCode(code: String) {
        countryCode = code
    }

    companion object {
        @Volatile
        private var countryCode: String = ""
    }
}
