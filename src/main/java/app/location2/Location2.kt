/*
 * A location record mapped by Gson, where several JSON keys differ from the property names. Fields
 * without an annotation use their own names. It can check whether complete map-centering data is
 * present and whether two locations are related by their slugs.
 */
package app.location2

import com.google.gson.annotations.SerializedName
import app.compound.GetLocationByKeywordQuery

data class Location2(
	@SerializedName("id")
	val id: Int,
	@SerializedName("text")
	val title: String,
	@SerializedName("slug")
	private val slug: String,
	@SerializedName("zoom_level")
	val zoomLevel: Float?,
	@SerializedName("center_lat")
	val centerLat: Double?,
	@SerializedName("center_lng")
	val centerLng: Double?,
	@SerializedName("title_full_path")
	val fullTitle: String,
	val active: Boolean,
	val index: Int = 0,
	val items: List<GetLocationByKeywordQuery.Translation>? = null,
	val total: Int = 0
) {
	/**
	 * True only when latitude, longitude and zoom are all present.
	 */
	fun hasCenter(): Boolean {
		return centerLat != null && centerLng != null && zoomLevel != null
	}

	// Locations are related when either slug is a prefix of the other
	fun isRelatedTo(location: Location2): Boolean {
		// For example "cairo" and "cairo-maadi" are related, but so are "cairo" and "cairo2",
		// since this is a plain string prefix test.
		return location.slug.startsWith(slug) || slug.startsWith(location.slug)
	}

	/**
	 * String conversion shows the full path title.
	 */
	override fun toString(): String {
		return fullTitle
	}
}
