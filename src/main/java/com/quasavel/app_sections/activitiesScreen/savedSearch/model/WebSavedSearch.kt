/*
 * Shape of a saved search sent upstream: only ids and a keyword.
 */
package com.quasavel.app_sections.activitiesScreen.savedSearch.model

class WebSavedSearch(
    val section: Int,
    val propertyType: Int,
    val keyword: String,
    val locations: @JvmSuppressWildcards  ArrayList<Int>
) {
}
