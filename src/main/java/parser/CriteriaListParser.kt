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

    fun getSections(countryCode: String): ArrayList<ChoiceItem> = parseItems(countryCode)

    fun getSubSections(countryCode: String): ArrayList<OptionItem> = parseOptions(countryCode)

    /** The id of the cached property type of the country that has this id, or 0 when it has none. */
    fun resolveTypeId(typeId: Int, countryCode: String): Int =
        parseOptions(countryCode).firstOrNull { it.key == typeId }?.key ?: 0

    companion object {
        @Volatile
        private var countryCode: String = ""
    }
}
