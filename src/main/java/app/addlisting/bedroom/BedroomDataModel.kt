/*
 * Holds one bedroom choice: the label it shows and a key string. Equality and hashing use both
 * fields, so a list lookup by value finds an equal instance.
 */
package app.addlisting.bedroom

// Data model
class BedroomDataModel(
    val bedRoomNumber: String,
    val id: String
) {
    /**
     * The label is the string form, so anything that calls toString() on an item gets the bedroom
     * text and not the key.
     */
    override fun toString(): String {
        return bedRoomNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BedroomDataModel) return false
        if (bedRoomNumber != other.bedRoomNumber) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal models always hash the same; the 31 multiplier
     * makes (a, b) and (b, a) hash differently.
     */
    override fun hashCode(): Int {
        var result = bedRoomNumber.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
