/*
 * Contract for listing rating work. Fetching problem options and submitting a rating return
 * Retrofit Calls that are not yet executed. Requesting a rating sends a similar-listings lead
 * mutation and reports the outcome through a callback.
 */
package listing.actions

import android.content.Context
import app.compound.GenerateSimilarListingsLeadMutation
import app.listing7.ContactRequest
import app.models.ProblemsOptionsModel
import auth.ResponseCallback
import com.quasavel.listings.rating.model.ListingRatingServerResponse
import com.google.gson.JsonObject
import retrofit2.Call

interface ListingRatingRepository {
    fun fetchRatingOptions(): Call<ProblemsOptionsModel>
    fun submitRating(listingRatingData: JsonObject, id: Long): Call<ListingRatingServerResponse>
    fun requestRating(context: Context, listingId: Int, lead: ContactRequest, apolloClientListener: ResponseCallback<GenerateSimilarListingsLeadMutation.Data>)
}
