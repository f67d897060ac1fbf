/*
 * Wraps the JSON "lead" page that Gson fills in, exposing that page's items as leadsListings, or
 * null when the page is missing.
 */
package com.quasavel.app_sections.activitiesScreen.leadsHistory.model

import com.google.gson.annotations.SerializedName
import com.quasavel.listings.details.model.Listing

class UserLeadsApiResponse(
    @field:SerializedName("lead")
    val userLeadsPageResponse: UserLeadsPage?) {

    val leadsListings: ArrayList<Listing>?
    get() {
        return userLeadsPageResponse?.listings
    }
}
