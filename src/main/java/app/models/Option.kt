/*
 * A Parcelable option parsed by Gson, holding nested Children sub-options, an image reference, a
 * label and a submit flag.
 */
package app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList

@Parcelize
data class Option(
	@SerializedName("children")
	val children: ArrayList<Children>,
	@SerializedName("id")
	val id: Int,
	@SerializedName("image")
	val image: String,
	@SerializedName("label")
	val label: String,
	@SerializedName("submit")
	val submit: Boolean
):Parcelable
