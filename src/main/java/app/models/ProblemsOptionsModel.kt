/*
 * The top-level Gson and Parcelable wrapper for the list of options found under the JSON key
 * options.
 */
package app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList

@Parcelize
data class ProblemsOptionsModel(
	@SerializedName("options")
	val options: ArrayList<Option>
):Parcelable
