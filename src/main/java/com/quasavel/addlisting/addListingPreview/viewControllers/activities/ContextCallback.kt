/*
 * Saves the listing rules from a successful response into ListingPreferences through the given
 * context, and ignores error and token callbacks, so a failed fetch leaves any stored rules as
 * they were.
 */
package com.quasavel.addlisting.addListingPreview.viewControllers.activities

import android.content.Context
import app.listing.ListingRulesQuery
import app.listing4.ListingPreferences
import networking.OperationCallback

class ContextCallback(
    private val context: Context
) : OperationCallback<ListingRulesQuery.ListingRulesData> {

    override fun onSuccess(data: ListingRulesQuery.ListingRulesData?) {
        ListingPreferences.saveListingRules(
            context,
            data?.listingRulesResult
        )
    }

    override fun onError(error: String?) {}
    override fun onToken(error: String?) {}
}
