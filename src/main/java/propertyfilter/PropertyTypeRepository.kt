/*
 * Builds the filter options for the property-type sheet from string and drawable resources and
 * publishes them through a LiveData. loadPropertyTypes must run before title is read, since title
 * is a lateinit set there.
 */
package propertyfilter

import android.content.Context

import androidx.lifecycle.MutableLiveData

import app.listing4.DrawableIds
import app.listing4.FilterHelper as FeatureManager
import app.listing4.StringIds

import java.util.ArrayList

class PropertyTypeRepository {
    lateinit var title: String
    val propertyTypes =
            MutableLiveData<ArrayList<PropertyFilterOption>>()

    fun loadPropertyTypes(context: Context)  {
        title = context.getString(StringIds.propertyType)
        val options = arrayListOf<PropertyFilterOption>(
        PropertyFilterOption(0, context.getString(StringIds.price), DrawableIds.price)
        )
        options.add(PropertyFilterOption(2,context.getString(StringIds.area), DrawableIds.area))
        // Price (value 0) and area (value 2) are always present; bedrooms (4) and bathrooms (3)
        // are added only when FilterHelper reports their field enabled, so the list holds two to
        // four entries.
        if(FeatureManager().isConditionMet(context, FeatureManager.FilterField.BEDROOMS)) {
            options.add(PropertyFilterOption(4, context.getString(StringIds.bedrooms_title), DrawableIds.bedrooms))
        }
        if (FeatureManager().isConditionMet(context, FeatureManager.FilterField.BATHROOMS)) {
            options.add(PropertyFilterOption(3, context.getString(StringIds.bathrooms_title), DrawableIds.bathrooms))
        }
        this.propertyTypes.value = options
    }
}
