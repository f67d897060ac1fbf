package app.home.cards

import android.content.Context
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import ui.adapter.SectionItem

/**
 * Home card that opens the company join page. It is never flagged as new.
 */
class ListCompaniesItem(private val context: Context) : SectionItem() {

    override val title: String get() {
        return context.getString(R.string.list_company_properties)
    }

    override val subtitle: String? get() {
        return context.getString(R.string.list_company_properties_subtitle)
    }

    override val isNew: Boolean get() {
        return false
    }

    override val iconRes: Int get() {
        return R.drawable.ic_list_companies
    }

    override val url: String get() {
        return getJoinUsUrl()
    }

    // Arabic users get the default page, everyone else the English one
    private fun getJoinUsUrl(): String {
        // The language is checked on every url read rather than once, so the link follows the
        // preference at click time.
        return if (UserPreferences.getInstance().isArabic(context))
            "https://i.listings.example/joinus/?campaign=HomepageWeb"
        else
            "https://i.listings.example/joinus/index-en.html?campaign=HomepageWeb"
    }

}
