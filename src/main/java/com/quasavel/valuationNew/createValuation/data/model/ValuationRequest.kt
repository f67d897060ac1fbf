/*
 * Mutable holder for one property valuation's inputs, filled one field at a time and then handed
 * to the creation use case.
 */
package com.quasavel.valuationNew.createValuation.data.model

import com.quasavel.valuationNew.searchLanriRia.data.model.EsimatableLocation
import java.util.ArrayList

class ValuationRequest {
    var location: EsimatableLocation? = null
    var area: Int? = 0
    /**
     * Plain list, so the same key can be added twice.
     */
    var views: ArrayList<String> = ArrayList()
    var bathrooms: Int? = 0
    var floor: String? = null
    var bedrooms: Int? = 0
    var finishType: String? = null
    var paymentMethod: String? = null
    var isPropertyOwner: Int? = 0
}
