package com.quasavel.activities.savedSearch.model

/**
 * Saved search as sent to the web service.
 */
class WebSavedSearch(
    val section: Int,
    val propertyType: Int,
    val keyword: String,
    val locations: ArrayList<Int>
)
