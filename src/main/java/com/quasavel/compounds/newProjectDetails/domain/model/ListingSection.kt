/*
 * Pairs each listing section with a fixed integer: RENT 2, RESALE 1, SOLD_OUT 0.
 */
package com.quasavel.compounds.newProjectDetails.domain.model

enum class ListingSection(val value: Int) {
    RENT(value = 2),
    RESALE(value = 1),
    SOLD_OUT(value = 0)
}
