/*
 * Builds a RecentSearchLocations and a ContextHolder from one Context at construction; getCache
 * returns the former's createSearchResult output.
 */
package app.provider

import android.content.Context
import app.context.ContextHolder
import search.history.RecentSearchLocations

class DependencyProvider(private val context: Context) {

    private val cacheProvider: RecentSearchLocations = RecentSearchLocations(context)
    private val settingsProvider = ContextHolder(context)

    fun getCache() = cacheProvider.createSearchResult()

}
