/*
 * Singleton verification events; a when over them can omit else.
 */
package app.phoneverify

sealed class VerifyEvent {
    object Started : VerifyEvent()
    object Cancelled : VerifyEvent()
    object Confirmed : VerifyEvent()
    object Resent : VerifyEvent()
    object Opened : VerifyEvent()
}
