/*
 * Implements CompoundSearchContract by building a CompoundSearchQuery from every argument and
 * handing it, with the callback, to QueryExecutor's instance. Nothing is defaulted or filtered
 * here, so nulls and empty strings reach the builder unchanged.
 */
package app.projects

import android.content.Context
import app.compound.CompoundSearchQuery
import app.listing7.FinishLevel
import app.listing7.PaymentType
import app.listing7.PriceRange
import app.listing7.ProjectFilterType
import app.listing7.ProjectStatus
import auth.QueryExecutor
import auth.ResponseCallback

class CompoundSearchLoader : CompoundSearchContract {

    override fun searchCompoundLocations(
        context: Context, compoundLocationIds: List<Int>?, statuses: List<ProjectStatus>?,
        finishLevels: List<FinishLevel>?, paymentTypes: List<PaymentType>?, priceRanges: List<PriceRange>?,
        filterTypes: List<ProjectFilterType>?,
        page: Int, sort: String, direction: String, keywordSearch: String?,
        apolloClientListener: ResponseCallback<CompoundSearchQuery.Data3>
    ) {
        // If getInstance() yields null, the safe call skips the whole search and the callback is
        // not invoked from here. Arguments map to differently named fields: statuses to
        // compoundStatus, finishLevels to finishType, paymentTypes to paymentMethodName,
        // priceRanges to priceLevels and filterTypes to developerExperience.
        QueryExecutor.getInstance()?.executeOperation(
            context,
            CompoundSearchQuery.builder().compoundLocations(compoundLocationIds)
                .compoundStatus(statuses)
                .finishType(finishLevels)
                .paymentMethodName(paymentTypes)
                .priceLevels(priceRanges)
                .developerExperience(filterTypes)
                .page(page)
                .sort(sort)
                .direction(direction)
                .keywordSearch(keywordSearch)
                .build(),
            apolloClientListener
        )
    }
}
