/*
 * Takes the prepare query for property types, sections and conditional fields and reports to a
 * FilterListener: ordinary errors go to onQueryChanged and token errors go to onTextChanged.
 */
package com.quasavel.addlisting.addListingPreview.viewControllers.activities

import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing4.FilterListener
import app.listing4.ListingPreferences
import app.listing4.ListingPreviewStore
import networking.OperationCallback

class ListingDetailsCallback(
    private val callback: FilterListener,
    private val activity: ListingPreviewActivity
) : OperationCallback<PreparePropertyTypeAndSectionsQuery.Data> {

    override fun onError(error: String?) {
        callback.onQueryChanged(error)
    }

    override fun onToken(error: String?) {
        callback.onTextChanged(error)
    }

    override fun onSuccess(data: PreparePropertyTypeAndSectionsQuery.Data?) {
        // Everything is saved on the UI thread before onItemPicked runs, so the listener can rely
        // on the stored data; a missing rental package flag is stored as false.
        activity.runOnUiThread {
            ListingPreviewStore.savePropertyTypes(activity, data?.propertyTypeList?.data)
            ListingPreviewStore.saveSections(activity, data?.sectionList)
            ListingPreferences.saveConditionalFields(activity, data?.conditionalFields)
            val hasRentalPackage = data?.userHasRentalPackage?.hasRentalPackage ?: false
            ListingPreferences.setRentalPackage(activity, hasRentalPackage)
            callback.onItemPicked(data)
        }
    }
}
