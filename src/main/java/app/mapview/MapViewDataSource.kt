/*
 * Declares the contract for loading map-view listings for a set of filter parameters as a Flow of
 * Result.
 */
package app.mapview

import com.quasavel.maps.data.model.MapViewListingResponse
import com.quasavel.maps.data.model.MapViewParameters

import app.error.Result

import kotlinx.coroutines.flow.Flow

interface MapViewDataSource {
    suspend fun getMapViewListing(parameters: MapViewParameters): Flow<Result<MapViewListingResponse>>
}
