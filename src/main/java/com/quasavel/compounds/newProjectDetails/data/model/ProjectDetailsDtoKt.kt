/*
 * Maps a project details response onto a domain Project. toProject builds an empty Project and
 * assigns fifteen fields, one at a time, from data.compoundDetails?.data. Because of the safe-call
 * chain, every assigned field becomes null when compoundDetails or its data is null. The JvmName
 * annotation names the JVM class that holds this function for Java callers.
 */
@file:JvmName("ProjectDetailsDtoKt")

package com.quasavel.compounds.newProjectDetails.data.model

import com.quasavel.compounds.newProjectDetails.domain.model.Project

fun ProjectDetailsDto.toProject() : Project{
    // also hands back this same Project once the block has set its properties.
    return Project().also {
        it.compoundField = this.data.compoundDetails?.data?.compoundField
        it.description = this.data.compoundDetails?.data?.description
        it.id = this.data.compoundDetails?.data?.id
        it.location = this.data.compoundDetails?.data?.location
        it.isCallRequest = this.data.compoundDetails?.data?.isCallRequest
        it.logo = this.data.compoundDetails?.data?.logo
        it.phones = this.data.compoundDetails?.data?.phones
        it.photos = this.data.compoundDetails?.data?.photos
        it.propertyTypeChildren = this.data.compoundDetails?.data?.propertyTypeChildren
        it.rentCount = this.data.compoundDetails?.data?.rentCount
        it.resaleCount = this.data.compoundDetails?.data?.resaleCount
        it.title = this.data.compoundDetails?.data?.title
        it.user = this.data.compoundDetails?.data?.user
        it.videoUrl = this.data.compoundDetails?.data?.videoUrl
        it.whatsAppNumber = this.data.compoundDetails?.data?.whatsAppNumber
    }
}
