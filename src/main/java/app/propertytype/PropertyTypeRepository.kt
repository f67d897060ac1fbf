/*
 * Filters the property type list in ListingPreviewStore into LiveData for the pickers and records
 * a title. Every call rereads that list. title is set only by the two load methods, so it must not
 * be read before one of them runs.
 */
package app.propertytype

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing4.ListingPreviewStore
import com.quasavel.android.R

class PropertyTypeRepository {
    private val selectableTypes = MutableLiveData<ArrayList<PropertyTypeDataModel>>()
    private val childTypes = MutableLiveData<ArrayList<PropertyTypeDataModel>>()
    lateinit var title: String

    fun getChildTypes() = childTypes

    fun getSelectableTypes() = selectableTypes

    // A missing type list counts as having children
    fun hasChildTypes(context: Context, parent: PropertyTypeDataModel?): Boolean {
        // With a null parent the comparison is against null, so root entries count as its
        // children.
        return ListingPreviewStore.getPropertyTypesList(context)?.filter { it.getParentId() == parent?.getTypeId() }?.size?.run {
            return@run this != 0
        } ?: true
    }

    @Suppress("SameParameterValue")
    fun loadChildTypes(context: Context, parent: PropertyTypeDataModel?) {
        ListingPreviewStore.getPropertyTypesList(context)?.filter {
            // The parent itself is kept beside its children, so the list for type 3 holds type 3
            // plus every entry whose parentId is 3.
            it.getParentId() == parent?.getTypeId() || it.getTypeId() == parent?.getTypeId()
        }.let {
            if (it == null) null else ArrayList(it)
        }.run(childTypes::setValue)

        title = parent?.getTitle() ?: context.getString(R.string.propertyType)
    }

    fun loadSelectableTypes(context: Context) {
        ListingPreviewStore.getPropertyTypesList(context)?.filter { it.isSelectable() }.let {
            if (it == null) null else ArrayList(it)
        }.run(selectableTypes::setValue)
        title = context.getString(R.string.propertyType)
    }
}
