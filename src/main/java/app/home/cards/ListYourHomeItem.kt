/*
 * Supplies a home card's title, subtitle, icon and link, where the link comes from BaseUrlProvider
 * with no extra argument. Each property is a getter, so the strings and the feature flag are read
 * again on every access.
 */
package app.home.cards

import android.content.Context
import app.features.FeatureFlag
import app.features.FeatureManager
import app.urls.BaseUrlProvider
import com.quasavel.android.R
import ui.adapter.SectionItem

class ListYourHomeItem(private val context: Context) : SectionItem() {

    override val title: String get() {
        return buildTitle(context)
    }

    private fun buildTitle(context: Context): String {
        val title = context.getString(R.string.list_your_home)
        // With the phoneVerification flag on, the title becomes list_your_home, a space,
        // first_for_free and a trailing space. With the flag off, it is list_your_home alone.
        return if (isPhoneVerified()) "$title ${context.getString(R.string.first_for_free)} " else title
    }

    override val subtitle: String? get() {
        return context.getString(R.string.list_your_home_subtitle)
    }

    override val isNew: Boolean get() {
        return false
    }

    override val iconRes: Int get() {
        return R.drawable.ic_sell_property
    }

    override val url: String get() {
        return BaseUrlProvider.buildUrl(context, null)
    }

    private fun isPhoneVerified(): Boolean {
        return FeatureManager.getInstance(context).isFeatureEnabled(FeatureFlag.phoneVerification)
    }

}
