package com.quasavel.addlisting.networking.uploadPhotosWebService.data

import com.google.gson.annotations.SerializedName

/**
 * The answer to the editListing mutation sent with an uploaded photo: the listing's status, its
 * photos and main photo, and the mutation's errors.
 */
data class DataResponse(
        @SerializedName("data")
        val data : EditListingData?
)

data class EditListingData(
        @SerializedName("editListing")
        val editListing : EditListing?
)

data class EditListing(
        @SerializedName("data")
        val data : ListingData?,
        @SerializedName("errors")
        val errors : List<Errors>?
)

data class ListingData(
        @SerializedName("id")
        val id : Int?,
        @SerializedName("status")
        val status : String?,
        @SerializedName("mainPhoto")
        val mainPhoto : Photos?,
        @SerializedName("photos")
        val photos : List<Photos>?
)

data class Errors(
        @SerializedName("messages")
        val messages : List<String>?
)
