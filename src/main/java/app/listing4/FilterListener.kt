/*
 * Implementers receive three nullable callbacks: query text, picked property-type data and changed
 * text.
 */
package app.listing4

import app.listing.PreparePropertyTypeAndSectionsQuery

/**
 * Callback to notify state changes
 */
interface FilterListener {
    fun onQueryChanged(query: String?)
    fun onItemPicked(item: PreparePropertyTypeAndSectionsQuery.Data?)
    fun onTextChanged(text: String?)
}
