package app.photos

import java.io.Serializable

/**
 * Equality and hash cover every field, including the mutable ones, so changing url, uploadState,
 * isSelected or isCached changes the hash of an item already held in a hash set or used as a map key.
 */
class PhotoItem(
        val path: String = "",
        var url: String = "",
        var uploadState: Int,
        var isSelected: Boolean = false,
        var isCached: Boolean = false,
        val position: Int = -1
) : Serializable {


    /**
     * Returns only the path, so two items with the same path print alike even if unequal.
     */
    override fun toString(): String {
        return path
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PhotoItem) {
            return false
        }

        if (path != other.path) {
            return false
        }

        if (url != other.url) {
            return false
        }

        if (uploadState != other.uploadState) {
            return false
        }

        if (isSelected != other.isSelected) {
            return false
        }

        if (isCached != other.isCached) {
            return false
        }

        if (position != other.position) {
            return false
        }

        return true
    }

    /**
     * Uses the same fields as equals, combined with the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + uploadState
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isCached) 1 else 0)
        result = 31 * result + position
        return result
    }
}
