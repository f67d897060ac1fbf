/*
 * Holds two optional strings as one value; two pairs are equal only when both sides match, with
 * null equal to null, and the hash combines both using the usual 31 multiplier.
 */
package app.area.model

class NamePair(private val first: String?, private val second: String?) {
    fun getFirst(): String? = first

    fun getSecond(): String? = second

    override fun toString(): String {
        // Only the first value is shown; a null first becomes an empty string, and the second is
        // never part of the text.
        return first ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamePair) return false
        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }
}
