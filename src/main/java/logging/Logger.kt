/*
 * Contract for logging that also supplies an HTTP interceptor.
 */
package logging

import http.Interceptor

interface Logger {
    fun getClient(): Interceptor

    fun  log(s: String)
}
