/*
 * Converts property-type children into CompoundDetailsModel entries, one per child. Each entry
 * carries the child's title and its listings, copied as CompoundListing values with area, id and
 * price. A null child list, or a child with a null listing list, yields an empty list rather than
 * an error.
 */
package app.compounds

import com.quasavel.compounds.newProjectDetails.data.model.Listing
import com.quasavel.compounds.newProjectDetails.data.model.PropertyTypeChildren
import projects.CompoundDetailsModel
import projects.CompoundListing

object CompoundUnitMapper {

    /**
     * Wraps one listing in a single-element list so the caller can append it with addAll.
     */
    private fun toListItems(listing: Listing): ArrayList<CompoundListing> {
        val list = ArrayList<CompoundListing>()
        list.add(
            CompoundListing(
            area = listing.area,
            id = listing.id,
            price = listing.price
        )
        )
        return list
    }

    fun toCompoundUnits(list: List<PropertyTypeChildren>?): ArrayList<CompoundDetailsModel> {
        val array = ArrayList<CompoundDetailsModel>()
        list?.forEach { child ->
            val compoundListItems = ArrayList<CompoundListing>()
            child.listing?.forEach { listing ->
                compoundListItems.addAll(toListItems(listing))
            }

            array.add(
                CompoundDetailsModel(
                    listing = compoundListItems
                    , title = child.title
                )
            )
        }
        return array
    }
}
