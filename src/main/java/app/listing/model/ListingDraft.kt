/*
 * Mutable listing fields with empty, zero or empty-list defaults; every type is nullable, so
 * callers can still meet null despite the defaults.
 */
package app.listing.model

class ListingDraft {
    var name: String? = ""
    var description: String? = ""
    var address: String? = ""
    var phone: String? = ""
    var city: String? = ""
    var region: String? = ""
    var email: String? = ""
    var createdAt: Long? = 0
    var tags: ArrayList<String>? = arrayListOf()
    var id: Long? = 0
    var title: String? = ""
    var subTitle: String? = ""
    var headline: String? = ""
    var desc: String? = ""
}
