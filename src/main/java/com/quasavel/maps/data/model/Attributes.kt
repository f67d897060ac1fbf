/*
 * Holds optional counts of baths and rooms and the build year.
 */
package com.quasavel.maps.data.model

data class Attributes(
  val baths: Int?,
  val rooms: Int?,
  val yearBuild: Int?,
)
