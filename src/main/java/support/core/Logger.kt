/*
 * Forwards log calls with a level, message, optional throwable and format arguments to an optional
 * g_2 sink; debug uses level 3, warn 5 and error 6, and a null sink makes every call a no-op.
 */
package support.core

import app.callback.g_2

class Logger(
    private val sink: g_2?) {
    private fun log(level: Int, message: String, e: Throwable?, vararg args: Any?) {
        sink?.a(level, message, e, *args)
    }

    fun debug(message: String, vararg args: Any?) {
        log(3, message, null, *args)
    }

    fun debugThrowable(e: Throwable?, message: String, vararg args: Any?) {
        log(3, message, e, *args)
    }

    fun error(message: String, vararg args: Any?) {
        log(6, message, null, *args)
    }

    fun errorThrowable(e: Throwable?, message: String, vararg args: Any?) {
        log(6, message, e, *args)
    }

    fun warn(message: String, vararg args: Any?) {
        log(5, message, null, *args)
    }
}
