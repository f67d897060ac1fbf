package app.favorites

import android.content.Context
import android.content.SharedPreferences

import com.quasavel.application.QuasavelApplication

import org.json.JSONArray

object LocalFavorites {

    private val entries = java.util.ArrayList<FavoriteEntry>()

    /**
     * Returns null when absent, so index 0 remains a valid match.
     */
    private fun indexOf(listingId: Long, countryCode: Int): Int? {
        for ((idx, e) in entries.withIndex()) {
            if (listingId == e.listingId && e.countryCode == countryCode)
                return idx
        }
        return null
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("LOCAL_USER_FAVORITES", Context.MODE_PRIVATE)
    }

    /**
     * Replaces the in-memory list with every stored entry, of all countries, so a save keeps the
     * other countries' favorites. A parse failure part way keeps whatever was read before it.
     */
    private fun loadFavorites() {

        val ctx = QuasavelApplication.context

        entries.clear()
        try {
            val saved = getPreferences(ctx).getString(SHARED_PREF_KEY, "")

            // A missing or empty string leaves the list empty.
            if (saved?.isNotEmpty() == true) {
                val array = JSONArray(saved)
                for (i in 0 until array.length()) {
                    val e = FavoriteEntry.parse(array.getJSONObject(i))
                    if (e != null)
                        entries.add(e)
                }
            }
        } catch (ignored: Exception) {}
    }




    private const val SHARED_PREF_KEY = "LocalFavorites_SHARED_PREF_KEY"

    /**
     * Overwrites the whole stored array with the in-memory list. apply() writes asynchronously.
     */
    private fun saveFavorites() {
        val ctx = QuasavelApplication.context

        val array = JSONArray()
        entries.forEach {
            array.put(it.toJson())
        }

        // Save the updated list back to shared preferences
        getPreferences(ctx).edit().putString(SHARED_PREF_KEY, array.toString()).apply()
    }

    /**
     * Keeps at most one entry per listingId and countryCode pair.
     */
    fun add(listingId: Long, countryCode: Int) {
        loadFavorites()
        if (indexOf(listingId, countryCode) == null) {
            entries.add(FavoriteEntry(listingId, countryCode))
            saveFavorites()
        }
    }

    fun clear() {
        entries.clear()
        saveFavorites()
    }

    /**
     * Reloads from preferences on every call; add reloads too, while contains and remove act on
     * the list from the last load.
     */
    fun getFavoriteIds(countryCode: Int): java.util.ArrayList<Long> {
        loadFavorites()

        val ids = java.util.ArrayList<Long>()
        entries.filter { it.countryCode == countryCode }.forEach {
                    ids.add(it.listingId)
                }
        return ids
    }


    fun contains(listingId: Long, countryCode: Int): Boolean {
        return indexOf(listingId, countryCode) != null
    }

    /**
     * Saves even when nothing was removed.
     */
    fun remove(listingId: Long, countryCode: Int) {
        val i = indexOf(listingId, countryCode)
        if (i != null)
            entries.removeAt(i)
        saveFavorites()
    }

}
