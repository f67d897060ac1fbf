package com.quasavel.listings.rating.model

import com.google.gson.annotations.SerializedName as c_2
data class ListingExperienceRating(
        @c_2("id")
        val id: Int,
        @c_2("label")
        val label: String,
        @c_2("image")
        val imageURL: String,
        @c_2("submit")
        val clickable: Boolean?,
        @c_2("children")
        var childrenListingExperienceRatings: ArrayList<ListingExperienceRating>
) {

    /**
     * True only when the children list holds at least one nested rating option.
     */
    fun hasChildren() = childrenListingExperienceRatings.isNotEmpty()

}
