package com.quasavel.maps.data.model

/**
 * propertyType, section, finishType, paymentMethod, page, limit and bounds have no defaults and
 * must always be passed; unset ranges become 0, unset text filters empty strings.
 */
data class MapViewParameters(
    val propertyType: Int,
    val section: Int,

    // price range
    val minPrice: Int? = 0,
    val maxPrice: Int? = 0,

    // area range
    val minArea: Int? = 0,
    val maxArea: Int? = 0,

    // rooms
    val room:String? = "",

// finishing and type
    val finishType: Any?,

// location & property info
    val propertyView: String? = "",
    val photos: Boolean? = false,

// keyword search
    val keywordSearch: String? = "",

// sort and direction
    val sort: String? = "",
    val direction: String? = "",

// payment method
    val paymentMethod:  Any?,

// pagination
    val page: Int,
    val limit: Int?,

// bounds and timestamp
    val bounds: Any,
    val minPublishedAt: String? = "",
    val maxPublishedAt: String? = ""
)
