/*
 * Lists the text keys shared by the push payload, the routing in the message service and the
 * Intent extras that the target screens read.
 */
package com.quasavel.pushNotifications

enum class NotificationType(val key: String) {
    LISTING_ID("LISTING_ID"),
    COMPOUND_GUIDE("COMPOUND_GUIDE"),
    VALUATION("VALUATION"),
    SEARCH("SEARCH"),
    ADD_LISTING("ADD_LISTING"),
    PAYLOAD_NOTIFICATION("PAYLOAD_NOTIFICATION"),
    /**
     * Several keys differ from the constant name, such as "notificationType" here and
     * "SEARCH_FILTERS" below, so code must compare with key, not name.
     */
    NOTIFICATION_TYPE("notificationType"),
    SCREEN_NAVIGATION("SCREEN_NAVIGATION"),
    SCREEN("screen"),
    LISTING_DETAILS("LISTING_DETAILS"),
    ADVICE_TIPS("ADVICE_TIPS"),
    MORTGAGE("MORTGAGE"),
    REAL_ESTATE_INDEX("REAL_ESTATE_INDEX"),
    TOP_AGENTS("TOP_AGENTS"),
    ASK_NEIGHBORS("ASK_NEIGHBORS"),
    PRICE_GUIDE("PRICE_GUIDE"),
    COMPOUND_DETAILS("COMPOUND_DETAILS"),
    SEARCH_CRITERIA("SEARCH_CRITERIA"),
    LOCATION_ID("locationId"),
    PROPERTY_TYPE_ID("propertyType"),
    SECTION_ID("section"),
    PRICE_MIN("priceMin"),
    PRICE_MAX("priceMax"),
    SEARCH_FILTER("SEARCH_FILTERS");
}
