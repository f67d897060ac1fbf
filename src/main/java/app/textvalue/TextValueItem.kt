/*
 * Wraps an optional text whose value drives toString, equality and the hash.
 */
package app.textvalue

class TextValueItem() {
    private var text:String? = null

    override fun toString(): String {
        // A null text prints as "null".
        return text.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextValueItem) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so two items with null text have
        // the same hash and are equal.
        return text.hashCode()
    }
}
