/*
 * Wraps a ViewTypeRepository; loadData must run before title is read, since title stays unset
 * until then.
 */
package app.viewtype

import android.content.Context
import androidx.lifecycle.ViewModel

class ViewTypeViewModel : ViewModel() {
    private val repository = ViewTypeRepository()
    private var viewTypes = repository.getViewTypes()
    lateinit var title: String

    fun getViewTypes() = viewTypes

    fun loadData(context: Context) {
        repository.loadViewTypes(context)
        title = repository.title
    }
}
