/*
 * Photo entry whose only content is its nullable thumbnails.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class Photo(
    val thumbnails: Thumbnails?,
)
