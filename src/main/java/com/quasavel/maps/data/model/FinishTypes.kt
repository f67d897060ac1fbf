/*
 * Lists the finish levels, each carrying a key equal to its name.
 */
package com.quasavel.maps.data.model

enum class FinishTypes(val key: String) {
  WITHOUT_FINISH("WITHOUT_FINISH"),
  SEMI_FINISHED("SEMI_FINISHED"),
  LUX("LUX"),
  SUPER_LUX("SUPER_LUX"),
  EXTRA_SUPER_LUX("EXTRA_SUPER_LUX")
}
