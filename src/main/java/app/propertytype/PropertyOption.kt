/*
 * Holds one pickable option whose text form is its label; equals and hashCode both cover all three
 * fields, so equal options always share a hash.
 */
package app.propertytype

class PropertyOption(private val typeId: Int, val label: String, private val sortOrder: Int) {

    override fun toString(): String {
        return this.label
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyOption) return false

        if (typeId != other.typeId) return false
        if (label != other.label) return false
        if (sortOrder != other.sortOrder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeId
        // Example: typeId 2 and sortOrder 5 give (62 + label hash) * 31 + 5.
        result = 31 * result + label.hashCode()
        result = 31 * result + sortOrder
        return result
    }
}
