/*
 * Carries pagination state: page size, page number and total count, all nullable.
 */
package com.quasavel.maps.data.model

data class Paginate(
    val limit: Int?,
    val page: Int?,
    val totalCount: Int?,
)
