/*
 * Single callback that delivers a ListingStep result, which may be null.
 */
package app.listing4

interface ResultListener {
    fun onResult(addSectionOneStep: ListingStep?)
}
