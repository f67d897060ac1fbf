package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments

/**
 * A generic class that describes a data with a status.
 */
sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null
) {
    /**
     * Loading carries no data. Error may carry a message and partial data.
     */
    class Success<T>(data: T) : Resource<T>(data)
    class Loading<T> : Resource<T>()
    class Error<T>(message: String?, data: T? = null) : Resource<T>(data, message)
}
