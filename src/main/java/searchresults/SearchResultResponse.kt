package searchresults

import com.google.gson.annotations.SerializedName
import com.quasavel.listings.details.model.Listing

import java.util.ArrayList

/**
 * The page sits under the "listings" key. These accessors read through to it, and listingsPerPage
 * is not exposed here.
 */
data class SearchResultResponse(
    @SerializedName(value = "listings") val searchResultPage: SearchResultPage
) {
    /**
     * Gets the listings.
     * @return the listings
     */
    val listings: ArrayList<Listing>
        get() = searchResultPage.listings

    /**
     * Gets the current page number.
     * @return the current page number.
     */
    val currentPageNumber: Int?
        get() = searchResultPage.currentPageNumber

    /**
     * Gets the total number of listings.
     * @return the total number of listings.
     */
    val totalNumberOfListings: Int?
        get() = searchResultPage.totalNumberOfListingsInSearch
}
