package com.quasavel.app_sections.content

/**
 * Marker interface for content sections.
 */
interface ContentMarker
