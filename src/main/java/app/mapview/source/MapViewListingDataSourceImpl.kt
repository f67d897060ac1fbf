/*
 * Implements the map-view listing source over a MapViewApi created by Retrofit. The caller's map
 * is passed unchanged as the request body, and the Response comes back without its status being
 * checked.
 */
package app.mapview.source

import com.quasavel.maps.data.model.MapViewListingResponse
import com.quasavel.maps.data.repo.dataSource.MapViewApi
import retrofit2.Response
import retrofit2.Retrofit
import java.util.HashMap

class MapViewListingDataSourceImpl(retrofit: Retrofit) : MapViewListingDataSource {
    private val api = retrofit.create(MapViewApi::class.java)
    override suspend fun fetchMapViewListings(map: HashMap<String, Any>): Response<MapViewListingResponse> {
        return api.mapViewListing(body = map)
    }
}
