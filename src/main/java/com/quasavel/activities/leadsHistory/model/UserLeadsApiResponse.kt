/*
 * Models the leads response JSON; leadsListings reaches through the nullable "lead" page and
 * yields null if the page or its items are missing.
 */
package com.quasavel.activities.leadsHistory.model

import com.quasavel.listings.details.model.Listing

import com.google.gson.annotations.SerializedName

class UserLeadsApiResponse(
    @SerializedName("lead") val userLeadsPageResponse: UserLeadsPage?,
) {
    val leadsListings: ArrayList<Listing>?
        get() = userLeadsPageResponse?.listings
}
