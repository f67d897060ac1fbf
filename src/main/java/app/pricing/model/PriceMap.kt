package app.pricing.model

/**
 * Price steps per listing purpose, keyed "for_sale" and "for_rent"; PricesPerSectionStore keeps it
 * as JSON per country.
 */
data class PriceMap(val map: HashMap<String, ArrayList<Double>>)
