/*
 * Runs delete and set-main mutations on a photo of the listing whose id is held in
 * ListingPreviewStore. Each action reports its outcome to a Boolean callback. When no listing id
 * is stored or the position is null, the action does nothing and never calls back. The nested
 * callbacks turn mutation events into that Boolean: success passes on the server's data flag,
 * while error and token events report false.
 */
package app.listing.photos

import android.content.Context
import androidx.lifecycle.ViewModel
import app.listing.DeleteListingPhotoMutation
import app.listing.SetListingMainPhotoMutation
import app.listing4.ApolloQueries
import app.listing4.ListingPreviewStore
import networking.OperationCallback

internal class PhotoActionsViewModel : ViewModel() {
    fun deletePhoto(context: Context, position: Int?, onPhotoDeletedRequested: (Boolean) -> Unit) {
        val listingId = ListingPreviewStore.listingIdData?.value
        if (listingId != null && position != null) {
            ApolloQueries.deleteListingPhoto(context, listingId, position, DeletePhotoCallback(onPhotoDeletedRequested))
        }
    }

    fun setMainPhoto(context: Context, position: Int?, onPhotoSetAsMainRequested: (Boolean) -> Unit) {
        val listingId = ListingPreviewStore.listingIdData?.value
        if (listingId != null && position != null) {
            ApolloQueries.setListingMainPhoto(context, listingId, position, SetMainPhotoCallback(onPhotoSetAsMainRequested))
        }
    }

    class DeletePhotoCallback(private val onPhotoDeletedRequested: (Boolean) -> Unit) : OperationCallback<DeleteListingPhotoMutation.Data> {
        override fun onSuccess(result: DeleteListingPhotoMutation.Data?) {
            // A success whose result has no data value calls nothing, so the caller then gets no
            // answer at all.
            result?.deleteListingPhoto?.data?.let { onPhotoDeletedRequested.invoke(it) }
        }
        override fun onError(error: String?) {
            onPhotoDeletedRequested.invoke(false)
        }
        /**
         * A token event counts as a failed delete, and the token string is not used.
         */
        override fun onToken(token: String?) {
            onPhotoDeletedRequested.invoke(false)
        }
    }

    class SetMainPhotoCallback(private val onPhotoSetAsMainRequested: (Boolean) -> Unit) : OperationCallback<SetListingMainPhotoMutation.SetListingMainPhotoData> {
        override fun onSuccess(result: SetListingMainPhotoMutation.SetListingMainPhotoData?) {
            // As with delete, a success without a data value leaves the caller without an answer.
            result?.response?.data?.let { onPhotoSetAsMainRequested.invoke(it) }
        }
        override fun onError(error: String?) {
            onPhotoSetAsMainRequested.invoke(false)
        }
        override fun onToken(token: String?) {
            onPhotoSetAsMainRequested.invoke(false)
        }
    }
}
