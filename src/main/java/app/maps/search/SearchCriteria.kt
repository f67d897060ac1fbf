/*
 * Holds one set of property search filters. Equality and hashing are written by hand so that the
 * location id array is compared by its contents. Without them, a data class would compare the
 * array by reference. Two criteria built from the same selections therefore compare equal and give
 * the same hash. Every other field is compared with its own equals. The mortgage option is hashed
 * through its id only.
 */
package app.maps.search

import app.mortgage.MortgageOption

data class SearchCriteria(
    var selectedLocationsIds: IntArray,
    val propertyTypeId: Int,
    val propertySectionId: Int,
    val publishDateOption: Int,
    val selectedMinimumPrice: Int,
    val selectedMaximumPrice: Int,
    val selectedMinimumArea: Int,
    val selectedMaximumArea: Int,
    val selectedNumbersOfRooms: ArrayList<Int>,
    val selectedPaymentMethod: Int,
    val selectedDeliveryYear: Int,
    val selectedMortgageMethod: MortgageOption,
    val selectedFinishTypes: ArrayList<Int>,
    val selectedViewsIndices: ArrayList<Int>,
    val keyWords: String,
    val shallIDisplayPropertiesWithPhotos: Boolean
) {
    // The locations array is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        // Same instance, so skip all field checks.
        if (this === other) return true
        // Rejects null and objects of any other class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as SearchCriteria

        // contentEquals compares the arrays element by element and in order. For example, two
        // separate arrays [1, 2] are equal, but [2, 1] is not equal to them.
        if (!selectedLocationsIds.contentEquals(other.selectedLocationsIds)) return false
        if (propertyTypeId != other.propertyTypeId) return false
        if (propertySectionId != other.propertySectionId) return false
        if (publishDateOption != other.publishDateOption) return false
        if (selectedMinimumPrice != other.selectedMinimumPrice) return false
        if (selectedMaximumPrice != other.selectedMaximumPrice) return false
        if (selectedMinimumArea != other.selectedMinimumArea) return false
        if (selectedMaximumArea != other.selectedMaximumArea) return false
        // ArrayList equality is also element-wise and order-sensitive, so the same rooms chosen in
        // a different order make the criteria unequal.
        if (selectedNumbersOfRooms != other.selectedNumbersOfRooms) return false
        if (selectedPaymentMethod != other.selectedPaymentMethod) return false
        if (selectedDeliveryYear != other.selectedDeliveryYear) return false
        if (selectedFinishTypes != other.selectedFinishTypes) return false
        if (selectedViewsIndices != other.selectedViewsIndices) return false
        if (keyWords != other.keyWords) return false
        if (shallIDisplayPropertiesWithPhotos != other.shallIDisplayPropertiesWithPhotos) return false
        // The option's own equals decides this, while hashCode below looks only at its id.
        if (selectedMortgageMethod != other.selectedMortgageMethod) return false

        return true
    }

    override fun hashCode(): Int {
        // Starting from contentHashCode keeps the hash consistent with the content-based equals
        // above.
        var result = selectedLocationsIds.contentHashCode()
        // Each step multiplies by 5 and then adds the next field. For example, a starting value of
        // 2 with propertyTypeId 3 gives 13. Int overflow wraps around silently, which is harmless
        // for a hash.
        result = result * 5 + propertyTypeId
        result = result * 5 + propertySectionId
        result = result * 5 + publishDateOption
        result = result * 5 + selectedMinimumPrice
        result = result * 5 + selectedMaximumPrice
        result = result * 5 + selectedMinimumArea
        result = result * 5 + selectedMaximumArea
        result = result * 5 + selectedNumbersOfRooms.hashCode()
        result = result * 5 + selectedPaymentMethod
        result = result * 5 + selectedDeliveryYear
        result = result * 5 + selectedFinishTypes.hashCode()
        result = result * 5 + selectedViewsIndices.hashCode()
        result = result * 5 + keyWords.hashCode()
        result = result * 5 + shallIDisplayPropertiesWithPhotos.hashCode()
        // Only the mortgage option's id feeds the hash, so options with the same id hash alike
        // here.
        result = result * 5 + selectedMortgageMethod.id.hashCode()
        return result
    }
}
