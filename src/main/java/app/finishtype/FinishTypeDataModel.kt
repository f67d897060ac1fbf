/*
 * Holds a finish type as an id plus a title. toString yields the title. Equality and the hash both
 * use id and title, so list lookups such as indexOf match only when both are equal.
 */
package app.finishtype

class FinishTypeDataModel(val id:String, private val title:String) {
    override fun toString(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FinishTypeDataModel) return false
        if (id != other.id) return false
        if (title != other.title) return false
        return true
    }
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

}
