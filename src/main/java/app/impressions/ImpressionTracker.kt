package app.impressions

import android.content.Context
import android.content.SharedPreferences
import auth.ResponseCallback
import auth.ServerConfig
import app.compound.CreateImpressionMutation
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.SearchResultItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Collects listing IDs as they scroll into view, keeps them in SharedPreferences, and sends them
 * once at least batchSize distinct IDs are held.
 */
class ImpressionTracker(val context: Context) {
    /**
     * Highest index already counted. Only indices above it are tracked, and it advances only past
     * Listing items.
     */
    private var lastReportedIndex = -1
    /**
     * A set, so an ID seen again or restored from preferences counts once toward the batch.
     */
    private val trackedIds = HashSet<Int>()
    private val batchSize = 10 // Number of tracked IDs that triggers a send
    private var syncPending = false // True while a send is waiting for the server's response

    private val prefsName = "impressionsFile"
    private val idsKey = "ListingsIDArrayObject"

    private fun loadSavedIds(context: Context): Set<Int>? {
        val sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val rawData = sharedPref.getString(idsKey, "")
        // A missing or empty key gives null rather than an empty set.
        if (rawData.isNullOrEmpty()) return null

        val gson = Gson()
        val type = object : TypeToken<Set<Int>>() {}.type
        return gson.fromJson<Set<Int>>(rawData, type)
    }

    private fun restoreIds(context: Context) {
        val savedIds = loadSavedIds(context)
        // Merges into the set instead of replacing it, so IDs added since the last save stay.
        if (savedIds != null && savedIds.isNotEmpty()) {
            trackedIds.addAll(savedIds)
        }
    }

    private fun saveIds(context: Context) {
        val sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val gson = Gson()
        val json = gson.toJson(trackedIds)
        // commit writes synchronously, so the file matches the set before the next ID is added.
        sharedPref.edit().putString(idsKey, json).commit()
    }

    private fun syncIds(ids: List<Int>) {
        // Send the tracked impressions; on success remove the sent IDs locally and in SharedPreferences
        syncPending = true
        ServerConfig.fetchListingsByIds(context, ArrayList<Int?>(ids), object :
            ResponseCallback<CreateImpressionMutation.CreateImpressionData> {
            override fun onSuccess(data: CreateImpressionMutation.CreateImpressionData) {
                // On success the sent IDs leave the set; the file is emptied once nothing remains.
                syncPending = false
                if (trackedIds.isNotEmpty())
                    trackedIds.removeAll(ids.toSet())
                if (trackedIds.isEmpty()) clearPrefs(context) else saveIds(context)
            }

            // On error the IDs stay in memory and on disk, so the next call that reaches the batch
            // size sends them again.
            override fun onError(error: String) {
                syncPending = false
            }

            override fun onSuccessWithToken(
                data: CreateImpressionMutation.CreateImpressionData,
                token: String
            ) {
                syncPending = false
            }

        })
    }

    fun trackVisibleListings(
        visibleListingIDsList: ArrayList<SearchResultItem>,
        lastVisibleIndex: Int
    ) {
        // Empty when lastVisibleIndex is below lastReportedIndex, for example after scrolling back
        // up.
        val newIndicesRange = (lastReportedIndex..lastVisibleIndex).toList()
        // Restore previously saved IDs if any
        restoreIds(context)

        // Iterate over the newly visible indices
        newIndicesRange.forEach { index ->
            if (index < visibleListingIDsList.size && index > lastReportedIndex &&
                index <= lastVisibleIndex){
                if(visibleListingIDsList[index] is Listing)
                    (visibleListingIDsList[index] as Listing).let {
                        trackedIds.add(it.id.toInt())
                        // Persist the updated set of IDs
                        saveIds(context)
                        lastReportedIndex =
                            index // Update the last reported index after tracking
                    }
            }

        }
        // Check if batch size is reached before sending

        if (trackedIds.size >= batchSize && !syncPending) {
            // Sends a copy of the set's contents rather than the live set.
            syncIds(trackedIds.toList())
        }
    }


    fun clearPrefs(context: Context) {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Clears every key in this preferences file, not just idsKey.
        sharedPref.edit().clear().commit()
    }
}
