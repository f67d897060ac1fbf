package com.quasavel.addlisting.networking.uploadPhotosWebService.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * The answer to the editListing mutation sent with an uploaded photo: the listing's status, its
 * photos and main photo, and the mutation's errors.
 */
data class DataResponse(
        @c_2("data")
        val data : EditListingData?
)

data class EditListingData(
        @c_2("editListing")
        val editListing : EditListing?
)

data class EditListing(
        @c_2("data")
        val data : ListingData?,
        @c_2("errors")
        val errors : List<Errors>?
)

data class ListingData(
        @c_2("id")
        val id : Int?,
        @c_2("status")
        val status : String?,
        @c_2("mainPhoto")
        val mainPhoto : Photos?,
        @c_2("photos")
        val photos : List<Photos>?
)

data class Errors(
        @c_2("messages")
        val messages : List<String>?
)
