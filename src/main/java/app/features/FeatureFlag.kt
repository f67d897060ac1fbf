/*
 * Lists the boolean feature flags as an enum. Each entry carries a remote config key, a release
 * state and a default value. FeatureManager registers that default and later overwrites it with
 * the fetched value.
 */
package app.features

/**
 * All three properties are var, so each entry is mutable state shared by the whole process.
 * businessFlag is both the default sent to remote config and the cached copy of the last value
 * read from it.
 */
enum class FeatureFlag(var key: String, var state: FeatureState, var businessFlag: Boolean) {

    numberOfRoomsPlusSeven("PlusSevenInNumberOfRooms", FeatureState.ApprovedForRelease, false),

    maps("android_consumer_search_by_map_enabled", FeatureState.ApprovedForRelease, true),
    impressions("impressions_consumer_flag", FeatureState.ApprovedForRelease, false),
    addListing("android_consumer_add_listing", FeatureState.ApprovedForRelease, false),

    vallaTo("android_consumer_depth_product", FeatureState.ApprovedForRelease, false),

    pointsValueChangedMessages(
        "android_consumer_points_value_changed_messages", FeatureState.ApprovedForRelease, false
    ),

    whatsapp("android_whatsApp_both", FeatureState.ApprovedForRelease, false),

    similarListings("android_consumer_similar_listings", FeatureState.ApprovedForRelease, false),

    mortgageFilter("android_consumer_mortgage_filter", FeatureState.ApprovedForRelease, false),

    newCompunds("android_consumer_new_compounds", FeatureState.ApprovedForRelease, false),

    phoneVerification(
        "android_consumer_phone_verification", FeatureState.ApprovedForRelease, false
    ),

    getFinanced("android_consumer_get_financed", FeatureState.ApprovedForRelease, false),

    afterLeadGeneration("android_consumer_afterLeadGeneration", FeatureState.ApprovedForRelease, false),
}
