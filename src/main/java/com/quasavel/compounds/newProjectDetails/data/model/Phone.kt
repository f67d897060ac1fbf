/*
 * Phone number split into country code and number, both nullable.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class Phone(
    val countryCode: String?,
    val number: String?,
)
