/*
 * Locale codes compared with each title's locale when compound titles are mapped.
 */
package app.compound.filter

enum class LocaleCode(val key: String) {
    EN("en"), AR("ar")
}
