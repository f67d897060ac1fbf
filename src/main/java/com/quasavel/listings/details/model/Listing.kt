/*
 * Holds one property listing as read from JSON through Gson field names, and also builds listings
 * from compound projects so both can appear as search results. The companion's public mapper fills
 * only the fields a project has and uses null, zero or empty values for the rest. Instance getters
 * derive values on each call: photo URLs from the main photo and the photo list, and room, bath,
 * floor and year counts from the attribute list by custom field name. The note and favorite state
 * combine server fields with the local NoteCache and LocalFavorites, so they can change without
 * the listing itself changing.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import android.content.Context
import app.compound.GetListingsQuery
import app.compound.GetLocationByKeywordQuery
import app.compound.GetLocationByKeywordQuery.Location as LocationQuery
import app.compound.GetListingsQuery.Attributes2
import app.compound.GetListingsQuery.Location2 as Location3
import app.compound.GetListingsQuery.MainPhoto2
import app.compound.Photo2
import app.compound.GetListingsQuery.PropertyType2
import app.compound.Translation
import app.location2.Location2
import app.favorites.LocalFavorites
import app.network.RequestManager2
import app.text.regex.StringUtils
import com.quasavel.compounds.newProjectDetails.domain.model.Project
import video.videoImageUrl
import notes.cache.NoteCache
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class Listing(
        @SerializedName("id") val id: Long = -1,
        @SerializedName("accepts_messages") val acceptsMessages: Boolean?,
        @SerializedName("is_featured") val featured: Boolean?,
        @SerializedName("isCallRequest") val isCallRequest: Boolean?,
        @SerializedName("seller_role_label") val sellerRole: String?,
        @SerializedName("property_view_label") val listingView: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("payment_method") val paymentMethodId: Int?,
        @SerializedName("payment_method_label") val paymentMethod: String?,
        @SerializedName("area") val area: Int,
        @SerializedName("price") val price: Long,
        @SerializedName("logo") val logoUrl: String?,
        @SerializedName("featuredType") val featuredType: FeaturedType?,
        @SerializedName("video_url") val videoURL: String? = null,
        @SerializedName("center_lat") val locationLatitude: Double,
        @SerializedName("center_lng") val locationLongitude: Double,
        @SerializedName("location") val location: Location,
        @SerializedName("is_project_or_unit") val isProjectOrUnit: Boolean? = null,
        @SerializedName("photos") val photos: ArrayList<Photo>?,
        @SerializedName("phones") val phones: ArrayList<Phone>?,
        @SerializedName("main_photo") val mainPhoto: Photo?,
        @SerializedName("category") val categoryId: Int?,
        @SerializedName("property_type") val propertyType: PropertyType,
        @SerializedName("published_at") val publishDate: Date?,
        @SerializedName("attributes") val attributes: ArrayList<Attribute>?,
        @SerializedName("section") val section: Section?,
        @SerializedName("user") val user: User?,
        @SerializedName("is_favourite") var isFavorite: Boolean? = false,
        @SerializedName("reference_id") var referenceId: Int?,
        var isEligibleForMortgage: Boolean?,
        @SerializedName("isMortgageApproved") var isMortgageApproved: Boolean?,
        val eligibleForMortgageData: List<EligibleForMortgageData>?,
        @SerializedName("user_note") var userNote: String?,
        @SerializedName("financialAidURL") val financialAidURL: String?,

        @SerializedName("hasSimilarListings") val hasSimilarListings: Boolean?,
        @SerializedName("similarListingsCount") val similarListingsCount: Int?,

        @SerializedName("categoryLabel") val categoryLabel: String?

) : SearchResultItem(), Serializable {


    // Holds the label strings that featuredType.label is compared against in isSponsored and
    // isSoldByOwnerSponsored.
    object FeaturedTypes {
        const val NOT_FEATURED = "NOT_FEATURED"
        const val FEATURED = "FEATURED"
        const val SPONSORED = "SPONSORED"
        const val SOLD_BY_OWNER_SPONSORED = "SOLD_BY_OWNER_SPONSORED"
        const val SOLD_BY_OWNER = "SOLD_BY_OWNER"
        const val SPOTLIGHT = "SPOTLIGHT"
        const val PREMIUM = "PREMIUM"
    }

    companion object {
        /**
         * Needs a non-null project with a non-null id, because the !! on the id throws otherwise.
         * Title is used for both title and address, price falls back to 0 when min_price is
         * missing, and the coordinates are 0.0, so hasValidLatLong returns false for every mapped
         * project. isProjectOrUnit is set to true, so isProjectRelated returns true. isCallRequest
         * is true when the project has no property type children, whether that list is null or
         * empty.
         */
        fun mapProjectToRestListings(project: Project?): Listing {
            return Listing(
                    id = project?.id?.toLong()!!,
                    acceptsMessages = null,
                    featured = null,
                    isCallRequest = project?.propertyTypeChildren.isNullOrEmpty(),
                    sellerRole = null,
                    featuredType = null,
                    listingView = null,
                    title = project?.title?: null,
                    description = null,
                    address = project?.title?: null,
                    paymentMethodId = null,
                    paymentMethod = null,
                    area = 0,
                    price = project?.compoundField?.min_price?.toLong()?: 0L,
                    logoUrl = null,
                    videoURL = "",
                    locationLatitude = 0.0,
                    locationLongitude = 0.0,
                    location = mapProjectLocation(project?.location),
                    isProjectOrUnit = true,
                    photos = null,
                    phones = mapProjectPhones(project),
                    mainPhoto = null,
                    categoryId = null,
                    propertyType = PropertyType(id = -1, title = ""),
                    publishDate = null,
                    attributes = null,
                    section = null,
                    user = mapProjectUser(project),
                    isFavorite = null,
                    referenceId = null,
                    userNote = null,
                    isEligibleForMortgage = null,
                    isMortgageApproved = null,
                    eligibleForMortgageData = null,
                    financialAidURL = null,
                    hasSimilarListings = null,
                    similarListingsCount = null,
                    categoryLabel = null
            )
        }


        /**
         * userName repeats the full name, and a missing user gives id 0 and empty names. The
         * project logo goes into the middle argument of PhotoFileSize. The active listings count
         * is taken from the project's numberOfProjects.
         */
        private fun mapProjectUser(project: Project?): User {
            return User(
                    id = project?.user?.id?:0,
                    fullName = project?.user?.fullName?:"",
                    userName = project?.user?.fullName?: "",
                    phoneNumber = project?.user?.phoneNumber,
                    countryCode = project?.user?.countryCode,
                    logo = PhotoFile(null, PhotoFileSize(null, project?.logo, null)),
                    whatsAppNumber = WhatsApp(WhatsAppPhone(number = project?.whatsAppNumber,countryCode = project?.user?.countryCode)),
                    activeListingsCount = project?.compoundField?.numberOfProjects?:0,
                    email = project?.user?.email
            )
        }

        /**
         * A null location gives id 0 and an empty title, so the non-null location field is always
         * filled.
         */
        private fun mapProjectLocation(location: com.quasavel.compounds.newProjectDetails.data.model.Location?): Location {
            return Location(
                    id = location?.id?:0,
                    title = location?.titleFullPath?:""
            )
        }

        /**
         * Phone ids are list positions rather than server ids: two phones get ids 0 and 1, and a
         * phone without a number is kept with an empty string.
         */
        private fun mapProjectPhones(project: Project?): kotlin.collections.ArrayList<Phone> {
            val phones = kotlin.collections.ArrayList<Phone>()
            project?.phones?.forEachIndexed { index, element ->
                phones.add(Phone(
                        id = index,
                        number = element.number?: ""
                ))
            }
            return phones
        }


        private fun mapMainPhoto(mainPhoto: MainPhoto2): Photo {
            return Photo(
                    id = null,
                    caption = "",
                    file =PhotoFile(
                            null,
                            PhotoFileSize(
                                    null,
                                    null,
                                    null
                            )
                    )
            )
        }

        /**
         * A null input list yields an empty list. Each translation gets an empty first argument,
         * and a missing name becomes an empty string.
         */
        private fun mapTranslations(it: List<Translation>?): List<GetLocationByKeywordQuery.Translation> {
            val list = ArrayList<GetLocationByKeywordQuery.Translation>()
            it?.forEach { trans ->
                list.add(GetLocationByKeywordQuery.Translation(
                        "",
                        trans.locale,
                        trans.name ?: ""
                ))
            }
            return list
        }

        private fun mapAttributes(attributes: Attributes2): ArrayList<Attribute> {
            val list = ArrayList<Attribute>()
            list.add(Attribute(
                    translatedValue = null.toString(),
                    value = null,
                    customField = CustomField(
                            name = "rooms"
                    )
            ))
            list.add(Attribute(
                    translatedValue = null.toString(),
                    value = null,
                    customField = CustomField(
                            name = "baths"
                    )
            ))
            return list
        }

        /**
         * Unlike mapProjectUser, the WhatsApp country code is an empty string and the active
         * listings count is 0.
         */
        private fun mapUser(listing: GetListingsQuery.Listing2): User {
            return User(
                    id = listing.user?.id?: 0,
                    fullName = listing.user?.fullName?: "",
                    userName = listing.user?.fullName?: "",
                    phoneNumber = listing.user?.phoneNumber,
                    countryCode = listing.user?.countryCode,
                    logo = PhotoFile(null, PhotoFileSize(null, listing.user?.logo?.thumbnails?.small, null)),
                    whatsAppNumber = WhatsApp(WhatsAppPhone(number = listing.whatsAppNumber,countryCode = "")),
                    activeListingsCount = 0,
                    email = listing.user?.email
            )
        }

        private fun mapPropertyType(propertyType: PropertyType2): PropertyType {
            return PropertyType(
                    id = 0,
                    title = null
            )
        }

        private fun mapPhotos( photos: List<Photo2>): kotlin.collections.ArrayList<Photo> {
            val list = kotlin.collections.ArrayList<Photo>()
            photos?.forEach { photo ->
                list.add(Photo(
                        id = photo.id,
                        caption = null,
                        file = PhotoFile(
                                photo.id,
                                PhotoFileSize(
                                        null,
                                        null,
                                        null
                                )
                        )
                ))
            }
            return list
        }

        /**
         * Keeps each phone's own id, and a missing number becomes an empty string; a null list
         * gives an empty result.
         */
        private fun mapPhones(phones: List<GetListingsQuery.Phone2>?): kotlin.collections.ArrayList<Phone> {
            val list = kotlin.collections.ArrayList<Phone>()
            phones?.forEach {
                list.add(Phone(
                        id = it.id,
                        number = it.number ?: ""
                ))

            }
            return list
        }

        // Always fails with a NullPointerException.
        private fun mapLocation(location: Location3): Location {
            throw java.lang.NullPointerException()
        }

        // Always fails with a NullPointerException.
        fun mapLocation(query: LocationQuery): Location2 {
            throw java.lang.NullPointerException()
        }
    }

    // Rebuilt on every access. The main photo's large thumbnail comes first and is added even when
    // empty. Photos are then added only when their large thumbnail is non-empty. Example: a main
    // photo plus three photos, one without a large thumbnail, gives three URLs.
    private val allPhotos: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            if (mainPhoto != null && mainPhoto.file != null) {
                mainPhoto.file.thumbnails?.large?.let {
                    list.add(it)
                }
            }
            photos?.forEach {
                val photoURL = it.file?.thumbnails?.large
                if (photoURL != null && photoURL.isNotEmpty()) list.add(photoURL.toString())
            }
            return list
        }

    // Returns the first attribute whose custom field name matches, or null when attributes is null
    // or has no match.
    private fun getAttributeWithName(name: String): Attribute? {
        attributes?.forEach {
            if (it.customField?.name == name) {
                return it
            }
        }
        return null
    }


    // A null featuredType gives false.
    fun isSponsored(): Boolean {
        return featuredType?.label == FeaturedTypes.SPONSORED
    }

    fun isSoldByOwnerSponsored(): Boolean {
        return featuredType?.label == FeaturedTypes.SOLD_BY_OWNER_SPONSORED
    }

    // Because it delegates to allPhotos, each read makes a new list.
    val photosUrls: ArrayList<String>
        get() = allPhotos
    // Counts the photos list itself, not photosUrls, so it excludes the main photo and includes
    // photos that have no usable URL.
    val totalImagesCount: Int
        get() = photos?.size ?: 0
    // Goes through photosUrls, so the main photo's URL wins when there is one.
    val firstPhotoURL: String?
        get() = if (photosUrls.isNotEmpty())
            photosUrls[0]
        else null
    // Returns null when the attribute is missing or its value is null; otherwise the value goes
    // through StringUtils.parseInt.
    val numberOfRooms: Int?
        get() {
            val roomsAttr: Attribute? = getAttributeWithName("rooms")
            return roomsAttr?.value?.let { StringUtils.parseInt(it) }
        }
    val floorNumber: Int?
        get() {
            val floorAttr: Attribute? = getAttributeWithName("floor")
            return floorAttr?.value?.let { StringUtils.parseInt(it) }
        }
    val numberOfBaths: Int?
        get() {
            val bathsAttr: Attribute? = getAttributeWithName("baths")
            return bathsAttr?.value?.let { StringUtils.parseInt(it) }
        }
    val yearOfBuild: Int?
        get() {
            val yearOfBuiltAttr: Attribute? = getAttributeWithName("year-built")
            return yearOfBuiltAttr?.value?.let { StringUtils.parseInt(it) }
        }
    // Returned as raw text, without parsing, unlike the numeric attribute getters.
    val finishType: String?
        get() {
            val finishTypeAttr: Attribute? = getAttributeWithName("finish-type")
            return finishTypeAttr?.value
        }

    // A note in NoteCache for this id takes precedence over the server's userNote, which is used
    // only when the cache returns null.
    val note: String? get() {
        return NoteCache.getNoteText(id) ?: userNote

    }
    // True when the local favorites store has this id for the given source, or when the server
    // flag is true; a null server flag counts as false.
    public fun isFavorite(source: Int): Boolean {
        return LocalFavorites.contains(id, source) || isFavorite == true
    }
    // Joins the string from getAppInfo, a slash and the id, so id 42 ends the result with "/42".
    fun getShareUrl(context: Context): String {
        return RequestManager2.getInstance().getAppInfo(context) + "/" + id
    }

    // Both the default id of -1 and an id of 0 count as invalid.
    fun isValid(): Boolean {
        return id > 0
    }

    // Calls the derived getters too, so each call rebuilds the photo URL list and scans the
    // attributes.
    override fun toString(): String {
        return "Listing(id=$id, acceptsMessages=$acceptsMessages, featured=$featured, isCallRequest=$isCallRequest, sellerRole=$sellerRole, listingView=$listingView, " +
                "title=$title, description=$description, address=$address, paymentMethodId=$paymentMethodId, paymentMethod=$paymentMethod, area=$area, price=$price, " +
                "logoUrl=$logoUrl, featuredType=$featuredType, videoURL=$videoURL, locationLatitude=$locationLatitude, locationLongitude=$locationLongitude, " +
                "location=$location, isProjectOrUnit=$isProjectOrUnit, photos=$photos, phones=$phones, mainPhoto=$mainPhoto, categoryId=$categoryId, propertyType=$propertyType, " +
                "publishDate=$publishDate, attributes=$attributes, section=$section, user=$user, isFavorite=$isFavorite, referenceId=$referenceId, userNote=$userNote, " +
                "isSponsored=${isSponsored()}, isSoldByOwnerSponsored=${isSoldByOwnerSponsored()}, photosUrls=$photosUrls, totalImagesCount=$totalImagesCount, " +
                "numberOfRooms=$numberOfRooms, floorNumber=$floorNumber, numberOfBaths=$numberOfBaths, yearOfBuild=$yearOfBuild, finishType=$finishType)"
    }

    // Only the pair (0.0, 0.0) is rejected; (0.0, 31.2) still counts as valid.
    fun hasValidLatLong(): Boolean {
        return !(locationLatitude.equals(0.0) && locationLongitude.equals(0.0))
    }

    fun getVideoImageURL(): String? {
        return videoImageUrl(videoURL)
    }
    // A null isProjectOrUnit gives false, the same as false.
    val isProjectRelated: Boolean
        get() = java.lang.Boolean.TRUE == isProjectOrUnit
}
