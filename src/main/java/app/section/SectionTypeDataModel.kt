/*
 * Immutable section-type option made of id, title and inheritance type; toString gives the title.
 * Equality and hashing cover all three fields, so two sections with the same id and title but
 * different inheritance types are distinct, which matters when SectionSelectDialog looks up the
 * stored selection with indexOf.
 */
package app.section

class SectionTypeDataModel(
    private val id:Int,
    private val title:String,
    private var inheritanceType:String
){

    fun getId() = id

    fun getInheritanceType() = inheritanceType

    fun getTitle() = title

    override fun toString(): String {
        return title
    }

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        if (other !is SectionTypeDataModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (inheritanceType != other.inheritanceType) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the int id directly, then folds in the title and the inheritance
        // type with the multiplier 31.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + inheritanceType.hashCode()
        return result
    }

}
