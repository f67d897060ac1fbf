/*
 * Describes one SectionItem card. Title, subtitle and link are getters, so they are read again on
 * every access. The link is a fixed advice host followed by a language segment.
 */
package homecards

import android.content.Context

import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

import ui.adapter.SectionItem

class AdviceTipsItem(
    private val context: Context
) : SectionItem() {

    override val title: String
        get() = context.getString(R.string.advice_and_tips)

    override val subtitle: String?
        get() = context.getString(R.string.advice_and_tips_subtitle)

    override val iconRes: Int = R.drawable.ic_advices_tips_know

    override val url: String
        get() = buildAdviceUrl(context)

    override val isNew: Boolean = false

    /**
     * Uses "ar" when the stored preference reports Arabic and "en" otherwise. The trailing slash
     * is added after the builder, so the result ends in e.g. "en/".
     */
    private fun buildAdviceUrl(context: Context): String {
        return buildString {
            append("https://advice.propertyportal.example/")
            append(if (UserPreferences.getInstance().isArabic(context)) "ar" else "en")
        } + "/"
    }
}
