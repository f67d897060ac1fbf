/*
 * Holds a project's details in one mutable data class that groups data-layer types such as
 * location, phones, photos, property type children and user.
 */
package com.quasavel.compounds.newProjectDetails.domain.model

import com.quasavel.compounds.newProjectDetails.data.model.CompoundField
import com.quasavel.compounds.newProjectDetails.data.model.Location
import com.quasavel.compounds.newProjectDetails.data.model.Phone
import com.quasavel.compounds.newProjectDetails.data.model.Photo
import com.quasavel.compounds.newProjectDetails.data.model.PropertyTypeChildren
import com.quasavel.compounds.newProjectDetails.data.model.User

/**
 * Every property is a nullable var with a default, so Project() needs no arguments; lists start
 * empty, counts and id start at 0 and isCallRequest at false, yet any can later be set to null.
 */
data class Project(
    var compoundField: CompoundField? = null,
    var description: String? = null,
    var id: Int? = 0,
    var location: Location? = null,
    var logo: String? = null,
    var isCallRequest: Boolean? = false,
    var phones: List<Phone>? = emptyList(),
    var photos: List<Photo>? = emptyList(),
    var propertyTypeChildren: List<PropertyTypeChildren>? = emptyList(),
    var rentCount: Int? = 0,
    var resaleCount: Int? = 0,
    var title: String? = null,
    var user: User? = null,
    var videoUrl: String? = null,
    var whatsAppNumber: String? = null
)
