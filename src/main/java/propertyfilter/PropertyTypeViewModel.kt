/*
 * Holds a PropertyTypeRepository and hands out its LiveData directly; loadData fills both the list
 * and the title.
 */
package propertyfilter

import android.content.Context

import androidx.lifecycle.ViewModel

class PropertyTypeViewModel : ViewModel() {
    private val repository = PropertyTypeRepository()
    val propertyTypes = repository.propertyTypes
    lateinit var title:String

    fun loadData(context: Context) {
        repository.loadPropertyTypes(context)
        title = repository.title
    }
}
