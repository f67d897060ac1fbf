/*
 * Keys for location intent extras; each key string matches its constant's name.
 */
package com.quasavel.compounds.filter.activity

enum class LocationExtraKey(val key: String) {
	LOCATION_ID("LOCATION_ID"),
	LOCATION_TITLE("LOCATION_TITLE"),
	LOCATION_LIST("LOCATION_LIST"),
	INDEX("INDEX"),
	LOCATION_STATUS("LOCATION_STATUS");
}
