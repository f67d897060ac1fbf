/*
 * Holds one feature-map entry: Arabic URL, English URL and item count.
 */
package com.quasavel.app_sections.compoundsScreen.viewModel

import java.io.Serializable

data class KsaCompoundsUrls(
    val urlAr: String,
    val urlEn: String,
    val count: Int) : Serializable
