/*
 * Listing id and note text pair, without a country code.
 */
package com.quasavel.activities.notes.model

class WebUserNote(val listingId: Long, val note: String)
