/*
 * Turns a notification's location key into either a navigation request or a one-shot UI event that
 * an observing screen acts on. handleNotification is the entry point: it matches locationName
 * against NotificationType keys and calls one private helper. Most helpers write a
 * NavigationAction (a navigation action id plus a string argument) to navigation; two helpers
 * instead set addListingEvent or valuationEvent to true. The get...Url functions return fixed
 * Arabic or English addresses and share no state with the routing.
 */
package com.quasavel.app_sections.content

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quasavel.android.R.id as NavIds
import com.quasavel.pushNotifications.NotificationType

class ExploreViewModel2 : ViewModel() {

    /**
     * Every helper overwrites the single current value, so the last handled notification wins.
     * LiveData's value setter must run on the main thread, so handleNotification must be called
     * there too.
     */
    val navigation = MutableLiveData<NavigationAction>()
    /**
     * Only ever set to true here and never reset, so an observer is notified each time the value
     * is assigned, even if it is already true.
     */
    val addListingEvent = MutableLiveData<Boolean>()
    val valuationEvent = MutableLiveData<Boolean>()

    /**
     * With code 20 the destination is the web view with the COMPOUND_DETAILS key, and projectId is
     * ignored. With any other code it opens project details with the id as text, for example code
     * 5 and projectId 42 give the argument "42".
     */
    private fun navigateCompoundDetails(code: Int, projectId: Int?) {
        if (code == 20) {
            navigation.value =
                NavigationAction(
                    NavIds.action_exploreFragment_to_webViewFragment,
                    NotificationType.COMPOUND_DETAILS.key
                )
        } else {
            navigation.value =
                NavigationAction(
                    NavIds.action_exploreFragment_to_projectDetailsFragment2,
                    projectId.toString()
                )
        }
    }

    private fun navigateCompoundGuide(code: Int) {
        if (code == 20) {
            navigation.value = NavigationAction(
                NavIds.action_exploreFragment_to_webViewFragment,
                NotificationType.COMPOUND_GUIDE.key
            )
        } else {
            // An empty argument opens the projects list with no specific item selected.
            navigation.value = NavigationAction(
                NavIds.action_exploreFragment_to_projectsFragment,
                ""
            )
        }
    }

    /**
     * The three search helpers share one destination and differ only in the argument: an empty
     * string, the SEARCH_FILTER key or the SEARCH_CRITERIA key.
     */
    private fun navigateSearch() {
        navigation.value = (NavigationAction(
            NavIds.action_exploreFragment_to_searchResultFragment,
            ""
        ))
    }

    private fun navigateSearchFilter() {
        navigation.value = (NavigationAction(
            NavIds.action_exploreFragment_to_searchResultFragment,
            NotificationType.SEARCH_FILTER.key
        ))
    }

    private fun navigateSearchCriteria() {
        navigation.value = (NavigationAction(
            NavIds.action_exploreFragment_to_searchResultFragment,
            NotificationType.SEARCH_CRITERIA.key
        ))
    }

    private fun showAddListing() {
        addListingEvent.value = true
    }

    private fun navigateAdviceTips() {
        navigation.value = NavigationAction(
            NavIds.action_exploreFragment_to_webViewFragment,
            NotificationType.ADVICE_TIPS.key
        )
    }

    private fun navigateAskNeighbors() {
        navigation.value = NavigationAction(
            NavIds.action_exploreFragment_to_webViewFragment,
            NotificationType.ASK_NEIGHBORS.key
        )
    }

    private fun showValuation() {
        valuationEvent.value = true
    }

    private fun navigateMortgage() {
        navigation.value = NavigationAction(
            NavIds.action_exploreFragment_to_webViewFragment,
            NotificationType.MORTGAGE.key
        )
    }

    private fun navigatePriceGuide() {
        navigation.value = NavigationAction(
            NavIds.action_exploreFragment_to_webViewFragment,
            NotificationType.PRICE_GUIDE.key
        )
    }

    private fun navigateRealEstateIndex() {
        navigation.value = NavigationAction(
            NavIds.action_exploreFragment_to_webViewFragment,
            NotificationType.REAL_ESTATE_INDEX.key
        )
    }

    private fun navigateTopAgents() {
        navigation.value = NavigationAction(
            NavIds.action_exploreFragment_to_webViewFragment,
            NotificationType.TOP_AGENTS.key
        )
    }

    /**
     * The when has no else branch, so an unmatched locationName changes no LiveData. The content
     * bundle is read only in the compound details branch, and code is used only in the two
     * compound branches.
     */
    fun handleNotification(content: Bundle, locationName: String, code: Int) {
        when (locationName) {
            NotificationType.SEARCH.key -> navigateSearch()
            NotificationType.ADD_LISTING.key -> showAddListing()
            NotificationType.VALUATION.key -> showValuation()
            NotificationType.ADVICE_TIPS.key -> navigateAdviceTips()
            NotificationType.MORTGAGE.key -> navigateMortgage()
            NotificationType.TOP_AGENTS.key -> navigateTopAgents()
            NotificationType.ASK_NEIGHBORS.key -> navigateAskNeighbors()
            NotificationType.REAL_ESTATE_INDEX.key -> navigateRealEstateIndex()
            NotificationType.PRICE_GUIDE.key -> navigatePriceGuide()
            NotificationType.COMPOUND_GUIDE.key -> navigateCompoundGuide(code)
            NotificationType.COMPOUND_DETAILS.key -> {
                // The listing id is turned into a string and then parsed. A stored 15 or "15"
                // becomes 15. A missing key yields null, which becomes "null", and parsing that
                // throws NumberFormatException.
                navigateCompoundDetails(
                    code,
                    content[NotificationType.LISTING_ID.key].toString().toInt()
                )
            }
            NotificationType.SEARCH_CRITERIA.key -> navigateSearchCriteria()
            NotificationType.SEARCH_FILTER.key -> navigateSearchFilter()
        }
    }

    /**
     * The arabic flag picks between two fixed addresses. The same pattern repeats for the other
     * language-aware getters below.
     */
    fun getAdviceTipsUrl(arabic: Boolean) =
        if (arabic) "https://advice.property-portal.example/ar/"
        else "https://advice.property-portal.example/en/"

    fun getAskNeighborsUrl(arabic: Boolean) =
        if (arabic) "https://property-portal.example/ar/ask-neighbors/"
        else "https://property-portal.example/en/ask-neighbors/"

    fun getCompoundsUrl(arabic: Boolean) =
        if (arabic) "https://ksa.listings-portal.example/ar/compounds/"
        else "https://ksa.listings-portal.example/en/compounds/"

    /**
     * Takes no language flag and always returns the same address, as getRealEstateIndexUrl does.
     */
    fun getMortgageUrl() = "https://i.listings-portal.example/mortgage/"

    fun getNeighborhoodUrl(arabic: Boolean) =
        if (arabic) "https://property-portal.example/ar/neighborhood/"
        else "https://property-portal.example/en/neighborhood/"

    fun getRealEstateIndexUrl() = "https://index.listings-portal.example"

    fun getAgentsUrl(arabic: Boolean) =
        if (arabic) "https://property-portal.example/ar/agents/"
        else "https://property-portal.example/en/agents/"

}
