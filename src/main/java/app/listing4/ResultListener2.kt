/*
 * Callback pair: onResult gets nullable listing data, and onSelect gets a nullable string.
 */
package app.listing4

import app.listing.GetListingByIdQuery

interface ResultListener2
{
    fun onResult(data: GetListingByIdQuery.Data3?)

    fun onSelect(value: String?)
}
