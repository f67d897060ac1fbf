/*
 * Fixed string keys for stored filter selections and search text; callers read the key property
 * rather than the constant's name.
 */
package com.quasavel.compounds.filter

enum class FilterKey (val key: String) {
    STATUS_JSON_STRING("STATUS_JSON_STRING"),
    FINISH_TYPE_JSON_STRING("FINISH_TYPE_JSON_STRING"),
    PAYMENT_METHOD_JSON_STRING("PAYMENT_METHOD_JSON_STRING"),
    DEVELOPER_EXPERIENCE_JSON_STRING("DEVELOPER_EXPERIENCE_JSON_STRING"),
    PRICE_LEVEL_JSON_STRING("PRICE_LEVEL_JSON_STRING"),
    COMPOUND_SEARCH("COMPOUND_SEARCH"),
    /**
     * The key here is "LOCATIONS", which differs from the constant's name.
     */
    LOCATIONS_JSON_STRING("LOCATIONS"),
    CURLY_BRACES("{}"),

}
