/*
 * Adapts a listing-by-id query callback to ResultListener2: both kinds of failure pass their
 * message to onSelect, and a success passes the response data, which may be null, to onResult.
 */
package com.quasavel.addlisting.addListingPreview.viewControllers.activities

import app.listing.GetListingByIdQuery
import app.listing4.ResultListener2
import networking.OperationCallback

class ListingCallback(
    private val listener: ResultListener2
) : OperationCallback<GetListingByIdQuery.Data3> {

    override fun onError(error: String?) {
        listener.onSelect(error)
    }

    override fun onToken(error: String?) {
        listener.onSelect(error)
    }

    override fun onSuccess(data: GetListingByIdQuery.Data3?) {
        listener.onResult(data)
    }
}
