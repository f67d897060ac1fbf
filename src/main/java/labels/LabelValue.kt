/*
 * Wraps a single string that serves as both its printed form and its identity: equality and hash
 * code compare only that string, so equal instances always hash alike.
 */
package labels

class LabelValue {
    private var value: String = ""
    override fun toString(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other !is LabelValue)
            return false
        val o: LabelValue = other as LabelValue
        if (value != o.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
