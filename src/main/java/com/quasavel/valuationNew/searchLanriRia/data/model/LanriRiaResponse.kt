/*
 * Top-level response holding Data; unlike its nested types, it is not Parcelable.
 */
package com.quasavel.valuationNew.searchLanriRia.data.model

data class LanriRiaResponse(
    val `data`: Data
)
