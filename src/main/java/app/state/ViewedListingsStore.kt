package app.state

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

/**
 * Keeps the set of viewed listing IDs in memory, loaded from a JSON array held in
 * SharedPreferences.
 */
object ViewedListingsStore {
    private val viewedIds = ArrayList<Long>()

    private fun getPreferences(context: Context): SharedPreferences? {
        return context.getSharedPreferences("MAP_VIEWED_LISTINGS", Context.MODE_PRIVATE)
    }

    fun isViewed(id: Long): Boolean {
        // Linear scan of the list, so the cost grows with the number of viewed IDs.
        return viewedIds.contains(id)
    }

    fun loadViewedListings(context: Context) {
        // If nothing is stored, the "[]" default parses to an empty array.
        val raw = getPreferences(context)?.getString("MAP_VIEWED_LISTING", "[]")
        val json = JSONArray(raw)
        // Clearing first makes each load replace the in-memory IDs instead of adding duplicates.
        viewedIds.clear()
        for (i in 0 until json.length()) {
            viewedIds.add(json.getLong(i))
        }
    }
}
