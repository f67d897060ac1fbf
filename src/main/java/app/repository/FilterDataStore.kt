/*
 * Persists filter selections in a Preferences DataStore named "filter", with one string entry per
 * key, and exposes each entry as a Flow. The sync and save methods turn their map or list into
 * JSON with Gson inside a DataStore edit transaction. deleteRegion stores a raw string instead.
 * Each observe method maps every preferences snapshot to one key's value and emits null until that
 * key is written. Writers and readers are paired by key, not by method name, and callers decode
 * the JSON themselves.
 */
package app.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.compound.filter.CompoundSearchModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FilterDataStore :
    CacheRepository {


    /**
     * Each key is shared by one writer and one reader, so changing a key string leaves earlier
     * stored values unread.
     */
    private val statusKey = stringPreferencesKey("status")
    private val paymentMethodKey = stringPreferencesKey("payment_method")
    private val finishTypeKey = stringPreferencesKey("finish_type")
    private val priceLevelKey = stringPreferencesKey("price_level")
    private val compoundNameKey = stringPreferencesKey("compound_name")
    private val locationsKey = stringPreferencesKey("locations")
    private val developerExperienceKey = stringPreferencesKey("developer_experience")


    companion object {
        // The delegate gives one DataStore per process for the file "filter", and every instance
        // of this class uses it through the Context.
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "filter")
    }

    /**
     * Emits the JSON that syncDistricts writes under payment_method.
     */
    override fun observeRegions(context: Context): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[paymentMethodKey]
        }
    }

    /**
     * Stored under finish_type, which observeCompounds reads back.
     */
    override suspend fun syncRegions(context: Context, finishType: HashMap<String, String>) {
        context.dataStore.edit { filter ->
            filter[finishTypeKey] = Gson().toJson(
                finishType
            )
        }
    }

    /**
     * Emits the JSON written by syncFavorites.
     */
    override fun observeAreas(context: Context): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[developerExperienceKey]
        }
    }

    /**
     * Stored under status, which observeDistricts reads back.
     */
    override suspend fun syncAreas(context: Context, status: HashMap<String, String>) {
        context.dataStore.edit { filter ->
            filter[statusKey] = Gson().toJson(
                status
            )
        }
    }

    /**
     * Stored under price_level, which observeFavorites reads back.
     */
    override suspend fun syncCompounds(context: Context, priceLevel: HashMap<String, String>) {
        context.dataStore.edit { filter ->
            filter[priceLevelKey] = Gson().toJson(
                priceLevel
            )
        }
    }

    override suspend fun syncDistricts(context: Context, paymentMethod: HashMap<String, String>) {
        context.dataStore.edit { filter ->
            filter[paymentMethodKey] = Gson().toJson(
                paymentMethod
            )
        }
    }

    /**
     * A null compoundName throws inside the edit block, so the transaction fails and nothing is
     * written. A non-null value replaces compound_name, which observeSearches emits.
     */
    override suspend fun deleteRegion(context: Context, compoundName: String?) {
        context.dataStore.edit { filter ->
            filter[compoundNameKey] = compoundName!!
        }
    }

    override suspend fun saveSearches(
        context: Context,
        locations: ArrayList<CompoundSearchModel>,
    ) {
        // The list becomes a JSON array under locations, which observeCities emits.
        context.dataStore.edit { filter ->
            filter[locationsKey] = Gson().toJson(
                locations
            )
        }
    }

    override fun observeCompounds(context: Context): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[finishTypeKey]
        }
    }

    override fun observeDistricts(context: Context): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[statusKey]
        }
    }

    override fun observeSearches(context: Context): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[compoundNameKey]
        }
    }

    override fun observeFavorites(context: Context): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[priceLevelKey]
        }
    }

    override suspend fun syncFavorites(context: Context, developerExperience: HashMap<String, String>) {
        context.dataStore.edit { filter ->
            filter[developerExperienceKey] = Gson().toJson(
                developerExperience
            )
        }
    }

    override fun observeCities(context: Context): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[locationsKey]
        }
    }
}
