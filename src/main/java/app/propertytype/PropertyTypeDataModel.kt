/*
 * Describes one property type as a node in a tree, where parentId points at another entry's typeId
 * and null marks a root. Instances are read-only and display as their title. They compare by all
 * six fields, which the sheets rely on when they find the stored selection with indexOf.
 */
package app.propertytype

class PropertyTypeDataModel(
        private val parentId: Int?,
        private val typeId: Int,
        private val title: String,
        private val sortOrder: Int,
        private val inheritanceType: String,
        private val selectable: Boolean
) {
    override fun toString() = title

    fun getSortOrder() = sortOrder

    fun getTypeId() = typeId
    fun getInheritanceType() = inheritanceType
    fun getParentId() = parentId
    fun getTitle() = title
    fun isSelectable() = selectable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyTypeDataModel) return false

        if (parentId != other.parentId) return false
        if (typeId != other.typeId) return false
        if (title != other.title) return false
        if (sortOrder != other.sortOrder) return false
        if (inheritanceType != other.inheritanceType) return false
        if (selectable != other.selectable) return false

        return true
    }

    override fun hashCode(): Int {
        // A null parentId adds 0 to the hash and selectable adds 1 or 0, matching how equals
        // compares these fields.
        var result = parentId?.hashCode() ?: 0
        result = 31 * result + typeId
        result = 31 * result + title.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + inheritanceType.hashCode()
        result = 31 * result + if (selectable) 1 else 0
        return result
    }


}
