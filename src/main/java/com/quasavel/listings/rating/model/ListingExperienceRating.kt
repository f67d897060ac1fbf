/*
 * Gson-mapped rating option that can nest child options of the same type, forming a tree; its
 * nullable clickable flag comes from the JSON "submit" key.
 */
package com.quasavel.listings.rating.model

import com.google.gson.annotations.SerializedName
data class ListingExperienceRating(
        @SerializedName("id")
        val id: Int,
        @SerializedName("label")
        val label: String,
        @SerializedName("image")
        val imageURL: String,
        @SerializedName("submit")
        val clickable: Boolean?,
        @SerializedName("children")
        var childrenListingExperienceRatings: ArrayList<ListingExperienceRating>
) {

    /**
     * True when the children list has an entry; an empty list marks a leaf option.
     */
    fun hasChildren() = childrenListingExperienceRatings.isNotEmpty()

}
