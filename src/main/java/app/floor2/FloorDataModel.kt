/*
 * Value type for one floor choice: it shows as its title, and two instances are equal only when
 * both title and id match.
 */
package app.floor2

class FloorDataModel(val title: String,val id: String) {
    override fun toString(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloorDataModel) return false

        if (title != other.title) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
