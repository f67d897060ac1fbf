package com.quasavel.app_sections.compoundsScreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quasavel.android.R

/**
 * Navigation actions available from the compounds tab, as Safe Args would generate them.
 */
class CompoundsTabFragmentDirections private constructor() {

    /**
     * Opens the web view destination; title and url become its "title" and "url" arguments.
     */
    private data class ActionCompoundsMainFragmentToWebViewFragment2(
        val title: String,
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_compoundsMainFragment_to_webViewFragment2

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", title)
                putString("url", url)
            }
    }

    companion object {
        fun actionCompoundsMainFragmentToWebViewFragment2(title: String, url: String): NavDirections =
            ActionCompoundsMainFragmentToWebViewFragment2(title, url)
    }
}
