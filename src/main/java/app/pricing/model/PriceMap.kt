package app.pricing.model

import java.util.HashMap

/**
 * Price steps per listing purpose as stored by PricesPerSectionStore, e.g. "for_sale" and
 * "for_rent" each mapped to a list of prices.
 */
data class PriceMap(val map: HashMap<String, Any>)
