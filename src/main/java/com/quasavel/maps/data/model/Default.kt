/*
 * Pairs an optional list of listing data with a required Paginate value.
 */
package com.quasavel.maps.data.model

data class Default(
  val data: List<ListingData>? = null,
  val paginate: Paginate,
)
