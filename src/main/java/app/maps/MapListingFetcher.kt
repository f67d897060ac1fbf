/*
 * Contract for turning a string-keyed filter map into a flow of map listing results.
 */
package app.maps

import com.quasavel.maps.data.model.MapViewListingResponse
import app.error.Result
import kotlinx.coroutines.flow.Flow

interface MapListingFetcher {
    suspend fun fetchListings(filter: HashMap<String, String>): Flow<Result<MapViewListingResponse>>
}
