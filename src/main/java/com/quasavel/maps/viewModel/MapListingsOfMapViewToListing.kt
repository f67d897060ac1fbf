/*
 * Converts a map-view listing response into the listing detail model used elsewhere. getListing
 * walks the nested response list and, for each entry, builds a Listing from its fields. The
 * private mappers handle photos, property type, attributes, phones, user and location along the
 * way. All other detail fields are set to null. Entries that lack a location or property type are
 * dropped. The object holds no state, and each call builds new lists and date formatters.
 */
package com.quasavel.maps.viewModel

import com.quasavel.listings.details.model.Attribute
import com.quasavel.listings.details.model.CustomField
import com.quasavel.listings.details.model.FeaturedType
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.Location
import com.quasavel.listings.details.model.Photo
import com.quasavel.listings.details.model.PhotoFile
import com.quasavel.listings.details.model.PhotoFileSize
import com.quasavel.listings.details.model.PropertyType
import com.quasavel.listings.details.model.User
import com.quasavel.maps.data.model.Attributes
import com.quasavel.maps.data.model.MainPhoto
import com.quasavel.maps.data.model.MapViewListingResponse
import com.quasavel.maps.data.model.Phone
import java.text.SimpleDateFormat
import java.util.Date

object MapListingsOfMapViewToListing {
    /**
     * Only the large thumbnail of the main photo is carried over; thumb, small and the file id
     * stay null.
     */
    private fun mapMainPhoto(mainPhoto: MainPhoto) = Photo(mainPhoto.id, mainPhoto.caption, PhotoFile(id = null, thumbnails = PhotoFileSize(thumb = null, small = null, large = mainPhoto.thumbnails?.large)))

    /**
     * A missing property type id becomes 0, while the singular name passes through as given.
     */
    private fun mapPropertyType(propertyType: com.quasavel.maps.data.model.PropertyType) = com.quasavel.listings.details.model.PropertyType(propertyType.id ?: 0, propertyType.singularName)

    /**
     * Always yields exactly two entries, rooms then baths, each tagged by a custom field name and
     * holding its value as text.
     */
    private fun mapAttributes(attributes: Attributes): ArrayList<Attribute> =
        ArrayList<Attribute>().apply {
            add(Attribute(value = attributes.rooms.toString(), translatedValue = null, customField = CustomField(name = "rooms")))
            add(Attribute(value = attributes.baths.toString(), translatedValue = null, customField = CustomField(name = "baths")))
        }

    /**
     * Keeps list order; a missing id becomes 0 and a missing number becomes an empty string.
     */
    private fun mapPhones(phones: ArrayList<Phone>): ArrayList<com.quasavel.listings.details.model.Phone> =
        phones.mapTo(ArrayList()) { phone ->
            com.quasavel.listings.details.model.Phone(
                id = phone.id ?: 0,
                number = phone.number ?: "")
        }

    /**
     * A null date string gives no date.
     */
    private fun dateFormat(dateString: String?): Date? = dateString?.let { SimpleDateFormat("yyyy-MM-dd").parse(it) }

    /**
     * userName and fullName are both filled from fullName, a missing id becomes 0, the WhatsApp
     * number is null, and only the small logo thumbnail is kept. createdAt goes through
     * dateFormat, so a value that does not match year-month-day throws ParseException out of
     * getListing.
     */
    private fun mapUser(user: com.quasavel.maps.data.model.User) = user.run {
        User(id = id ?: 0,
                userName = fullName ?: "",
                fullName = fullName ?: "",
                phoneNumber = phoneNumber,
                countryCode = countryCode,
                whatsAppNumber = null,
                email = email,
                clientsServedCount = clientsServedCount,
                activeListingsCount = activeListingsCount,
                logo = PhotoFile(id = null, thumbnails = PhotoFileSize(thumb = null, small = logo?.thumbnails?.small, large = null)),
                createdDate = dateFormat(createdAt))
    }

