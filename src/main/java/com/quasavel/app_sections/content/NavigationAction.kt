/*
 * Holds a navigation id with an action key, with data-class value equality.
 */
package com.quasavel.app_sections.content

data class NavigationAction(val navigationId: Int, val actionKey: String)
