package propertymodels

/** A country's property types and sections, as PropertyTypesCache stores them in JSON. */
data class PropertyTypesAndSections(
    val propertyTypes: List<PropertyType>? = null,
    val sections: List<Section>? = null
) {
    data class PropertyType(val id: Int, val name: String, val secondaryName: String, val sectionId: Int)

    data class Section(val id: Int, val name: String, val secondaryName: String)
}
