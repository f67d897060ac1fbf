/*
 * Wraps a full-name string so that equality and hashing depend only on that string; toString
 * returns it unchanged, so it can be shown directly.
 */
package app.area.model

class FullName(private val fullName: String) {

    override fun toString(): String {
        return fullName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullName) return false
        if (fullName != other.fullName) return false

        return true
    }

    override fun hashCode(): Int {
        return fullName.hashCode()
    }
}
