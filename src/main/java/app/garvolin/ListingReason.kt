/*
 * A Parcelable reason with a title and a description; toString yields the title, or empty text
 * when it is null.
 */
package app.garvolin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ListingReason(val title: String?, val description: String?) : Parcelable {

	override fun toString(): String {
		return title ?: ""
	}
}
