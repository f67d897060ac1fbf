package parser

import app.apollo.client.ApolloClientRequester
import app.compound.PriceFilterQuery
import app.compound.PropertyTypesAndSectionsQuery
import app.pricing.PricesPerSectionStore
import app.pricing.model.PriceMap
import app.propertytypes.PropertyTypesCache
import auth.ResponseCallback
import auth.ServerConfig
import com.quasavel.application.QuasavelApplication
import propertymodels.PropertyTypesAndSections
import choice.ChoiceItem
import choice.OptionItem

/**
 * Reads the search criteria lists of the user's country from PropertyTypesCache. The country is
 * kept for the whole process, so every parser reads the same one.
 */
class CriteriaListParser {
    private val cache = PropertyTypesCache()

    /**
     * Called at launch with the user's country. When nothing is cached for it yet, its property
     * types and sections are fetched and stored, so the criteria lists read them from then on.
     */
    fun setCountryCode(code: String) {
        countryCode = code
        if (!cache.hasCachedTypes(code)) fetchTypesAndSections(code)
        fetchPrices()
    }

    /** The price steps of each section, which the price filters offer, kept in PricesPerSectionStore. */
    private fun fetchPrices() {
        ApolloClientRequester().requestApolloClient(object : ResponseCallback<PriceFilterQuery.PriceFilterData> {
            override fun onSuccess(data: PriceFilterQuery.PriceFilterData) {
                val prices = HashMap<String, ArrayList<Double>>()
                data.listingFilterList?.data.orEmpty().forEach { group ->
                    val values = group.data.orEmpty().mapNotNull { it.value?.toDoubleOrNull() }
                    group.section.orEmpty().forEach { prices.getOrPut(it) { ArrayList() }.addAll(values) }
                }
                PricesPerSectionStore().savePricesPerSection(PriceMap(prices))
            }

            override fun onSuccessWithToken(data: PriceFilterQuery.PriceFilterData, token: String?) {
            }

            override fun onError(message: String?) {
            }
        })
    }

    private fun fetchTypesAndSections(code: String) {
        ServerConfig.fetchOptions(QuasavelApplication.getAppContext(), object : ResponseCallback<PropertyTypesAndSectionsQuery.Data> {
            override fun onSuccess(data: PropertyTypesAndSectionsQuery.Data) {
                cache.saveTypesAndSections(code, toTypesAndSections(data))
            }

            override fun onSuccessWithToken(data: PropertyTypesAndSectionsQuery.Data, token: String?) {
            }

            override fun onError(message: String?) {
            }
        })
    }

    /** English names first, Arabic as the secondary name; ids are the reference ids the search sends. */
    private fun toTypesAndSections(data: PropertyTypesAndSectionsQuery.Data): PropertyTypesAndSections {
        val types = data.propertyTypeList?.data.orEmpty().map { type ->
            val names = type.translations.orEmpty().associate { it.locale to it.singularName.orEmpty() }
            PropertyTypesAndSections.PropertyType(type.referenceId ?: type.id ?: 0, names["en"].orEmpty(), names["ar"].orEmpty(), 0)
        }
        val sections = data.sectionList.orEmpty().map { section ->
            val titles = section.translations.orEmpty().associate { it.locale to it.title.orEmpty() }
            PropertyTypesAndSections.Section(section.id ?: 0, titles["en"].orEmpty(), titles["ar"].orEmpty())
        }
        return PropertyTypesAndSections(types, sections)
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
