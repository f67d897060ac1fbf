/*
 * Declares the repository's cache access, the shared LiveData of broker results, two remote loads
 * taking page, perPage and count, and lead sending with an Int callback.
 */
package topsellers.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.Resource
import com.quasavel.topSellers.model.Broker

interface TopSellersRepositoryContract {

    suspend fun hasCachedBrokers(context: Context): Boolean
    suspend fun getCachedBrokers(context: Context): ArrayList<Broker>
    /**
     * Implementations return a mutable LiveData, so holders of it can post values too.
     */
    fun getTopBrokers(): MutableLiveData<Resource<ArrayList<Broker>>>
    fun fetchTopBrokers(context: Context, page: Int?, perPage: Int?, count: Int)
    fun sendLead(
        context: Context,
        brokersIDsList: ArrayList<Int>,
        type: Int,
        onTopSellersLeadSent: (Int) -> Unit
    )

    suspend fun resetCache(context: Context)
    fun loadTopBrokers(context: Context, page: Int?, perPage: Int?, count: Int)
}
