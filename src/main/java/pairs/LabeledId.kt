/*
 * Pairs a number with a display label. toString returns only the label, while equality needs both
 * fields to match.
 */
package pairs

class LabeledId(private var number: Int, private var label: String){
    override fun toString(): String {
        return label
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabeledId) return false

        if (number != other.number) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = number
        // For example, LabeledId(2, "a") hashes to 31*2 + 97 = 159, which stays consistent with
        // equals.
        result = 31 * result + label.hashCode()
        return result
    }
}
