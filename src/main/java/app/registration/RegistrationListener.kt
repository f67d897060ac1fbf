/*
 * Callback signalling that registration has finished; it carries no data.
 */
package app.registration

interface RegistrationListener {
    fun onRegistrationFinish()
}
