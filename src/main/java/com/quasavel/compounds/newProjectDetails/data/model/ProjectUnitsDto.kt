/*
 * Builds one CompoundDetailsModel per entry of the units-by-section data, pairing each entry's
 * title with its listings converted to CompoundListing; null data gives an empty list.
 */
package com.quasavel.compounds.newProjectDetails.data.model

import projects.CompoundDetailsModel
import projects.CompoundListing

data class ProjectUnitsDto(
    val data: Data,
)

/**
 * Returns a one-element list holding this listing's area, id and price.
 */
private fun Listing.mapUnitsGraphQLLToListingList(): ArrayList<CompoundListing> {
    val listingList = ArrayList<CompoundListing>()
    listingList.add(
        CompoundListing(
            area = area,
            id = id,
            price = price
        )
    )
    return listingList
}

fun ProjectUnitsDto.toCompoundUnitsModelList(): ArrayList<CompoundDetailsModel> {
    val listing = this.data.getProjectUnitsBySection.data
    val list = ArrayList<CompoundDetailsModel>()
    listing?.forEach {
        val listing = ArrayList<CompoundListing>()
        list.add(
            CompoundDetailsModel(
                listing = listing.apply {
                    it.listing?.forEach {
                        listing.addAll(it.mapUnitsGraphQLLToListingList())
                    }
                },
                title = it.title
            )
        )
    }

    return list
}
