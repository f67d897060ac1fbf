/*
 * Declares suspend operations to read, save, clear and check for cached top broker lists, each
 * needing a context.
 */
package topsellers.data2

import android.content.Context
import com.quasavel.topSellers.model.Broker

interface TopSellersDataSource {
    suspend fun getLocalTopBrokersList(context: Context): ArrayList<Broker>
    suspend fun saveBrokers(context: Context, brokers: ArrayList<Broker>)
    suspend fun clearBrokers(context: Context)
    suspend fun hasBrokers(context: Context): Boolean
}
