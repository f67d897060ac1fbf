/*
 * Holds a listing's title and description as a value that is compared and hashed by both fields,
 * so two instances with equal text count as equal.
 */
package app.listing2

import androidx.lifecycle.ViewModel

/** Data carrier for a listing's title and description. */
class ListingInfo(
  val title: String,
  val description: String
) : ViewModel() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ListingInfo) return false
    if (title != other.title) return false
    if (description != other.description) return false
    return true
  }

  /**
   * Combines both hashes as 31 times the title hash plus the description hash.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + description.hashCode()
    return result
  }

  override fun toString(): String =
    "ListingInfoDataModel(title=" + title + ", description=" + description + ")"
}
