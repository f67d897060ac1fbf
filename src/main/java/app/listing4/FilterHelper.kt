/*
 * Reads the stored conditional field settings through ListingPreferences.getConditionalFields and
 * answers filter questions from them. Each getter fetches the settings afresh and returns one list
 * from them, or null when nothing is stored. isConditionMet joins those settings with the listing
 * preview held in ListingPreviewStore, so its answer depends on which property type was picked
 * before the call. The class keeps no state of its own.
 */
package app.listing4

import android.content.Context
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.propertytype.PropertyTypeDataModel
import app.section.SectionTypeDataModel

class FilterHelper {

    /**
     * Returns the bathsList of the stored settings; each getter below follows the same pattern
     * with a different list.
     */
    fun getPriceRange(context: Context): PreparePropertyTypeAndSectionsQuery.BathsList?
    {
        var props = ListingPreferences.getConditionalFields(context)

        return props?.bathsList
    }

    fun getSizeRange(context: Context): PreparePropertyTypeAndSectionsQuery.FloorList?
    {
        var props = ListingPreferences.getConditionalFields(context)

        return props?.floorList
    }

    fun getRoomRange(context: Context): PreparePropertyTypeAndSectionsQuery.FloorsList?
    {
        var props = ListingPreferences.getConditionalFields(context)

        return props?.floorsList
    }

    fun getYearRange(context: Context): PreparePropertyTypeAndSectionsQuery.RoomsList?
    {
        var props = ListingPreferences.getConditionalFields(context)

        return props?.roomsList
    }

    fun getStatusRange(context: Context): PreparePropertyTypeAndSectionsQuery.YearBuildList?
    {
        var props = ListingPreferences.getConditionalFields(context)
        return props?.yearBuildList
    }

    // True when the selected property type is listed for the given field
    fun isConditionMet(context: Context, conditionalField: FilterField):Boolean
    {
        var conditionalFields = ListingPreferences.getConditionalFields(context)
        // A missing preview or value gives null here, but a value of another type would throw
        // ClassCastException.
        var propertyDataModel = ListingPreviewStore.listingPreview?.propertyType?.value as PropertyTypeDataModel?
        var propertyType = propertyDataModel?.getInheritanceType()
        var section = ListingPreviewStore.listingPreview?.section?.value as SectionTypeDataModel?
        var sectionId = section?.getInheritanceType()
        // Returns false when the conditional fields or the field's propertyTypes list are
        // missing.
        return when (conditionalField) {
            // Each branch checks one field's propertyTypes list: if landArea lists types A and B
            // and the picked type is B, AREA is true, and the `== true` turns any null in the
            // chain into false.
            FilterField.AREA -> conditionalFields?.landArea?.propertyTypes?.contains(propertyType) == true
            FilterField.FLOOR -> conditionalFields?.floor?.propertyTypes?.contains(propertyType) == true
            FilterField.BEDROOMS -> conditionalFields?.rooms?.propertyTypes?.contains(propertyType) == true
            FilterField.BATHROOMS -> conditionalFields?.baths?.propertyTypes?.contains(propertyType) == true
            FilterField.BUILD_YEARS -> conditionalFields?.yearBuild?.propertyTypes?.contains(propertyType) == true
            FilterField.FINISH_TYPE -> conditionalFields?.finishType?.propertyTypes?.contains(propertyType) == true
            FilterField.FLOORS ->  conditionalFields?.floors?.propertyTypes?.contains(propertyType) == true
        }
    }

    /**
     * Each constant maps to exactly one branch in isConditionMet, and because that when is
     * exhaustive, a new constant needs a new branch there.
     */
    enum class FilterField{
        AREA,
        FLOOR,
        FLOORS,
        BEDROOMS,
        BATHROOMS,
        BUILD_YEARS,
        FINISH_TYPE
    }
}
