/*
 * Holds a place parsed by Gson, with SerializedName mapping each JSON key to a Kotlin property.
 * Equality and hashing cover all eight fields, including the private slug, and toString returns
 * the full title path.
 */
package place

import com.google.gson.annotations.SerializedName
class Place(@SerializedName("id") val placeId: Int,
            @SerializedName("text") val title: String,
            @SerializedName("slug") private val slug: String,
            @SerializedName("title_full_path") val fullTitle: String,
            @SerializedName("hasChildren") val hasChildren: Boolean,
            @SerializedName("latitude") var latitude:Double,
            @SerializedName("longitude") var longitude:Double,
            @SerializedName("zoomLevel") var zoomLevel: Float
)
{
  /**
   * Anything that renders a Place through toString, such as a default ArrayAdapter, shows
   * fullTitle rather than title.
   */
  override fun toString(): String {
    return fullTitle
  }

  override fun equals(other: Any?): Boolean {
     if (this === other) return true
     if (other !is Place) return false

     if (placeId != other.placeId) return false
     if (title != other.title) return false
     if (slug != other.slug) return false
     if (fullTitle != other.fullTitle) return false
     if (hasChildren != other.hasChildren) return false
     if (latitude != other.latitude) return false
     if (longitude != other.longitude) return false
     if (zoomLevel != other.zoomLevel) return false

     return true
  }

  /**
   * Combines the same fields that equals compares, using the usual multiplier of 31, so equal
   * places always get equal hashes.
   */
  override fun hashCode(): Int {
     var result = placeId
     result = 31 * result + title.hashCode()
     result = 31 * result + slug.hashCode()
     result = 31 * result + fullTitle.hashCode()
     result = 31 * result + (if (hasChildren) 1 else 0)
     result = 31 * result + latitude.hashCode()
     result = 31 * result + longitude.hashCode()
     result = 31 * result + zoomLevel.hashCode()
     return result
  }
}
