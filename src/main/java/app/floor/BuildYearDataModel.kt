/*
 * Immutable title and id pair used as a selectable option; toString yields the title, and equals
 * and hashCode use both fields, so list lookups match on title and id together.
 */
package app.floor

class BuildYearDataModel(
    private val title:String,
    private val id:String
){

    fun getId() = id

    fun getTitle() = title

    override fun toString(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuildYearDataModel) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

}
