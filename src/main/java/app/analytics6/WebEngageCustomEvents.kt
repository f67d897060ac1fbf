package app.analytics6

// Custom Events
data class WebEngageCustomEvents(
    val leadSubmitted: String = "Lead Submitted",
    val searchInitiated: String = "Search Intiated",
    val pageViewed: String = "Page Viewed",
    val propertySearched: String = "Property Searched",
    val propertyViewed: String = "Property Viewed",
    val compoundViewed: String = "Compound Viewed",
    val estimatePropertyValue: String = "Estimate Property Value",
    val propertyPriceViewed: String = "Property Price Viewed",
    val topAgentsViewed: String = "Top Agents Viewed",
    val listPropertyInitiated: String = "List Property Initiated",
    val listPropertyCreated: String = "List Property Created",
    val listCompanyPropertyCreated: String = "List Company Property Created",
    val addedToFavorites: String = "Added to Favorites",
    val removeFromFavorites: String = "Remove From Favorites",
    val langagueSelected: String = "Langague Selected",
    val countrySelected: String = "Country Selected"
)
