/*
 * Rebuilds the web view screen's title and url from its navigation bundle.
 */
package com.quasavel.app_sections

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The web page's title and address.
 */
data class WebViewFragmentArgs(val title: String, val url: String) : NavArgs {
    companion object {
        /**
         * A missing key yields an empty string, not null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs =
            WebViewFragmentArgs(bundle.getString("title").orEmpty(), bundle.getString("url").orEmpty())
    }
}
