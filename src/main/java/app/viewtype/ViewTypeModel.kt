/*
 * Value type for one view-type option: it shows as its title and equals another only when id and
 * title both match.
 */
package app.viewtype

class ViewTypeModel(val id: String,val title: String) {
    override fun toString(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewTypeModel) return false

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
