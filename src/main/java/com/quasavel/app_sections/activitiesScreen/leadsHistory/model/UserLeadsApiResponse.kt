package com.quasavel.app_sections.activitiesScreen.leadsHistory.model

import com.google.gson.annotations.SerializedName as c_2
import com.quasavel.listings.details.model.Listing

class UserLeadsApiResponse(
    @field:c_2("lead")
    val userLeadsPageResponse: UserLeadsPage?) {

    /**
     * Null when either the page or its items are absent.
     */
    val leadsListings: ArrayList<Listing>?
    get() {
        return userLeadsPageResponse?.listings
    }
}
