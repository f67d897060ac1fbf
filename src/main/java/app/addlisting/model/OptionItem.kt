/*
 * Wraps a single string whose text is both the item's display string and the sole basis of its
 * equality and hash code.
 */
package app.addlisting.model

class OptionItem() {

    private lateinit var value: String


    override fun toString(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OptionItem) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

}
