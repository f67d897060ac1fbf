/*
 * Immutable record of one compound's description, location, contacts, media, owner and rent and
 * resale counts.
 */
package com.quasavel.compounds.newProjectDetails.data.model

/**
 * compoundField is the only property that cannot be null; every other property may be absent.
 */
data class DataXX(
    val compoundField: CompoundField,
    val description: String?,
    val id: Int?,
    val location: Location?,
    val logo: String?,
    val phones: List<Phone>?,
    val photos: List<Photo>?,
    val propertyTypeChildren: List<PropertyTypeChildren>?,
    val isCallRequest: Boolean?,
    val rentCount: Int?,
    val resaleCount: Int?,
    val title: String?,
    val user: User?,
    val videoUrl: String?,
    val whatsAppNumber: String?,
)
