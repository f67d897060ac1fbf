/*
 * Holds an optional title with an optional list of listings; either may be null.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class PropertyTypeChildren(
    val listing: List<Listing>?,
    val title: String?
)
