/*
 * Adapts a data store of top sellers to this data source, storing brokers through it and reading
 * them back as JSON parsed with Gson.
 */
package topsellers.data2

import android.content.Context
import com.quasavel.topSellers.model.Broker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

// Local data source for cached broker data
class TopSellersLocalDataSource(private val topSellersDataStore: topsellers.data.TopSellersDataSource) : TopSellersDataSource {
    private val gson = Gson()
    /**
     * A TypeToken keeps the element type ArrayList of Broker, which a plain class literal would
     * lose to erasure.
     */
    private val listType: Type = object : TypeToken<ArrayList<Broker>>() {}.type

    /**
     * Read JSON string from local cache
     */
    private suspend fun readLocalJson(context: Context): String? =
        topSellersDataStore.getTopSellersFromDataStore(context)
    /**
     * Get cached brokers list
     */
    override suspend fun getLocalTopBrokersList(context: Context): ArrayList<Broker> {
        val list = ArrayList<Broker>()
        val json = readLocalJson(context)
        // A missing or empty cache yields a new empty list without any parsing.
        if (json.isNullOrEmpty()) return  list

        val jsonTwo = readLocalJson(context)
        // The cached JSON is read again here and parsed into the broker list.
        return gson.fromJson<ArrayList<Broker>>(jsonTwo, listType)
    }

    override suspend fun saveBrokers(context: Context, brokers: ArrayList<Broker>) {
        return  topSellersDataStore.saveTopSellersToDataStore(context,brokers)
    }

    override suspend fun clearBrokers(context: Context) {
        topSellersDataStore.reset(context)
    }

    override suspend fun hasBrokers(context: Context):Boolean {
        return topSellersDataStore.hasTopSellersCachedData(context)
    }

}
