/*
 * Holds one property listing as an immutable data class with nested model types for location,
 * photos, phones, user and section. Every one of its thirty properties is nullable and has no
 * default, so callers must pass all of them and null-check each one on read.
 */
package com.quasavel.maps.data.model

data class ListingData(
    val address: String?,
    val area: String?,
    val attributes: Attributes?,
    val category: String?,
    val description: String?,
    val eligibleForMortgageData: List<Any?>?,
    val featuredType: String?,
    val financialAidURL: String?,
    val hasSimilarListings: Boolean?,
    val id: Int?,
    val isCallRequest: Boolean?,
    val isFeatured: Boolean?,
    val isMortgage: Boolean?,
    val isProjectOrUnit: Boolean?,
    val latitude: Double?,
    val location: Location?,
    val longitude: Double?,
    val mainPhoto: MainPhoto?,
    val phones: ArrayList<Phone>?,
    val photos: ArrayList<Photo>?,
    val photosCount: Int?,
    val price: String?,
    val propertyType: PropertyType?,
    val publishedAt: String?,
    val referenceId: Int?,
    val section: Section?,
    val similarListingsCount: Int?,
    val title: String?,
    val user: User?,
    val whatsAppNumber: String?
)
