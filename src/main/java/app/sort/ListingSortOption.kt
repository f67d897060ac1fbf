/*
 * Holds one sort choice: the field id reported on tap, the label shown, and a direction.
 */
package app.sort

import android.os.Parcel
import android.os.Parcelable

class ListingSortOption(
    val id: String,
    val title: String,
    val direction: SortDirection
) : Parcelable {

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TODO("Not yet implemented")
    }

    /**
     * All three fields count, so "price" ascending and "price" descending are different options
     * even though they share an id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListingSortOption) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (direction != other.direction) return false

        return true
    }

    /**
     * Uses the same three fields as equals, combined with the usual multiplier of 31, so equal
     * options hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + direction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListingSortDataModel(id=$id, title=$title, direction=$direction)"
    }


}
