/*
 * Extends the shared search results base fragment and reapplies the application locale before each
 * view is built. Subclasses also get a mapping from listing type numbers to names and a broadcast
 * that reports screen names for analytics.
 */
package com.quasavel.app_sections.search.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quasavel.android.R
import com.quasavel.app_sections.search.common.SearchResultsFragmentBase as BaseFragment
import com.quasavel.application.QuasavelApplication
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class SearchResultsFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The locale is applied before the base class inflates its views, so resources resolved
        // during inflation use it.
        QuasavelApplication.getInstance().applyLocale()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun getListingType(listingTypeAsInt: Int): String {
        var listingType = ""
        // The value 3 gives New_Projects and 4 gives Luxury. The value 0 and any other value, for
        // example 7, give Consumer.
        when (listingTypeAsInt) {
            0 -> listingType += "Consumer"
            3 -> listingType += "New_Projects"
            4 -> listingType += "Luxury"
            else -> listingType += "Consumer"
        }
        return listingType
    }

    protected fun sendScreensNameToAnalytics(context: Context?, screenName: String) {
        // A null context sends nothing. Otherwise the broadcast action comes from a string
        // resource, and the screen name travels as an extra.
        context?.let {
            context.sendBroadcast(
                Intent(it.getString(R.string.intent_analytics_screens)).apply {
                    putExtra("screen_name", screenName)
                }
            )
        }
    }
}
