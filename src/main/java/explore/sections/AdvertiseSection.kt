/*
 * Describes an explore-screen list section that stacks the given items vertically in one column.
 * Its title text depends on the country check in the shared user preferences.
 */
package explore.sections

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import ui.adapter.ListSection
import ui.adapter.SectionItem

data class AdvertiseSection(
    private val context: Context,
    private val itemsList: ArrayList<SectionItem>
) : ListSection() {

    override fun getViewType(): Int = R.layout.explore_advertise_item

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // A new vertical manager with normal, non-reversed order is built on every call.
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun getItems(): ArrayList<SectionItem> {
        return itemsList
    }

    override fun getTitle(): String {
        // When the Egypt check passes, the Egyptian subtitle string is used; any other result
        // falls back to the KSA string.
        return if (UserPreferences.getInstance().isEgypt(context)) {
            context.getString(R.string.advertise_subtitle_eg)
        } else {
            context.getString(R.string.advertise_subtitle_ksa)
        }
    }

    override fun getSubTitle(): String {
        return context.getString(R.string.advertise)
    }
}
