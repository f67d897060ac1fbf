/*
 * Persists the Broker list as one JSON string under a single key in a Preferences DataStore. Save
 * serialises the list with Gson, get returns the raw JSON, has checks whether the key is present,
 * and reset removes the key.
 */
package topsellers.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.quasavel.topSellers.model.Broker
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

class TopSellersDataStore : TopSellersDataSource {

    companion object {

        /**
         * The preferencesDataStore delegate gives one DataStore per file name. Declaring it in the
         * companion keeps every instance of this class on that same store.
         */
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore("TopSellersList")
    }

    private val topSellersKey = stringPreferencesKey("TopSellersList")

    override suspend fun reset(context: Context) {
        context.dataStore.edit {
            it.remove(topSellersKey)
        }
    }

    override suspend fun saveTopSellersToDataStore(context: Context, topSellers: ArrayList<Broker>) {
        context.dataStore.edit {
            val gson = Gson()
            // Writing the key inside edit replaces any earlier JSON in a single transaction.
            val saved = gson.toJson(topSellers)
            it[topSellersKey] = saved
        }
    }

    override suspend fun getTopSellersFromDataStore(context: Context): String? {
        // first() reads the current snapshot and returns, giving null when the key is absent.
        return context.dataStore.data.first()[topSellersKey]
    }

    override suspend fun hasTopSellersCachedData(context: Context): Boolean {
        return context.dataStore.data.first().contains(topSellersKey)
    }
}
