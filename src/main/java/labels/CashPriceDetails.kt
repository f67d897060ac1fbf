package labels

/**
 * Whether the cash price is negotiable, as the listing keeps it. Like LabelValue, it is compared
 * and printed by its value alone.
 */
class CashPriceDetails {
    private var value: String = ""
    override fun toString(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other !is CashPriceDetails)
            return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
