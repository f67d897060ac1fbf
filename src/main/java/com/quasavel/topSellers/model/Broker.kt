/*
 * Serializable broker record; isSelected is its only mutable field and defaults to true, so a new
 * Broker starts selected.
 */
package com.quasavel.topSellers.model

import java.io.Serializable

data class Broker(
        val id : Int,
        val fullName : String,
        val createdAt : String,
        val locationID : Int,
        val listingsCount : Int,
        val isCompany : Boolean,
        val logo : String,
        var isSelected:Boolean=true
) : Serializable
