/*
 * Immutable pair of a string key and a string value.
 */
package model.item

class KeyValueItem(val key: String, val value: String)
