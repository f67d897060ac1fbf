package com.quasavel.app_sections.content

/**
 * The part of the app that a deep link opens, as ContentActivity receives it.
 */
enum class ContentType(val value: String) {
    Listings("listings"),
    Projects("projects")
}
