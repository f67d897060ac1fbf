package app.listing4

/**
 * The add-listing draft as the session handlers and the preview activity name it.
 */
typealias Listing2 = Listing
