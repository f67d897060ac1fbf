/*
 * Factory functions that build the listing experience web service from a supplied Retrofit
 * instance and wrap that service in a ListingRatingRepositoryImpl. createWebService supplies the
 * argument for createRepository.
 */
package app.rating

import com.quasavel.listings.rating.repository.webservice.ListingExperienceWebService
import listing.actions.ListingRatingRepositoryImpl
import retrofit2.Retrofit

object ListingExperienceModule {
    fun createWebService(retrofit: Retrofit): ListingExperienceWebService {
        return retrofit.create(ListingExperienceWebService::class.java)
    }

    fun createRepository(apiService: ListingExperienceWebService): ListingRatingRepositoryImpl {
        return ListingRatingRepositoryImpl(apiService)
    }
}
