package app.home.cards

import android.content.Context
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import ui.adapter.SectionItem

/**
 * Home card that opens the company join page. It is never flagged as new.
 */
class ListCompaniesItem(private val context: Context) : SectionItem() {

    override fun getTitle(): String {
        return context.getString(R.string.list_company_properties)
    }

    override fun getSubtitle(): String? {
        return context.getString(R.string.list_company_properties_subtitle)
    }

    override fun isNew(): Boolean {
        return false
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_list_companies
    }

    override fun getLink(): String {
        return getJoinUsUrl()
    }

    // Arabic users get the default page, everyone else the English one
    private fun getJoinUsUrl(): String {
        // The language is checked on every getLink call rather than once, so the link follows the
        // preference at click time.
        return if (UserPreferences.getInstance().isArabic(context))
            "https://i.listings.example/joinus/?campaign=HomepageWeb"
        else
            "https://i.listings.example/joinus/index-en.html?campaign=HomepageWeb"
    }

}
