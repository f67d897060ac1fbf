/*
 * A contract for cached lookup data. Regions, areas, compounds, districts and favorites each pair
 * a suspend sync function, which takes request parameters as a string map, with a flow that emits
 * the cached value as a nullable string. Searches are saved from a list of models rather than
 * synced. Cities can only be observed, and a region can be deleted by a nullable id.
 */
package app.repository

import android.content.Context
import app.compound.filter.CompoundSearchModel
import kotlinx.coroutines.flow.Flow

interface CacheRepository {
    fun observeRegions(context: Context): Flow<String?>
    suspend fun syncRegions(context: Context, params: HashMap<String, String>)
    fun observeAreas(context: Context): Flow<String?>
    suspend fun syncAreas(context: Context, params: HashMap<String, String>)
    suspend fun syncCompounds(context: Context, params: HashMap<String, String>)
    suspend fun syncDistricts(context: Context, params: HashMap<String, String>)
    suspend fun deleteRegion(context: Context, regionId:String?)
    suspend fun saveSearches(context: Context, searches: ArrayList<CompoundSearchModel>)
    fun observeCompounds(context: Context): Flow<String?>
    fun observeDistricts(context: Context): Flow<String?>
    fun observeSearches(context: Context): Flow<String?>
    fun observeFavorites(context: Context): Flow<String?>
    suspend fun syncFavorites(context: Context,params: HashMap<String, String>)
    fun observeCities(context: Context): Flow<String?>
}
