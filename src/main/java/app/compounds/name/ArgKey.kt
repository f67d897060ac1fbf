/*
 * Enumerates argument keys, each carrying its string key value.
 */
package app.compounds.name

enum class ArgKey(val key:String) {
    NAME("NAME")
}
