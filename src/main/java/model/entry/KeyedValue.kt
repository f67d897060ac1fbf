/*
 * Label-and-id value whose equality and hash both use the two fields; toString returns the label.
 */
package model.entry

class KeyedValue {
    private var label: String? = null
    private var id = 0

    override fun toString(): String {
        return label!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedValue) return false

        if (id != other.id) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: id 2 and a label hash of 5 give 31 * 2 + 5 = 67.
        var result = id
        result = 31 * result + label!!.hashCode()
        return result
    }
}
