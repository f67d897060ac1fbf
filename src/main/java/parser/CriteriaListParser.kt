package parser

import app.propertytypes.PropertyTypesCache
import choice.ChoiceItem
import choice.OptionItem

/**
 * Reads the search criteria lists of the user's country from PropertyTypesCache. The country is
 * kept for the whole process, so every parser reads the same one.
 */
class CriteriaListParser {
    private val cache = PropertyTypesCache()

    fun setCountryCode(code: String) {
        countryCode = code
    }

    fun parseItems(countryCode: String): ArrayList<ChoiceItem> = cache.getPropertySections(countryCode)

    fun parseOptions(countryCode: String): ArrayList<OptionItem> = cache.getPropertyTypes(countryCode)

    companion object {
        @Volatile
        private var countryCode: String = ""
    }
}
