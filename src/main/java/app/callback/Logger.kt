/*
 * A logging contract that takes a priority, an optional tag, an optional throwable and vararg
 * values.
 */
package app.callback

interface Logger {

    fun log(priority: Int, tag: String?, throwable: Throwable?, vararg args: Any)


}
