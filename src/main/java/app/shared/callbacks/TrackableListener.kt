/*
 * A marker subtype of Listener that adds no members of its own.
 */
package app.shared.callbacks

interface TrackableListener : Listener {}
