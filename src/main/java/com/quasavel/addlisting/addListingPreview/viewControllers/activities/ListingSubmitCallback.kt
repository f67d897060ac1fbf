/*
 * Handles the edit-mode fetch of an existing listing that submitListing starts. Either outcome
 * dismisses the loading dialog, a failure shows a generic toast, and a success fills
 * ListingPreviewStore from the listing details.
 */
package com.quasavel.addlisting.addListingPreview.viewControllers.activities

import android.app.Dialog
import app.listing.GetListingByIdQuery
import app.listing4.ListingPreviewStore
import app.listing4.PropertyStats
import app.listing4.ResultListener2
import utils.ToastUtils.showGenericError as showErrorToast

class ListingSubmitCallback(
    private val dialog: Dialog,
    private val activity: ListingPreviewActivity
) : ResultListener2 {

    override fun onSelect(error: String?) {
        dialog.dismiss()
        activity.runOnUiThread { showErrorToast(activity) }
    }

    override fun onResult(data: GetListingByIdQuery.Data3?) {
        dialog.dismiss()
        activity.runOnUiThread {
            ListingPreviewStore.populateFromDetails(activity, data?.listing())
            // Posting the status, clearing the stats cache and opening the details fragment happen
            // only when the listing has a status.
            data?.listing()?.status()?.let {
                ListingPreviewStore.postListingStatus(it)
                PropertyStats.clearCache(activity)
                ListingPreviewActivity.openDetails(activity)
            }
        }
    }
}
