/*
 * Holds one contact option: its id, display title and drawable resource.
 */
package com.quasavel.listings.card

data class MessageOptionsDataModel(val id: Int, val title: String, val icon: Int)