    /**
     * Accepts a nullable location, though getListing only calls it with a non-null one; a missing
     * reference id and path become 0 and an empty string.
     */
    private fun mapLocation(location: com.quasavel.maps.data.model.Location?) = com.quasavel.listings.details.model.Location(location?.referenceId ?: 0, location?.titleFullPath ?: "")

    /**
     * A null photo list yields an empty list rather than null; each photo's id is reused as its
     * file id and captions are dropped.
     */
    private fun mapPhotos(photos: ArrayList<com.quasavel.maps.data.model.Photo>?) =
        ArrayList<Photo>().apply {
            photos?.forEach { photo ->
                add(Photo(photo.id, caption = null, file = PhotoFile(photo.id, thumbnails = PhotoFileSize(thumb = null, small = photo.thumbnails?.small, large = photo.thumbnails?.large))))
            }
        }

    /**
     * Returns an empty list when the response, any nested level down to the data list, or that
     * list itself is null or empty.
     */
    fun getListing(mapViewListingResponse: MapViewListingResponse) = ArrayList<Listing>().apply {
        val responseListingList = mapViewListingResponse.data?.listingList?.default?.data
        if (responseListingList?.isNotEmpty() == true) {
            responseListingList.forEach { fetchedListing ->
                val listId = fetchedListing.id?.toLong()
                val photo = fetchedListing.mainPhoto?.let { mapMainPhoto(it) }
                val isFeatured = fetchedListing.isFeatured
                val title = fetchedListing.title
                // The response's address is held in a local named description and passed as
                // address, so the Listing's own description stays null.
                val description = fetchedListing.address
                val photos = mapPhotos(fetchedListing.photos)
                val price = fetchedListing.price
                val area = fetchedListing.area
                val location = fetchedListing.location?.let { mapLocation(it) }
                val phones = fetchedListing.phones?.let { mapPhones(it) }
                val listingType = fetchedListing.isProjectOrUnit
                val requestCall = fetchedListing.isCallRequest
                val user = fetchedListing.user?.let { mapUser(it) }
                val featuredType = fetchedListing.featuredType
                val propertyType = fetchedListing.propertyType?.let { mapPropertyType(it) }
                val publishedAt = fetchedListing.publishedAt
                // A new formatter is made per listing; a publish time that does not match this
                // pattern throws ParseException, which ends the whole conversion rather than
                // skipping the entry.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                val formattedDate = publishedAt?.let { dateFormat.parse(it) }
                val attributes = fetchedListing.attributes?.let { mapAttributes(it) }
                // Entries without a location or property type are skipped, so the result can be
                // shorter than the response list.
                if (location != null && propertyType != null) {
                    // Text fields are parsed leniently: area "120" gives 120 but "120.5" or null
                    // gives 0, and price falls back to 0 the same way. The featured type gets id 0
                    // and missing coordinates become 0.0.
                    val convertedListing = Listing(
                        id = listId ?: 0, mainPhoto = photo, featured = isFeatured, isCallRequest = requestCall, title = title, address = description, photos = photos, area = area?.toIntOrNull() ?: 0, price = price?.toLongOrNull() ?: 0,
                        featuredType = FeaturedType(0, featuredType), locationLatitude = fetchedListing.latitude ?: 0.0, locationLongitude = fetchedListing.longitude ?: 0.0, location = location, isProjectOrUnit = listingType, phones = phones,
                        propertyType = propertyType, publishDate = formattedDate, attributes = attributes, user = user,
                        acceptsMessages = null, sellerRole = null, listingView = null, description = null, paymentMethodId = null, paymentMethod = null, logoUrl = null,
                        categoryId = null, section = null, referenceId = null, isEligibleForMortgage = null, isMortgageApproved = null, eligibleForMortgageData = null,
                        userNote = null, financialAidURL = null, hasSimilarListings = null, similarListingsCount = null, categoryLabel = null)
                    add(convertedListing)

                }
            }
        }
    }
}
