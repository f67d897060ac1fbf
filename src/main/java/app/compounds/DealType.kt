/*
 * Names the three deal types, each paired with an identical string key.
 */
package app.compounds

enum class DealType(val key: String) {
    PRIMARY("PRIMARY"), RESALE("RESALE"), RENT("RENT")
}
