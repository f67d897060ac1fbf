/*
 * Holds one property-type option; the data class compares and hashes by id and title.
 */
package app.addlisting.propertytype

data class PropertyTypeInMarketOption(
  val id: Int?,
  val title: String?
)
