/*
 * Supplies a fixed list of ten view-type options, each pairing a stable id with a localized title,
 * plus the sheet title. Both are filled only by loadViewTypes, which pushes the list into LiveData
 * synchronously.
 */
package app.viewtype

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing4.StringIds

class ViewTypeRepository {
    private var viewTypes = MutableLiveData<ArrayList<ViewTypeModel>>()

    /**
     * A lateinit property, so it throws if read before loadViewTypes.
     */
    private lateinit var viewTypeConditionalField: List<ViewTypeModel>
    /**
     * Also lateinit: reading the title before loadViewTypes throws.
     */
    lateinit var title: String

    fun getViewTypes() = viewTypes

    fun loadViewTypes(context: Context) {
        // The ids are fixed strings. Only the titles depend on the context's locale.
        viewTypeConditionalField = listOf(
            ViewTypeModel("main_street", context.getString(StringIds.mainStreet)),
            ViewTypeModel("side_street", context.getString(StringIds.sideStreet)),
            ViewTypeModel("corner", context.getString(StringIds.corner)),
            ViewTypeModel("back", context.getString(StringIds.backed)),
            ViewTypeModel("garden", context.getString(StringIds.Garden)),
            ViewTypeModel("pool", context.getString(StringIds.pool)),
            ViewTypeModel("sea_view", context.getString(StringIds.sea_view)),
            ViewTypeModel("nile_view", context.getString(StringIds.nile_view)),
            ViewTypeModel("golf", context.getString(StringIds.golf)),
            ViewTypeModel("other", context.getString(StringIds.other))
        )
        title = context.getString(StringIds.view_title)
        val list = ArrayList<ViewTypeModel>()
        // Copies each option into a new instance; the list that map returns is discarded.
        viewTypeConditionalField.map { list.add(ViewTypeModel(it.id,it.title)) }
        // setValue is synchronous and must be called on the main thread.
        viewTypes.value = list
    }
}
