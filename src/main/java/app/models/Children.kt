/*
 * A Parcelable id and label pair, which Gson maps from the JSON keys id and label.
 */
package app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Children(
	@SerializedName("id")
	val id: Int,
	@SerializedName("label")
	val label: String
) : Parcelable
