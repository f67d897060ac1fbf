/*
 * Reads requiredPhotos and publicationFees from the stored listing rules, falling back to 0 or 0.0
 * when the rules or their data are missing, and clears those rules on request.
 */
package app.listing4

import android.content.Context

class PropertyStats {
   companion object StatsReader
   {
       fun getCount(context: Context): Int
       {
           return ListingPreferences.getListingRules(context)?.data?.requiredPhotos ?: 0
       }
       fun getScore(context: Context): Double
       {
           return ListingPreferences.getListingRules(context)?.data?.publicationFees ?: 0.0
       }

       fun clearCache(context: Context)
       {
           return ListingPreferences.clearListingRules(context)
       }
   }
}
