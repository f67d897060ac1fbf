/*
 * Ties a socket to an AsyncTimeout, so a fired timeout closes the socket and is reported as a
 * SocketTimeoutException that carries any original cause.
 */
package fenvotro

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/** Timeout that closes its socket when it fires.  */
internal class SocketAsyncTimeout(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    /**
     * A failure to close is only logged; an AssertionError is rethrown unless
     * AssertionErrors.isAndroidGetsocknameError accepts it, in which case it is logged too.
     */
    override fun closeSocket() {
        try {
            socket.close()
        } catch (e: Exception) {
            Logging.getLogger().log(
                Level.WARNING, "Failed to close timed out socket $socket", e
            )
        } catch (e: AssertionError) {
            if (!AssertionErrors.isAndroidGetsocknameError(e)) throw e
            Logging.getLogger().log(
                Level.WARNING, "Failed to close timed out socket $socket", e
            )
        }
    }
}
