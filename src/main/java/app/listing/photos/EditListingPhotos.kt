/*
 * Turns the listing-edit response for one photo into a PhotoItem and hands it to a callback. On a
 * usable response, requestPhotoInfo first publishes the listing status to ListingPreviewStore. It
 * then builds the item from the photo at the given position, using its large thumbnail URL, its id
 * and whether it is the main photo. Other responses and network failures give the callback a
 * placeholder item with no URL and id -1.
 */
package app.listing.photos

import android.content.Context
import app.listing4.ApolloQueries
import app.listing4.ListingPreviewStore
import app.photos.PhotoItem
import com.quasavel.addlisting.networking.uploadPhotosWebService.data.DataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object EditListingPhotos {
    /**
     * If the body or both ids are missing, null equals null and the photo counts as main.
     */
    fun isMainPhoto(response: Response<DataResponse>, position: Int): Boolean {
        return response.body()?.data?.editListing?.data?.mainPhoto?.id ==
                response.body()?.data?.editListing?.data?.photos?.get(position)?.id
    }

    fun requestPhotoInfo(context: Context, imagePath: String, position: Int, callback: (PhotoItem) -> Unit) {
        ApolloQueries.queryPhotoInfo(context, imagePath, position, object : Callback<DataResponse> {
            override fun onResponse(call: Call<DataResponse>, response: Response<DataResponse>) {
                // true when the response carries an empty error list
                val hasErrors = response.body()?.data?.editListing?.errors?.isEmpty() ?: false
                if (hasErrors) {
                    ListingPreviewStore.postListingStatus(response.body()?.data?.editListing?.data?.status)
                    // Missing fields fall back to an empty URL and id -1, the same placeholders
                    // the other branches use.
                    val url = response.body()?.data?.editListing?.data?.photos?.get(position)?.thumbnails?.large ?: ""
                    val id = response.body()?.data?.editListing?.data?.photos?.get(position)?.id ?: -1
                    val isMain = isMainPhoto(response, position)
                    val photoItem = PhotoItem("", url, id, hasErrors, isMain, position)
                    callback.invoke(photoItem)
                } else {
                    callback.invoke(PhotoItem("", "", -1, hasErrors, false, position))
                }
            }
            override fun onFailure(call: Call<DataResponse>, t: Throwable) {
                // On network failure the item carries false for the error flag and for the
                // main-photo flag.
                callback.invoke(PhotoItem("", "", -1, false, false, position))
            }
        })
    }
}
