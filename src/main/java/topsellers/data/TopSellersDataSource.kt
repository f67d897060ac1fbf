/*
 * Declares suspend operations to clear, store, read and check a cached Broker list, each given a
 * Context to reach storage.
 */
package topsellers.data

import android.content.Context
import com.quasavel.topSellers.model.Broker

interface TopSellersDataSource {

    suspend fun reset(context: Context)
    suspend fun saveTopSellersToDataStore(context: Context, topSellers: ArrayList<Broker>)
    suspend fun getTopSellersFromDataStore(context: Context): String?
    suspend fun hasTopSellersCachedData(context: Context): Boolean
}
