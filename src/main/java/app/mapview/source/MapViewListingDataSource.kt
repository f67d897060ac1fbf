/*
 * Declares the suspending map-view listing request, which returns the raw Retrofit Response.
 */
package app.mapview.source

import com.quasavel.maps.data.model.MapViewListingResponse
import retrofit2.Response
import java.util.HashMap

interface MapViewListingDataSource {
    suspend fun fetchMapViewListings(map: HashMap<String, Any>): Response<MapViewListingResponse>
}
