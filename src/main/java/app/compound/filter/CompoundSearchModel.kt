/*
 * A Parcelable node of the location filter tree with a title, a selection status string and a
 * mutable list of children. equals and hashCode cover every field and compare children
 * recursively. Changing status or children after a model is put in a hash set or map changes its
 * hash.
 */
package app.compound.filter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CompoundSearchModel(
    val id: Int,
    val title: String?,
    val hasChildren: Boolean,
    var children: MutableList<CompoundSearchModel>,
    var status: String
) :
    Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompoundSearchModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (hasChildren != other.hasChildren) return false
        if (children != other.children) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold; a null title adds 0.
        var result = id
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (if (hasChildren) 1 else 0)
        result = 31 * result + children.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

}
