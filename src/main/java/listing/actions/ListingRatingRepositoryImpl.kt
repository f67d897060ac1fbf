/*
 * Implements the rating contract over ListingExperienceWebService and a shared QueryExecutor. The
 * two Call methods pass straight through to the web service, so the caller decides whether to
 * execute or enqueue them. requestRating builds a mutation from the listing id and the lead, then
 * hands it to the executor together with the caller's callback.
 */
package listing.actions

import android.content.Context
import app.compound.GenerateSimilarListingsLeadMutation
import app.listing7.ContactRequest
import app.models.ProblemsOptionsModel
import auth.QueryExecutor
import auth.ResponseCallback
import com.quasavel.listings.rating.model.ListingRatingServerResponse
import com.quasavel.listings.rating.repository.webservice.ListingExperienceWebService
import com.google.gson.JsonObject
import retrofit2.Call

class ListingRatingRepositoryImpl(private val apiService: ListingExperienceWebService) :
    ListingRatingRepository {
    override fun fetchRatingOptions(): Call<ProblemsOptionsModel> {
        return apiService.getAvailableRatingsOptions()
    }

    override fun submitRating(
        listingRatingData: JsonObject,
        id: Long
    ): Call<ListingRatingServerResponse> {
        return apiService.submit(listingRatingData, id)
    }

    override fun requestRating(context: Context, listingId: Int, lead: ContactRequest, apolloClientListener: ResponseCallback<GenerateSimilarListingsLeadMutation.Data>) {
        val queryExecutor = QueryExecutor.getInstance()
        // The mutation carries only the listing id and the lead contact request, taken unchanged
        // from the arguments.
        val similarLeadsMutation = GenerateSimilarListingsLeadMutation.builder().setListingId(listingId).setLead(lead).build()
        // The safe call means that when getInstance yields null, nothing is sent and this method
        // never invokes the callback.
        queryExecutor?.executeOperation(
            context = context,
            operation = similarLeadsMutation,
            callback = apolloClientListener
        )
    }
}
