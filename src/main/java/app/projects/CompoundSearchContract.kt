/*
 * Declares one compound search call that takes nullable filter lists, a page, sort and direction
 * strings and an optional keyword, and reports its result only through the ResponseCallback.
 * CompoundSearchLoader implements it.
 */
package app.projects

import android.content.Context
import app.compound.CompoundSearchQuery
import app.listing7.FinishLevel
import app.listing7.PaymentType
import app.listing7.PriceRange
import app.listing7.ProjectFilterType
import app.listing7.ProjectStatus
import auth.ResponseCallback

interface CompoundSearchContract {
    fun searchCompoundLocations(
        context: Context, compoundLocationIds: List<Int>?, statuses: List<ProjectStatus>?, finishLevels: List<FinishLevel>?,
        paymentTypes: List<PaymentType>?, priceRanges: List<PriceRange>?, filterTypes: List<ProjectFilterType>?, page: Int,
        sort: String, direction: String, keywordSearch: String?,
        apolloClientListener: ResponseCallback<CompoundSearchQuery.Data3>
    )
}
