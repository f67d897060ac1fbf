/*
 * Keeps a PropertyTypeRepository for the sheets and exposes its LiveData instances unchanged, so
 * observers here see every list the repository sets.
 */
package app.propertytype

import android.content.Context
import androidx.lifecycle.ViewModel

class PropertyTypeViewModel : ViewModel() {
    private val repository = PropertyTypeRepository()
    val selectableTypes = repository.getSelectableTypes()
    val childTypes = repository.getChildTypes()
    lateinit var title: String

    fun hasChildTypes(context: Context, parent: PropertyTypeDataModel?) =
        repository.hasChildTypes(context, parent)

    fun loadChildTypes(context: Context, parent: PropertyTypeDataModel?) {
        repository.loadChildTypes(context, parent)
        // Copied after each load because the repository sets its title during the load.
        title = repository.title
    }

    fun loadData(context: Context) {
        repository.loadSelectableTypes(context)
        title = repository.title
    }

}
