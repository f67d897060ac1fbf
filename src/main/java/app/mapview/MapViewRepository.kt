/*
 * Turns map-view filter parameters into a GraphQL listing query and runs it through the network
 * requester. getMapViewListing hands a lambda to NetworkRequester.performRequest. When that lambda
 * runs, it builds the request body with buildQueryParameters and passes it to the remote listing
 * data source. The body is a map with the query text under "query" and the variables, serialized
 * as JSON text, under "variables".
 */
package app.mapview

import com.quasavel.maps.data.model.MapViewListingResponse
import com.quasavel.maps.data.model.MapViewParameters

import app.error.Result

import app.mapview.source.MapViewListingDataSource

import app.network2.NetworkRequester

import kotlinx.coroutines.flow.Flow

import org.json.JSONObject

class MapViewRepository(
    private val remoteDataSource: MapViewListingDataSource,
    private val networkManager: NetworkRequester,
) : MapViewDataSource {

    /**
     * Copies each filter field from parameters into the variables object; the order of the put
     * calls has no effect on the request.
     */
    private fun buildQueryParameters(parameters: MapViewParameters): HashMap<String, Any> {
        // In org.json, put with a null value removes the key, so any null field in parameters is
        // absent from the variables rather than sent as null.
        val json = JSONObject()
        json.put("propertyType", parameters.propertyType)
        json.put("section", parameters.section)
        json.put("minPrice", parameters.minPrice)
        json.put("maxPrice", parameters.maxPrice)
        json.put("minArea", parameters.minArea)
        json.put("maxArea", parameters.maxArea)
        json.put("room", parameters.room)
        json.put("finishType", parameters.finishType)
        json.put("propertyView", parameters.propertyView)
        json.put("photos", parameters.photos)
        json.put("keywordSearch", parameters.keywordSearch)
        json.put("sort", parameters.sort)
        json.put("direction", parameters.direction)
        json.put("paymentMethod", parameters.paymentMethod)
        json.put("page", parameters.page)
        json.put("limit", parameters.limit)
        json.put("bounds", parameters.bounds)
        json.put("minPublishedAt", parameters.minPublishedAt)
        json.put("maxPublishedAt", parameters.maxPublishedAt)
        // Each ${'$'} yields a literal dollar sign in the raw string, because a bare $ would start
        // Kotlin string interpolation. The query declares more variables than are filled above:
        // location, floor, bath, minFloor, minRoom, deliveryYear, coordinates, isMortgage and
        // eligibleForMortgage are never set here. Only propertyType, section, page and limit are
        // declared non-null (!), so those four must be non-null in parameters.
        val query = """query getListings(
    ${'$'}location: String
    ${'$'}propertyType: Int!
    ${'$'}section: Int!
    ${'$'}minPrice: Int
    ${'$'}maxPrice: Int
    ${'$'}minArea: Int
    ${'$'}maxArea: Int
    ${'$'}floor: String
    ${'$'}room: String
    ${'$'}bath: String
    ${'$'}finishType: [FinishTypes]
    ${'$'}propertyView: String
    ${'$'}minFloor: Int
    ${'$'}minRoom: Int
    ${'$'}photos: Boolean
    ${'$'}keywordSearch: String
    ${'$'}sort: String
    ${'$'}direction: String
    ${'$'}paymentMethod: [PaymentMethod]
    ${'$'}deliveryYear: Int
    ${'$'}page: Int!
    ${'$'}limit: Int!
    ${'$'}bounds: BoundsType
    ${'$'}coordinates: CoordinatesType
    ${'$'}minPublishedAt: String
    ${'$'}maxPublishedAt: String
    ${'$'}isMortgage:Boolean
    ${'$'}eligibleForMortgage:EligibleForMortgage
) {
    listingList(
        location: ${'$'}location
        propertyType: ${'$'}propertyType
        section: ${'$'}section
        minPrice: ${'$'}minPrice
        maxPrice: ${'$'}maxPrice
        minArea: ${'$'}minArea
        maxArea: ${'$'}maxArea
        floor: ${'$'}floor
        room: ${'$'}room
        bath: ${'$'}bath
        finishType: ${'$'}finishType
        propertyView: ${'$'}propertyView
        minFloor: ${'$'}minFloor
        minRoom: ${'$'}minRoom
        photos: ${'$'}photos
        keywordSearch: ${'$'}keywordSearch
        sort: ${'$'}sort
        direction: ${'$'}direction
        paymentMethod: ${'$'}paymentMethod
        deliveryYear: ${'$'}deliveryYear
        page: ${'$'}page
        limit: ${'$'}limit
        isMortgage:${'$'}isMortgage
        bounds: ${'$'}bounds
        coordinates: ${'$'}coordinates
        minPublishedAt: ${'$'}minPublishedAt
        maxPublishedAt: ${'$'}maxPublishedAt
        eligibleForMortgage:${'$'}eligibleForMortgage
    ) {
        default {
            paginate {
                page
                limit
                totalCount
            }
            data {
            section{
                      id
                      title
                    }
                hasSimilarListings
                similarListingsCount
                financialAidURL
                referenceId
                isMortgage
                id
                isProjectOrUnit
                title
                whatsAppNumber
                description
                area
                price
                latitude
                longitude
                isFeatured
                featuredType
                price
                address
                publishedAt
                isCallRequest
                category
                propertyType {
                    id
                    singularName
                }
                eligibleForMortgageData {
                    id
                    title
                }

                location {
                    id
                    referenceId
                    titleFullPath
                }
                attributes {
                    rooms
                    baths
                    yearBuild
                }
                photosCount
                mainPhoto {
                    id
                    caption
                    thumbnails {
                        large
                        small
                    }
                }
                photos {
                    id
                    name
                    type
                    thumbnails {
                        small
                        large
                    }
                }
                phones {
                    id
                    number
                    countryCode
                }
                user {
                    id
                    fullName
                    phoneNumber
                    countryCode
                    activeListingsCount
                    clientsServedCount
                    email
                    logo {
                        thumbnails {
                            small
                        }
                    }
                    createdAt
                }
            }
        }
    }
}
"""
        // The variables are stored as a JSON string, not as a nested object; for example, page 1
        // and limit 20 appear inside that text as "page":1,"limit":20.
        return HashMap<String, Any>().apply {
            put("query", query)
            put("variables", json.toString())
        }
    }

    /**
     * buildQueryParameters is called inside the lambda, so the body is built only when
     * performRequest invokes it, and each invocation rebuilds it from the same parameters.
     */
    override suspend fun getMapViewListing(parameters: MapViewParameters): Flow<Result<MapViewListingResponse>> {
        return networkManager.performRequest { remoteDataSource.fetchMapViewListings(buildQueryParameters(parameters)) }
    }
}
