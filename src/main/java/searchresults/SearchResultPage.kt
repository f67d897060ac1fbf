/*
 * Gson model of one search result page: the listings, page number, page size and total count, each
 * mapped from its JSON key. The three counts are nullable.
 */
package searchresults

import com.google.gson.annotations.SerializedName
import com.quasavel.listings.details.model.Listing

import java.util.ArrayList

data class SearchResultPage(
    @SerializedName(value = "items") val listings: ArrayList<Listing>,
    @SerializedName(value = "current_page_number") val currentPageNumber: Int?,
    @SerializedName(value = "num_items_per_page") val listingsPerPage: Int?,
    @SerializedName(value = "total_count") val totalNumberOfListingsInSearch: Int?
)
