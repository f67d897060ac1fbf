/*
 * Holds one bathroom option as its display number and id. Equality and hash both use the two
 * fields, so list lookups such as indexOf match on content, not on identity.
 */
package app.bathroom

class BathroomDataModel(val bathroomNumber: String, val id: String) {

    override fun toString(): String {
        return bathroomNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BathroomDataModel) return false

        if (bathroomNumber != other.bathroomNumber) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bathroomNumber.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
