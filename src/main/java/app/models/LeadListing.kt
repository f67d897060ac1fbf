/*
 * Bundles a lead's listing and contact phones with the user's profile figures, and every field
 * except id may be null. When it is serialized, the contained Phone and Listing objects must also
 * be serializable.
 */
package app.models

import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.Phone
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

data class LeadListing(
    val id: Long,
    val financialAidURL: String?,
    val userImage: String?,
    val userName: String?,
    val userEmail: String?,
    val userJoined: Date?,
    val activeListing: Int?,
    val clientsServed: Int?,
    val phones: ArrayList<Phone>?,
    val listing: Listing?,
    val categoryLabel: String?
) : Serializable
