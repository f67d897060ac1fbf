/*
 * Single-method callback told which Item changed; usable as a lambda.
 */
package app.listeners

import kf.Item

fun interface ItemListener {
    fun onItemChanged(item : Item)
}
