/*
 * Holds one selectable filter entry: a numeric value, a display title returned by toString, and a
 * typeId. Equality and hashing use all three fields, combined with the usual multiply-by-31 hash.
 */
package propertyfilter

class PropertyFilterOption(val value: Int, private var title: String,val typeId: Int) {

    override fun toString(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyFilterOption) return false

        if (value != other.value) return false
        if (title != other.title) return false
        if (typeId != other.typeId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value
        result = 31 * result + title.hashCode()
        result = 31 * result + typeId
        return result
    }
}
