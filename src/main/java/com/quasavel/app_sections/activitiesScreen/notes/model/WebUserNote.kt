/*
 * One listing id and its note text, as each posted note is sent.
 */
package com.quasavel.app_sections.activitiesScreen.notes.model

class WebUserNote(
    val listingId: Long,
    val note: String
)
